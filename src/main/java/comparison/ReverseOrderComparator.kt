package comparison

import java.util.Comparator

/**
 * Singleton comparator that swaps compareTo's operands so larger values sort first, and reverses
 * to NaturalOrderComparator.
 */
internal object ReverseOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator
}
