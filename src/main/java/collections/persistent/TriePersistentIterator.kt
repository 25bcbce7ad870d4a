package collections.persistent

/**
 * An iterator for traversing elements in a trie-backed persistent list.
 *
 * Elements are stored in a trie followed by a tail array; the iterator walks the trie first
 * and then the tail.
 *
 * @param T The type of elements in the list.
 * @property root The root array of the trie structure used to store the elements.
 * @property tail The tail array containing the elements after the trie.
 * @property index The starting index for iteration.
 * @property size The total number of elements in the list.
 * @property trieHeight The height of the trie, which determines the depth of trie traversal.
 */
internal class TriePersistentIterator<T>(
    root: Array<Any?>,
    private val tail: Array<T>,
    index: Int,
    size: Int,
    trieHeight: Int
) : PersistentListIterator<T>(index, size) {

    /**
     * A trie-specific iterator to traverse elements within the trie structure.
     */
    private val trieIterator: TrieNodeIterator<T>

    init {
        // Indices below tailOffset are stored in the trie, and the rest are in the tail array.
        val tailOffset = tailOffset(size)
        // The trie iterator starts at the tail offset when the start index lies in the tail.
        trieIterator = TrieNodeIterator(root, index.coerceAtMost(tailOffset), tailOffset, trieHeight)
    }

    /**
     * Retrieves the next element in the iteration.
     *
     * @return The next element of type `T`.
     * @throws NoSuchElementException If there are no more elements to iterate.
     */
    override fun next(): T {
        ensureNext()
        // The outer index advances in step with the trie iterator; once the trie is exhausted,
        // reads come from the tail.
        if (trieIterator.hasNext()) {
            index++
            return trieIterator.next()
        } else {
            // The tail position is index minus tailOffset, e.g. tailOffset 32 and index 33 read
            // tail[1].
            return tail[index++ - trieIterator.tailOffset]
        }
    }

    /**
     * Retrieves the previous element in the iteration.
     *
     * @return The previous element of type `T`.
     * @throws NoSuchElementException If there are no previous elements.
     */
    override fun previous(): T {
        ensurePrevious()
        // This is strictly greater: at index 33 with tailOffset 32 it reads tail[0], while at
        // index 32 the previous element is the last one in the trie.
        return if (index > trieIterator.tailOffset) {
            tail[--index - trieIterator.tailOffset]
        } else {
            // The outer index is decremented alongside the trie iterator so the two stay in step.
            --index
            trieIterator.previous()
        }
    }
}
