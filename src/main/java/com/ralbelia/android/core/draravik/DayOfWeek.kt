/*
 * Converts between seven weekday values, their English names and the integers 0 to 6, throwing
 * IllegalArgumentException for any other name or number.
 */
package com.ralbelia.android.core.draravik

import java.util.Locale

@Suppress("EnumEntryName")
enum class DayOfWeek(private val text: String) {
	SUNDAY     ("Sunday"   ),
	MONDAY     ("Monday"   ),
	TUESDAY    ("Tuesday"  ),
	WEDNESDAY  ("Wednesday"),
	THURSDAY   ("Thursday" ),
	FRIDAY     ("Friday"   ),
	SATURDAY   ("Saturday" );

	override fun toString(): String {
		return text
	}

	companion object {

		/**
		 * Both sides are lowercased, so "FRIDAY" and "friday" give FRIDAY, while abbreviations
		 * such as "Fri" throw.
		 */
		fun fromString(text: String): DayOfWeek {
			val cleaned = text.lowercase(Locale.ROOT)
			return when (cleaned) {
				SUNDAY.toString().lowercase(Locale.ROOT) -> SUNDAY
				MONDAY.toString().lowercase(Locale.ROOT) -> MONDAY
				TUESDAY.toString().lowercase(Locale.ROOT) -> TUESDAY
				WEDNESDAY.toString().lowercase(Locale.ROOT) -> WEDNESDAY
				THURSDAY.toString().lowercase(Locale.ROOT) -> THURSDAY
				FRIDAY.toString().lowercase(Locale.ROOT) -> FRIDAY
				SATURDAY.toString().lowercase(Locale.ROOT) -> SATURDAY
				else -> throw IllegalArgumentException("Unknown Day of week Name: '$text'")
			}
		}

		/**
		 * Numbering is zero-based with Sunday at 0, so each number is one below the
		 * java.util.Calendar DAY_OF_WEEK value for the same day (Calendar.SUNDAY is 1).
		 */
		fun fromInt(number: Int): DayOfWeek {
			return when (number) {
				0 -> SUNDAY
				1 -> MONDAY
				2 -> TUESDAY
				3 -> WEDNESDAY
				4 -> THURSDAY
				5 -> FRIDAY
				6 -> SATURDAY
				else -> throw IllegalArgumentException("Unknown Day of week Number: '$number'")
			}
		}
	}
}
