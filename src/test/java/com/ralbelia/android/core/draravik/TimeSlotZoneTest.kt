package com.ralbelia.android.core.draravik

import com.ralbelia.android.core.draravik.domain.model.TimeSlot
import com.ralbelia.android.core.draravik.remote.model.TimeSlotRemote
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.util.TimeZone

/**
 * Quick-schedule slots: picked in the device's zone, kept in UTC on the server, shown in
 * the device's zone again; days count from Saturday (0) to Friday (6).
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class TimeSlotZoneTest {

    private val zone = TimeZone.getDefault()

    @Before
    fun tokyo() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))

    @After
    fun back() = TimeZone.setDefault(zone)

    private fun sent(day: Int, hour: Int, minute: String, amPm: AMorPM) =
        TimeSlot(socialProfileId = 7, day = day, dayOfWeek = "", hour = hour, minute = minute, amPm = amPm.toString())
            .toRequestRemoteModel().let { listOf(it.day, it.hour, it.minute) }

    private fun shown(wday: Int, hour: Int, minute: Int) =
        TimeSlotRemote(1, 7, wday, hour, minute, 0).asDomainModel().let { listOf(it.day, it.hour, it.minute, it.amPm) }

    @Test
    fun slotsTravelInUtcAndComeBackInTheDevicesZone() {
        // Monday 3:05 pm in Tokyo is Monday 06:05 UTC.
        assertEquals(listOf(2, 6, 5), sent(2, 3, "05", AMorPM.PM))
        assertEquals(listOf(2, 3, "05", "pm"), shown(2, 6, 5))
        // Sunday 1:00 am in Tokyo is still Saturday (0) in UTC, and comes back as Sunday.
        assertEquals(listOf(0, 16, 0), sent(1, 1, "00", AMorPM.AM))
        assertEquals(listOf(1, 1, "00", "am"), shown(0, 16, 0))
        // Noon is shown as 12 pm, not 0.
        assertEquals(listOf(3, 12, "30", "pm"), shown(3, 3, 30))
    }
}
