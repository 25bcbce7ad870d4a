/*
 * Plain holder for an array of upcoming time values.
 */
package me.draviza.latergramme.mvvm.draravik.domain

import androidx.annotation.Keep

@Keep
class AutoScheduleUpcomingTimesEntity(
    val times: LongArray,
)
