/*
 * Clamps negative integers to zero and leaves other values unchanged.
 */
package me.draviza.latergramme.mvvm.crop

fun Int.orZeroIfNegative() = if (this < 0) 0 else this
