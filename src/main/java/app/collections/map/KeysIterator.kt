/*
 * Returns keys by taking nextEntry(), calling step(), then giving its key; a null entry throws
 * IllegalStateException.
 */
package app.collections.map

private class KeysIterator<K, V>(map: MapBuilder<K, V>, iterator: Iterator<Map.Entry<K, V>>) : EntryIterator<K, V>(map, iterator), Iterator<K> {
    override fun next(): K {
        val entry = nextEntry() ?: throw IllegalStateException()
        step()
        return entry.key
    }
}
