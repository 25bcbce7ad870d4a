/*
 * Sends error logs and diagnostic context either to the local AppLogger or to Firebase
 * Crashlytics, chosen on each call by BuildUtil.isBuildDebug. Debug builds print stack traces and
 * log key/value text. Other builds record exceptions, breadcrumb messages, a user id and the
 * custom keys online, vpn, locale and play_status in Crashlytics. It also decides whether a
 * failure counts as an authentication error.
 */
package com.ralbelia.android.core.errors

import com.google.android.gms.common.ConnectionResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralbelia.android.core.exceptions.ApiException
import com.ralbelia.android.core.utils.BuildUtil
import app.utils.sha256Hex
import logging.AppLogger
import java.util.Locale

object ExceptionHelper {
    private const val YES = "YES"
    private const val NO = "NO"
    private const val CONNECTED_KEY = "online"
    private const val USING_VPN = "vpn"
    private const val LOCALE_KEY = "locale"
    private const val PLAY_STATUS_KEY = "play_status"

    /**
     * Only status codes 400, 401 and 403 count as auth failures.
     */
    private fun isAuthHttpException(statusCode: Int): Boolean =
        statusCode == 400 || statusCode == 401 || statusCode == 403

    /**
     * Because && binds tighter than ||, an HttpException is checked against 400/401/403, but an
     * ApiException matches only when its displayable error code is 401. So an ApiException
     * carrying 403 gives false, and null gives false.
     */
    @JvmStatic
    fun isAuthHttpException(throwable: Throwable?): Boolean =
        throwable is retrofit2.HttpException && ExceptionHelper.isAuthHttpException(throwable.code()) ||
                (throwable is ApiException && throwable.displayableError()?.code == 401)

    /**
     * Debug builds ignore the message. Release builds log it as a breadcrumb before recording the
     * exception, so it goes out with that exception's report.
     */
    @JvmStatic
    fun log(throwable: Throwable, message: String?) {
        if (BuildUtil.isBuildDebug) {
            throwable.printStackTrace()
        } else {
            ExceptionHelper.logMessage(message)
            ExceptionHelper.log(throwable)
        }
    }

    @JvmStatic
    fun logMessage(message: String?) {
        if (BuildUtil.isBuildDebug) {
            AppLogger.e(message.orEmpty())
        } else {
            message?.let {
                FirebaseCrashlytics.getInstance().log(it)
            }
        }
    }

    @JvmStatic
    fun logWithUserEmail(throwable: Throwable, userEmail: String) {
        if (BuildUtil.isBuildDebug) {
            throwable.printStackTrace()
        } else {
            // The Crashlytics user id comes from userEmail.sha256Hex() rather than the email
            // itself, and it is set before the exception is recorded.
            FirebaseCrashlytics.getInstance().setUserId(
                userEmail.sha256Hex()
            )
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    fun connected() {

        // Sets the Crashlytics key "online" to "YES"; disconnected sets the same key to "NO".
        if (BuildUtil.isBuildDebug) AppLogger.e("$CONNECTED_KEY: $YES") else FirebaseCrashlytics.getInstance()
            .setCustomKey(
                CONNECTED_KEY, YES
            )
    }

    fun disconnected() {

        if (BuildUtil.isBuildDebug) AppLogger.e("$CONNECTED_KEY: $NO") else FirebaseCrashlytics.getInstance()
            .setCustomKey(
                CONNECTED_KEY, NO
            )
    }

    fun hasVPN(usingVpn: Boolean) {
        // The vpn key is stored as a boolean custom key.
        if (BuildUtil.isBuildDebug) AppLogger.e("$USING_VPN: $usingVpn") else FirebaseCrashlytics.getInstance()
            .setCustomKey(USING_VPN, usingVpn)
    }

    fun logLocale() {
        // The default locale is read at call time and stored as text, such as "en_US".
        if (BuildUtil.isBuildDebug) AppLogger.e("$LOCALE_KEY,${Locale.getDefault()}") else FirebaseCrashlytics.getInstance()
            .setCustomKey(
                LOCALE_KEY, Locale.getDefault().toString()
            )
    }

    fun logPlayStatus(status: Int) {
        // Known ConnectionResult codes are logged by name; any other code, such as 7, is logged as
        // its number "7".
        val message = when (status) {
            ConnectionResult.SUCCESS -> "SUCCESS"
            ConnectionResult.SERVICE_MISSING -> "SERVICE_MISSING"
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> "SERVICE_VERSION_UPDATE_REQUIRED"
            ConnectionResult.SERVICE_DISABLED -> "SERVICE_DISABLED"
            ConnectionResult.SERVICE_INVALID -> "SERVICE_INVALID"
            ConnectionResult.SERVICE_UPDATING -> "SERVICE_UPDATING"
            else -> "$status"
        }

        if (BuildUtil.isBuildDebug) AppLogger.e("$PLAY_STATUS_KEY, $message") else FirebaseCrashlytics.getInstance()
            .setCustomKey(
                PLAY_STATUS_KEY, message
            )
    }

    @JvmStatic
    fun log(throwable: Throwable) {
        // In release builds the exception is recorded without any breadcrumb message.
        if (BuildUtil.isBuildDebug) throwable.printStackTrace() else FirebaseCrashlytics.getInstance()
            .recordException(throwable)
    }

}
