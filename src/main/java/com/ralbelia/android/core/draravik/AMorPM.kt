/*
 * Maps am/pm markers between text, the integers 0 and 1, and two enum values, throwing on anything
 * else.
 */
package com.ralbelia.android.core.draravik

import java.util.Locale

@Suppress("EnumEntryName")
enum class AMorPM(private val text: String) {
	AM("am"),
	PM("pm");

	override fun toString() = text

	companion object {

		/**
		 * Matching is case-insensitive, so "PM" or "Pm" give PM, while surrounding spaces or
		 * "p.m." throw.
		 */
		fun fromString(text: String): AMorPM {
			val cleaned = text.lowercase(Locale.ROOT)
			return when (cleaned) {
				AM.toString().lowercase(Locale.ROOT) -> AM
				PM.toString().lowercase(Locale.ROOT) -> PM
				else -> throw IllegalArgumentException("Unknown AmPm: '$text'")
			}
		}

		fun fromInt(number: Int): AMorPM {
			return when (number) {
				0 -> AM
				1 -> PM
				else -> throw IllegalArgumentException("Unknown AmPm Number: '$number'")
			}
		}
	}
}
