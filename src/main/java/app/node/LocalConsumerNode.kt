/*
 * Wraps a ModifierLocalConsumer so it is told about the modifier locals it can read, and told
 * again when they change. Reads go through readLocal along the wrapped chain. On attach and
 * detach, the consumer's update runs under snapshot read observation, whose change callback
 * repeats the same step.
 */
package app.node

import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.modifier.ModifierLocalReadScope

class LocalConsumerNode(
    wrapped: NodeWrapper,
    modifier: ModifierLocalConsumer
) : DelegatingNode<ModifierLocalConsumer>(wrapped, modifier), ModifierLocalReadScope {

    override fun <T> ModifierLocal<T>.readModifierLocal(): T {
        return readLocal(this)
    }

    override fun onAttach() {
        super.onAttach()
        scheduleInvalidate()
    }

    override fun onDetach() {
        super.onDetach()
        scheduleInvalidate()
    }

    // Notifies the consumer and re-runs whenever the locals it read change.
    private fun scheduleInvalidate() {
        // The update runs and is observed only while the node is attached.
        if (isAttached) {
            layoutNode.requireOwner().snapshotObserver.observeReads(this, InvalidateCallback) {
                modifier.onModifierLocalsUpdated(this)
            }
        }
    }

    companion object {
        /**
         * A single shared callback object is passed to every observeReads call.
         */
        private val InvalidateCallback: (LocalConsumerNode) -> Unit = { it.scheduleInvalidate() }
    }
}
