/*
 * Tags later Firebase Crashlytics reports with the given identifier as the user ID.
 */
package com.ralbelia.android.core.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsUtil {
    @JvmStatic
    fun initialize(identifier: String) {
        FirebaseCrashlytics.getInstance().setUserId(identifier)
    }
}
