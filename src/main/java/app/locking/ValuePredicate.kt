/*
 * A one-argument function that also offers a Boolean test on its input.
 */
package app.locking

interface ValuePredicate<P, R> : (P) -> R {
    fun test(value: P): Boolean
}
