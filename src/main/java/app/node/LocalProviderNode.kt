/*
 * Answers a modifier local read with this provider's value when its key matches, and otherwise
 * passes the read on to the delegating node's lookup.
 */
package app.node

import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.modifier.ModifierLocalProvider

class LocalProviderNode<T>(
    wrapped: NodeWrapper,
    modifier: ModifierLocalProvider<T>
) : DelegatingNode<ModifierLocalProvider<T>>(wrapped, modifier) {

    override fun <V> readLocal(modifierLocal: ModifierLocal<V>): V {
        @Suppress("UNCHECKED_CAST")
        return if (modifier.key == modifierLocal) modifier.value as V else super.readLocal(modifierLocal)
    }

}
