/*
 * Observes LiveData action events and maps each unconsumed ActionState to the matching
 * ActionListener call.
 */
package app.ui.action

import androidx.lifecycle.Observer
import app.utils.Event

class ActionObserver(private val listener: ActionListener) : Observer<Event<out ActionState?>?> {
    override fun onChanged(event: Event<out ActionState?>?) {
        if (event == null) return
        // A null event, or null content from the event, ends handling without any listener call.
        val state = event.getContentIfNotHandled() ?: return
        if (state is ActionState.StartAction) {
            listener.start()
        } else if (state is ActionState.CountAction) {
            listener.onCount(state.count)
        } else if (state is ActionState.ClearAction) {
            listener.clear()
        }
    }

    interface ActionListener {
        fun start()
        fun onCount(count: Int)
        fun clear()
    }
}
