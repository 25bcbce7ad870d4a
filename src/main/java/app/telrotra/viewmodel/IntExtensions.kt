/*
 * Clamps negative integers to zero, so -3 gives 0 and 5 stays 5.
 */
package app.telrotra.viewmodel

fun Int.orZeroIfNegative() = if (this < 0) 0 else this
