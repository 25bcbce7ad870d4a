/*
 * Wraps the Facebook LoginManager in an RxJava Observable that runs one login at a time. logIn
 * chooses read or publish permissions and checks that the host is an Activity or Fragment. It then
 * defers creating a PublishSubject until subscription, wraps that subject in a LoginCallback kept
 * as pendingCallback, and starts the login action once the subject is subscribed. The host must
 * forward its activity results to onActivityResult so the callback can push the outcome into the
 * subject. Each emitted result is then checked against the required permissions.
 */
package app.login

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.ralbelia.socialintegration.FBPermissionNotGrantedException
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class FacebookLogin constructor(loginBehavior: LoginBehavior = LoginBehavior.WEB_ONLY) {

    private val loginManager = LoginManager.getInstance()
    private var pendingCallback: LoginCallback? = null

    /**
     * Defer makes every subscription build its own subject and callback, so no login starts until
     * someone subscribes.
     */
    private fun deferAction(action: () -> Unit): Observable<LoginResult> = Observable.defer {
        startLogin(action)
    }

    private fun startLogin(action: () -> Unit) = PublishSubject.create<LoginResult>()
        .also {
            // The earlier callback is completed and dropped before the new one is stored, so only
            // the latest subscription receives activity results.
            clearPendingCallback()
            pendingCallback = LoginCallback(it)
        }
        .doOnSubscribe {
            // The login action runs only after the subject has a subscriber, so the PublishSubject
            // has someone to deliver the result to.
            invokeAction(action, it)
        }

    private fun invokeAction(action: () -> Unit, disposable: io.reactivex.disposables.Disposable) = action()

    /**
     * Contexts other than Activity or Fragment fail at once with an error instead of starting a
     * login.
     */
    private fun loginWithPublishPermissions(
        context: Any,
        permissions: Collection<String>
    ): Observable<LoginResult> = when (context) {
        is Activity -> deferAction { loginManager.logInWithPublishPermissions(context, permissions) }
        is Fragment -> deferAction { loginManager.logInWithPublishPermissions(context, permissions) }
        else -> Observable.error<LoginResult>(UnsupportedOperationException("Context not supported"))
    }

    private fun loginWithReadPermissions(
        context: Any,
        permissions: Collection<String>
    ): Observable<LoginResult> = when (context) {
        is Activity -> deferAction { loginManager.logInWithReadPermissions(context, permissions) }
        is Fragment -> deferAction { loginManager.logInWithReadPermissions(context, permissions) }
        else -> Observable.error<LoginResult>(UnsupportedOperationException("Context not supported"))
    }

    /**
     * Throws when any required name is absent from granted; for required [email, user_posts] and
     * granted {email}, the exception carries a list of the same kind holding only user_posts.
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
     * Completing the subject ends the current subscriber's stream without an error; with no
     * pending login this does nothing.
     */
    fun clearPendingCallback() {
        pendingCallback?.complete()
        pendingCallback = null
    }

    fun logOut() = loginManager.logOut()

    /**
     * An exception thrown by validateResult inside doOnNext reaches the subscriber as onError.
     */
    fun logIn(
        context: Any,
        requiredPermissions: RequiredPermissions
    ): Observable<LoginResult> = when (requiredPermissions) {
        is RequiredPermissions.PublishPermissions -> loginWithPublishPermissions(
            context = context,
            permissions = requiredPermissions.names
        )
        is RequiredPermissions.ReadPermissions -> loginWithReadPermissions(
            context = context,
            permissions = requiredPermissions.names
        )
    }.doOnNext { validateResult(requiredPermissions, it) }


    /**
     * Returns false when no login is pending, so the host can handle the result itself.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = pendingCallback
        ?.onActivityResult(requestCode, resultCode, data)
        ?: false
}
