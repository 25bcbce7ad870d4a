package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.errors.ExceptionHelper
import kotlinx.coroutines.CoroutineScope

import java.util.concurrent.CancellationException

/**
 * Runs [block] in the given scope, logging cancellation and rethrowing it,
 * and logging any other exception instead of rethrowing it.
 */
class SafeLaunchContinuation(
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The block runs with the passed scope as receiver; exceptions other than cancellation
            // end here and the call returns normally.
            scope.block()
        } catch (e: CancellationException) {
            ExceptionHelper.log(
                e,
                "initPoll: error_message = ${e.message}, ex = $e"
            )
            throw e
        } catch (e: Exception) {
            ExceptionHelper.log(e, "Exception caught")
        }
    }
}
