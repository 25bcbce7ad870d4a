package comparison

internal open class ComparableUtils {
    companion object {
        // Returns the first value when both compare equal.
        @JvmStatic
        fun <T : Comparable<T>> maxOf(a: T, b: T): T {
            // Only a compareTo result below zero picks b.
            return if (a < b) b else a
        }
    }

}
