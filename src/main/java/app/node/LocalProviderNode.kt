package app.node

import app.modifier.LocalKey
import app.modifier.LocalProvider

class LocalProviderNode<T>(
    wrapped: NodeWrapper,
    modifier: LocalProvider<T>
) : DelegatingNode<LocalProvider<T>>(wrapped, modifier) {

    /**
     * Answers only for its own key; any other key falls through to super.
     */
    override fun <V> readLocal(modifierLocal: LocalKey<V>): V {
        @Suppress("UNCHECKED_CAST")
        return if (modifier.key == modifierLocal) modifier.value as V else super.readLocal(modifierLocal)
    }

}
