/*
 * Weekdays are numbered with order, from 0 for Sunday to 6 for Saturday.
 */
package com.ralbelia.android.core.draravik.model

sealed class DayOfWeek(val order: Int) {
    object Sunday : DayOfWeek(0)
    object Monday : DayOfWeek(1)
    object Tuesday : DayOfWeek(2)
    object Wednesday : DayOfWeek(3)
    object Thursday : DayOfWeek(4)
    object Friday : DayOfWeek(5)
    object Saturday : DayOfWeek(6)

    companion object {
        /**
         * Inverse of order, so getDayByOrder(d.order) returns d; for example, 3 gives Wednesday,
         * and 7 or -1 throws IllegalArgumentException.
         */
        fun getDayByOrder(order: Int): DayOfWeek {
            when (order) {
                0 -> return Sunday
                1 -> return Monday
                2 -> return Tuesday
                3 -> return Wednesday
                4 -> return Thursday
                5 -> return Friday
                6 -> return Saturday
                else -> throw IllegalArgumentException("Expects input from 0 to 6")
            }
        }
    }
}
