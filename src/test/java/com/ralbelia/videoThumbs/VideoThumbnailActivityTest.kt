/*
 * Opens VideoThumbnailActivity through the intent that ThumbnailPositionContract creates, set up
 * and made visible so its views have a size. It then checks what the contract's parseResult makes
 * of the result code and intent the activity leaves on its shadow. Saving after a touch on the
 * timeline must yield a position, while closing must yield null.
 */
package com.ralbelia.videoThumbs

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import app.thumbs.ThumbnailPositionContract
import com.ralbelia.videoThumbs.view.TimelineView
import me.draviza.latergramme.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The video thumbnail picker, opened through its result contract: dragging the timeline moves the
 * picked position, save returns a position, close returns none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoThumbnailActivityTest {

    private val contract = ThumbnailPositionContract()

    private fun open(): VideoThumbnailActivity {
        val intent = contract.createIntent(RuntimeEnvironment.getApplication(), "https://example.invalid/video.mp4")
        // visible() attaches the window so layout runs and the timeline gets a width above zero,
        // which the touch position is computed from.
        return Robolectric.buildActivity(VideoThumbnailActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun draggingTheTimelineMovesThePickAndSaveReturnsAPosition() {
        val screen = open()
        val timeline = screen.findViewById<TimelineView>(R.id.timeline_view)
        assertTrue(timeline.width > 0)

        val now = SystemClock.uptimeMillis()
        // A single ACTION_DOWN at half the width, with no move or up, already sets progress to 50
        // within 0.5, so progress runs from 0 to 100 across the width.
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, timeline.width / 2F, 10F, 0))
        assertEquals(50F, timeline.currentProgress, 0.5F)

        screen.findViewById<android.view.View>(R.id.save_button).performClick()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // A non-null parse shows that the RESULT_OK intent carries a position the contract can
        // read back.
        assertNotNull(contract.parseResult(shadowOf(screen).resultCode, shadowOf(screen).resultIntent))
    }

    @Test
    fun closeReturnsNoPosition() {
        val screen = open()

        screen.findViewById<android.view.View>(R.id.close_button).performClick()

        assertTrue(screen.isFinishing)
        assertNull(contract.parseResult(shadowOf(screen).resultCode, shadowOf(screen).resultIntent))
    }
}
