package app.utils

import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object LifecycleDelayer {

    /** The [block] will execute after [time] millis, unless the View's Lifecycle is destroyed first; null if the View has no lifecycle owner. */
    fun delayOnLifecycle(view: View, time: Long, dispatcher: CoroutineDispatcher = Dispatchers.Main, block: () -> Unit): Job? {
        return view.findViewTreeLifecycleOwner()?.run {
            // Launched in the lifecycle's scope, so destroying the lifecycle cancels the pending
            // delay and block never runs.
            lifecycle.coroutineScope.launch(context = dispatcher) {
                delay(time)
                block.invoke()
            }
        }
    }
}
