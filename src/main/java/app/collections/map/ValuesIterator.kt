/*
 * Returns values by taking nextEntry(), calling step(), then giving its value; a null entry throws
 * IllegalStateException.
 */
package app.collections.map

private class ValuesIterator<K, V>(map: MapBuilder<K, V>, iterator: Iterator<Map.Entry<K, V>>) : EntryIterator<K, V>(map, iterator), Iterator<V> {
    override fun next(): V {
        val entry = nextEntry() ?: throw IllegalStateException()
        step()
        return entry.value
    }
}
