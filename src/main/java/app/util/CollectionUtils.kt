package app.util

/**
 * Add an element which may be null to a collection. If the element is null, do nothing.
 */
fun <T> MutableCollection<T>.addIfNotNull(element: T?) {
    if (element != null) {
        add(element)
    }
}

/**
 * Returns a shared empty or single-element list for small sizes, otherwise trims and returns this list.
 */
fun <T> ArrayList<T>.toCompactList(): List<T> {
    return when (size) {
        0 -> emptyList()
        // With one element, last() is that element.
        1 -> listOf(last())
        else -> also { trimToSize() }
    }
}

/**
 * About a third of headroom. Size 6 gives 6 + 2 + 1 = 9; any size below 3 gives 3.
 */
private fun newCapacity(size: Int): Int = if (size < 3) 3 else size + size / 3 + 1

fun <K, V> newHashMap(size: Int): HashMap<K, V> = HashMap(newCapacity(size))

fun <T : Any> newHashSet(size: Int): HashSet<T> = HashSet(newCapacity(size))

fun <T : Any> newLinkedHashSet(size: Int): LinkedHashSet<T> = LinkedHashSet(newCapacity(size))

fun <T : Any> Iterable<T>.indexMap(): Map<T, Int> {
    val map = LinkedHashMap<T, Int>()
    var index = 0
    for (value in this) {
        // A repeated value keeps its last index but stays at its first insertion position.
        map[value] = index
        index++
    }
    return map
}
