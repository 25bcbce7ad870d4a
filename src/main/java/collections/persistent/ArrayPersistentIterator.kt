package collections.persistent

/**
 * An iterator for traversing elements in an array-backed persistent list.
 *
 * This iterator is used for persistent lists where all elements are stored in a single array buffer,
 * providing index-based iteration in both directions.
 *
 * @param T The type of elements in the list.
 * @property buffer The array containing the elements of the list.
 * @property index The starting index for iteration.
 * @property size The total number of elements in the list.
 */
internal class ArrayPersistentIterator<T>(private val buffer: Array<T>, index: Int, size: Int) :
    PersistentListIterator<T>(index, size) {

    /**
     * Retrieves the next element in the iteration.
     *
     * @return The next element of type `T`.
     * @throws NoSuchElementException If there are no more elements to iterate.
     */
    override fun next(): T {
        // The check uses the list size, so reading past the last element throws
        // NoSuchElementException.
        if (!hasNext()) throw NoSuchElementException()
        // Post-increment returns the current slot and then advances; previous pre-decrements, so
        // next followed by previous yields the same element.
        return buffer[index++]
    }

    /**
     * Retrieves the previous element in the iteration.
     *
     * @return The previous element of type `T`.
     * @throws NoSuchElementException If there are no previous elements.
     */
    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        return buffer[--index]
    }
}
