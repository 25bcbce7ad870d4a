package collections.persistent

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

/**
 * An abstract implementation of a persistent list, offering base functionality on top of [AbstractList].
 *
 * Bulk additions go through a builder, and removals are expressed through the list's own removal operations.
 *
 * @param E the type of elements contained in the list
 */
abstract class AbstractPersistentList<out E> : AbstractList<E>(), PersistentList<E> {

    /**
     * Adds all the specified elements to the end of the list, returning a new persistent list.
     *
     * The elements are added through a builder, which then builds the resulting list.
     *
     * @param elements the elements to add
     * @return a new `PersistentList` with the added elements
     */
    override fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E> {
        // A single builder produces one new list for the whole batch instead of one intermediate
        // list per element.
        val builder = builder()
        builder.addAll(elements)
        // An empty collection still builds a list holding the same elements as this one.
        return builder.build()
    }

    /**
     * Checks if the specified element is present in the list.
     * Uses `indexOf` for the lookup.
     *
     * @param element the element to check
     * @return `true` if the element is found, `false` otherwise
     */
    override fun contains(element: @UnsafeVariance E): Boolean = indexOf(element) != -1

    /**
     * Checks if all elements in the specified collection are present in this list.
     *
     * @param elements the collection of elements to check
     * @return `true` if all elements are present, `false` otherwise
     */
    override fun containsAll(elements: Collection<@UnsafeVariance E>): Boolean = if (elements.isEmpty()) {
        // An empty collection is trivially contained, so no lookup is done.
        true
    } else {
        // Each element triggers a linear indexOf scan, so the cost grows with both sizes
        // multiplied.
        elements.all(::contains)
    }

    /**
     * Returns a view of the portion of this list between `fromIndex` (inclusive) and `toIndex` (exclusive),
     * using the default implementation of [PersistentList].
     *
     * @param fromIndex the start index (inclusive)
     * @param toIndex the end index (exclusive)
     * @return an `ImmutableList` representing the sublist
     */
    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> =
        super<PersistentList>.subList(fromIndex, toIndex)

    /**
     * Provides an iterator over the elements in the list, backed by `listIterator`.
     *
     * @return an `Iterator` for traversing the list elements
     */
    override fun iterator(): Iterator<@UnsafeVariance E> = listIterator()

    /**
     * Returns a list iterator over the elements in the list, starting from the first element.
     *
     * @return a `ListIterator` for traversing the list elements in both directions
     */
    override fun listIterator(): ListIterator<E> = listIterator(0)

    /**
     * Removes the first occurrence of a single element from the list, returning a new persistent list.
     *
     * @param element the element to remove
     * @return a new `PersistentList` without the specified element, or this list if the element is absent
     */
    override fun remove(element: @UnsafeVariance E): PersistentList<E> {
        // Only the first occurrence is removed; later duplicates stay.
        val index = indexOf(element)
        if (index != -1) {
            return removeAt(index)
        }
        // When the element is absent, this same instance is returned, not a copy.
        return this
    }

    /**
     * Removes all elements in the specified collection from the list, returning a new persistent list.
     *
     * @param elements the collection of elements to remove
     * @return a new `PersistentList` without the specified elements
     */
    override fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E> =
        removeAll { it in elements }
}
