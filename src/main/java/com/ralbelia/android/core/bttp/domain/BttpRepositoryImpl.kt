/*
 * Turns remote bttp responses into RepositoryRemoteResult flows and passes remote errors through
 * unchanged. For bttp data, sortDate first rotates the items so the list starts at the next slot
 * after the current Vancouver weekday and hour. Each item's Vancouver hour and weekday is then
 * shifted into the device zone and placed on a concrete LocalDateTime in the current or next week.
 * The report flow reduces the analytics reports to the first signed URL, and the recommend flow
 * unwraps its flag. Only the data flow is moved onto ioDispatcher.
 */
package com.ralbelia.android.core.bttp.domain

import com.ralbelia.android.core.bttp.model.BttpItem
import com.ralbelia.android.core.bttp.model.BttpTime
import com.ralbelia.android.core.bttp.remote.BttpRemoteDataSource
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.RepositoryRemoteResult
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLogger

class BttpRepositoryImpl(
    val remoteDataSource: BttpRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BttpRepository {

    /**
     * Sets the hour and weekday fields while the calendar is in the Vancouver zone, then switches
     * zones so that reading the same fields recomputes them as device-local time; with a zone
     * three hours ahead, hour 9 reads back as 12.
     */
    private fun convertBttpHourToCurrentZoneTime(hour: Int, dayOfWeek: Int): Pair<Int, Int> {
        val calendar = Calendar.getInstance()
        val sourceTimeZone = TimeZone.getTimeZone(ZoneId.of("America/Vancouver"))
        calendar.timeZone = sourceTimeZone
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek)

        AppLogger.log("TIME NOW ${calendar.get(Calendar.HOUR_OF_DAY)}")
        calendar.get(Calendar.DAY_OF_WEEK)

        val targetTimeZone = TimeZone.getTimeZone(ZoneId.systemDefault())
        //now to get the time in the target zone:
        calendar.timeZone = targetTimeZone
        val targetHour = calendar.get(Calendar.HOUR_OF_DAY)
        val targetDay = calendar.get(Calendar.DAY_OF_WEEK)

        return targetHour to targetDay
    }

    /**
     * Sorts by wDay and rotates the list to begin at the first item on or after currentDay,
     * pushing a same-day item whose hour has passed to the end; e.g. days [1,3,5] at day 3 hour
     * 10, with the day-3 item at hour 9, become [5,1,3].
     */
    private fun sortDate(list: List<BttpItem>, currentDay: Long, currentHour: Int): List<BttpItem> {
        val mutableList = list.sortedBy {
            it.wDay
        }.toMutableList()

        if (mutableList.isEmpty() || mutableList.size == 1) return mutableList

        // This check also guarantees the rotation loop below ends, since some item's wDay is at
        // least currentDay.
        if (mutableList[mutableList.size - 1].wDay < currentDay) {
            // All days are before the current day, so the sorted order stays
            return mutableList
        }

        // Start days are before current day need to be moved to the end
        while (mutableList[0].wDay < currentDay) {
            mutableList.add(mutableList.removeAt(0))
        }
        if (mutableList[0].wDay.toLong() == currentDay && mutableList[0].hour <= currentHour) {
            mutableList.add(mutableList.removeAt(0))
        }

        return mutableList
    }

    override suspend fun getBttpData(
        url: String,
    ): Flow<RepositoryRemoteResult<List<BttpTime>>> = flow {
        val remoteBttpDataResult = remoteDataSource.getBttpData(url)
        if (remoteBttpDataResult is RemoteResult.Success) {
            val currentDateAndTime = LocalDateTime.now()
            val currentHour = currentDateAndTime.hour
            val currentDay = currentDateAndTime.dayOfWeek.value.toLong()
            // The raw items hold Vancouver days and hours, so they are ordered against Vancouver now.
            val vancouverNow = LocalDateTime.now(ZoneId.of("America/Vancouver"))
            val bttpItemList = remoteBttpDataResult.value.data.bttpData?.let {
                sortDate(it, vancouverNow.dayOfWeek.value.toLong(), vancouverNow.hour)
            }.let { puppetList ->
                if (puppetList == null) {
                    emit(RepositoryRemoteResult.Success(emptyList()))
                    return@flow
                }

                val gottenList = puppetList.map { bttpItem ->
                    var (bttpHour, bttpWDay) = convertBttpHourToCurrentZoneTime(
                        hour = bttpItem.hour,
                        dayOfWeek = bttpItem.wDay
                    )

                    val currentWDay = currentDay
                    var trueWDay = bttpWDay.toLong()
                    // Slots already past this week move to next week: at day 4 hour 15, a day-4
                    // slot at hour 14 gets trueWDay 11.
                    if (currentWDay > trueWDay || (currentWDay == trueWDay && bttpHour <= currentHour)) {
                        trueWDay += 7
                    }

                    // Midnight today minus the weekday number lands on the preceding Sunday, so
                    // adding trueWDay days and bttpHour hours gives the slot's date.
                    val date = currentDateAndTime
                        .truncatedTo(ChronoUnit.DAYS)
                        .minusDays(currentDateAndTime.dayOfWeek.value.toLong())
                        .plusDays(trueWDay)
                        .plusHours(bttpHour.toLong())

                    return@map BttpTime(date)
                }
                RepositoryRemoteResult.Success(gottenList)
            }
            emit(bttpItemList)
        } else if (remoteBttpDataResult is RemoteResult.Error) {
            emit(RepositoryRemoteResult.Error(remoteBttpDataResult.remoteError))
        }
    }.flowOn(ioDispatcher)

    override suspend fun getBttpReport(socialProfileId: String): Flow<RepositoryRemoteResult<String?>> = flow {
        val remoteDataResult = remoteDataSource.getBttpReport(socialProfileId)
        if (remoteDataResult is RemoteResult.Success) {
            val items = remoteDataResult.value.analyticsReports
            // An empty report list yields null; otherwise the result is the first report's signed
            // URL, which may itself be null.
            if (items.isEmpty()) {
                emit(RepositoryRemoteResult.Success(null))
            } else {
                emit(RepositoryRemoteResult.Success(items.firstOrNull()?.s3SignedUrl))
            }
        } else if (remoteDataResult is RemoteResult.Error) {
           emit(RepositoryRemoteResult.Error(remoteDataResult.remoteError))
        }
    }

    override suspend fun getBttpShouldRecommend(socialProfileId: String): Flow<RepositoryRemoteResult<Boolean>> = flow {
        val remoteDataResult = remoteDataSource.getBttpShouldRecommend(socialProfileId)
        if (remoteDataResult is RemoteResult.Success) {
            emit(RepositoryRemoteResult.Success(remoteDataResult.value.shouldRecommend))
        } else if (remoteDataResult is RemoteResult.Error) {
            emit(RepositoryRemoteResult.Error(remoteDataResult.remoteError))
        }
    }
}
