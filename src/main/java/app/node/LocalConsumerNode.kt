package app.node

import app.modifier.LocalConsumer
import app.modifier.LocalKey
import app.modifier.LocalReadScope

class LocalConsumerNode(
    wrapped: NodeWrapper,
    modifier: LocalConsumer
) : DelegatingNode<LocalConsumer>(wrapped, modifier), LocalReadScope {

    override fun <T> LocalKey<T>.readModifierLocal(): T {
        return readLocal(this)
    }

    override fun onAttach() {
        super.onAttach()
        // Runs after super so isAttached already reflects the new state; on detach the check below
        // then skips observing again.
        scheduleInvalidate()
    }

    override fun onDetach() {
        super.onDetach()
        scheduleInvalidate()
    }

    // Notifies the consumer and re-runs whenever the locals it read change.
    private fun scheduleInvalidate() {
        if (isAttached) {
            // Locals read inside the block are tracked, and any change to them runs
            // InvalidateCallback to read and notify again.
            layoutNode.requireOwner().snapshotObserver.observeReads(this, InvalidateCallback) {
                modifier.onLocalsUpdated(this)
            }
        }
    }

    companion object {
        private val InvalidateCallback: (LocalConsumerNode) -> Unit = { it.scheduleInvalidate() }
    }
}
