package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.errors.ExceptionHelper
import kotlinx.coroutines.CoroutineScope

import java.util.concurrent.CancellationException

/**
 * Runs [block] in the given scope, logging cancellation and any other
 * exception instead of rethrowing it.
 */
class SafeLaunchContinuation(
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The block runs with the passed scope as receiver; exceptions it throws end here and
            // the call returns normally.
            scope.block()
        } catch (e: CancellationException) {
            ExceptionHelper.log(
                e,
                "initPoll: error_message = ${e.message}, ex = $e"
            )
        } catch (e: Exception) {
            ExceptionHelper.log(e, "Exception caught")
        }
    }
}
