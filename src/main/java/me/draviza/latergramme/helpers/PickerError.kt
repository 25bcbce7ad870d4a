/*
 * Wraps a message in an exception and reports it to Firebase Crashlytics without throwing it.
 */
package me.draviza.latergramme.helpers

import com.google.firebase.crashlytics.FirebaseCrashlytics

class PickerError(msg: String) : Exception(msg) {

    companion object {
        fun recordError(msg: String) {
            FirebaseCrashlytics.getInstance().recordException(PickerError(msg))
        }
    }
}
