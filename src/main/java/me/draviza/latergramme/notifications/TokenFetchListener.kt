/*
 * Adapts a token fetch task to a single onTokenReceived callback for subclasses. When isGhosting
 * is true, or the result is null, a successful token is not passed on. A failed task is only
 * logged, or ignored when it carries no exception.
 */
package me.draviza.latergramme.notifications

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ralbelia.android.core.errors.ExceptionHelper

abstract class TokenFetchListener(private val isGhosting: Boolean): OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            if (!isGhosting) {
                val token = task.result
                token?.let {
                    onTokenReceived(it)
                }
            }
        } else {
            val exception = task.exception ?: return
            ExceptionHelper.log(exception, "getInstanceId failed")
        }
    }

    abstract fun onTokenReceived(token: String)
}
