/*
 * Top-level comparison helpers. The order factories cast the standard library's comparators to any
 * element type, and maxOf delegates to ComparableUtils.
 */
package comparison

import java.util.Comparator

public fun <T : Comparable<T>> compareValues(a: T?, b: T?): Int =
    kotlin.comparisons.compareValues(a, b)

@Suppress("UNCHECKED_CAST")
public fun <T> reverseOrder(): Comparator<T> =
    kotlin.comparisons.reverseOrder<Comparable<Any>>() as Comparator<T>

/**
 * On a tie this returns a, because ComparableUtils.maxOf returns b only when a < b.
 */
public fun <T : Comparable<T>> maxOf(a: T, b: T): T {
    return ComparableUtils.maxOf(a, b)
}

@Suppress("UNCHECKED_CAST")
public fun <T> naturalOrder(): Comparator<T> =
    kotlin.comparisons.naturalOrder<Comparable<Any>>() as Comparator<T>
