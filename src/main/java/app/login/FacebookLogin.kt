package app.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.ralbelia.socialintegration.FBPermissionNotGrantedException
import hd.b_2
import oc.i_2

class FacebookLogin constructor(loginBehavior: LoginBehavior = LoginBehavior.WEB_ONLY) {

    private val loginManager = LoginManager.j.c()
    private var pendingCallback: LoginCallback? = null

    private fun deferAction(action: () -> Unit): i_2<LoginResult> = i_2.l {
        startLogin(action)
    }

    /**
     * The previous callback is completed and replaced before the action is handed on, so only the
     * newest attempt receives activity results.
     */
    private fun startLogin(action: () -> Unit) = b_2.l0<LoginResult>()
        .also {
            clearPendingCallback()
            pendingCallback = LoginCallback(it)
        }
        .t {
            invokeAction(action, it)
        }

    private fun invokeAction(action: () -> Unit, disposable: rc.b_2) = action()

    /**
     * Activity and Fragment use separate login calls. Any other context yields
     * UnsupportedOperationException instead of starting a login.
     */
    private fun loginWithPublishPermissions(
        context: Context,
        permissions: Collection<String>
    ): i_2<LoginResult> = when (context) {
        is Activity -> deferAction { loginManager.u(context, permissions) }
        is Fragment -> deferAction { loginManager.v(context, permissions) }
        else -> i_2.v<LoginResult>(UnsupportedOperationException("Context not supported"))
    }

    private fun loginWithReadPermissions(
        context: Context,
        permissions: Collection<String>
    ): i_2<LoginResult> = when (context) {
        is Activity -> deferAction { loginManager.r(context, permissions) }
        is Fragment -> deferAction { loginManager.s(context, permissions) }
        else -> i_2.v<LoginResult>(UnsupportedOperationException("Context not supported"))
    }

    /**
     * Throws when a required name is absent from granted. The exception carries only the missing
     * names, in required order, in the same subtype as the request. Example: required [a, b, c]
     * with granted {b} gives [a, c].
     */
    private fun validateResult(requiredPermissions: RequiredPermissions, result: LoginResult) {
        if (PermissionChecker(requiredPermissions.names).isMissing(result.granted)) {
            val missingPermissions = requiredPermissions.names.filter { it !in result.granted }
            throw when (requiredPermissions) {
                is RequiredPermissions.PublishPermissions -> FBPermissionNotGrantedException(
                    permissions = RequiredPermissions.PublishPermissions(missingPermissions),
                    message = "Required permissions not granted"
                )
                is RequiredPermissions.ReadPermissions -> FBPermissionNotGrantedException(
                    permissions = RequiredPermissions.ReadPermissions(missingPermissions),
                    message = "Required permissions not granted"
                )
            }
        }
    }

    /**
     * Completes the pending subject before dropping it, so its subscribers get a completion rather
     * than nothing.
     */
    fun clearPendingCallback() {
        pendingCallback?.complete()
        pendingCallback = null
    }

    fun logOut() = loginManager.x()

    /**
     * The chosen login is followed by validateResult, which throws FBPermissionNotGrantedException
     * when a required name was not granted.
     */
    fun logIn(
        context: Context,
        requiredPermissions: RequiredPermissions
    ): i_2<LoginResult> = when (requiredPermissions) {
        is RequiredPermissions.PublishPermissions -> loginWithPublishPermissions(
            context = context,
            permissions = requiredPermissions.names
        )
        is RequiredPermissions.ReadPermissions -> loginWithReadPermissions(
            context = context,
            permissions = requiredPermissions.names
        )
    }.s { validateResult(requiredPermissions, it) }


    /**
     * Returns false when no attempt is pending, so the caller treats the result as not handled
     * here.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = pendingCallback
        ?.onActivityResult(requestCode, resultCode, data)
        ?: false
}
