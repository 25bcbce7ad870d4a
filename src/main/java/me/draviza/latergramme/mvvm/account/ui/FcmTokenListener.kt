/*
 * Forwards each received token to the activity's registerNewFcmToken and passes the registered
 * flag through to the superclass.
 */
package me.draviza.latergramme.mvvm.account.ui

import me.draviza.latergramme.notifications.TokenFetchListener

class FcmTokenListener(private val activity: MainActivity, isRegistered: Boolean) :
    TokenFetchListener(isRegistered) {
    override fun onTokenReceived(token: String) {
        activity.registerNewFcmToken(token)
    }
}
