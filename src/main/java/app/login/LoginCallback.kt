/*
 * Bridges Facebook's callback interface to an RxJava subject for one login attempt. Constructing
 * it registers a new CallbackManager with the shared LoginManager. Activity results passed to
 * onActivityResult go through that manager, which calls onSuccess, onCancel or onError. Success
 * emits a result without completing; completion comes only from complete. Once the subject has
 * completed or failed, later events and activity results are ignored.
 */
package app.login

import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.ralbelia.socialintegration.FBLoginCanceledException
import io.reactivex.subjects.Subject
import com.facebook.login.LoginResult as FacebookLoginResult

internal class LoginCallback(private val subject: Subject<LoginResult>) : FacebookCallback<FacebookLoginResult> {

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    init {
        LoginManager.getInstance().registerCallback(callbackManager, this)
    }

    // Events are ignored once the subject has finished
    private val isFinished get() = subject.hasComplete() || subject.hasThrowable()

    override fun onCancel() {
        val publisher = when (isFinished) {
            true -> null
            false -> subject
        }
        // Cancellation is reported as an error, which ends the stream.
        publisher?.onError(FBLoginCanceledException("Login canceled"))
    }

    override fun onError(error: FacebookException) {
        val publisher = when (isFinished) {
            true -> null
            false -> subject
        }
        publisher?.onError(error)
    }

    override fun onSuccess(result: FacebookLoginResult) {
        val publisher = when (isFinished) {
            true -> null
            false -> subject
        }
        publisher?.onNext(LoginResult.fromLoginResult(result))
    }

    /**
     * Returning false after the subject has finished tells the caller that this callback did not
     * consume the result.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return when (isFinished) {
            true -> false
            false -> callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun complete() {
        if (isFinished) return
        subject.onComplete()
    }
}
