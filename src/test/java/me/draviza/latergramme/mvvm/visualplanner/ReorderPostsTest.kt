/*
 * Checks that swapping two scheduled posts in the visual planner swaps their scheduled times on
 * the server and closes the planner with RESULT_OK. The server holds two Instagram posts one day
 * apart. The test moves the first cell onto the second through the adapter, then reads the action
 * mode the fragment opened. It saves through that mode and waits for the activity to finish. For
 * this class, a ResultReceiver shadow replaces Robolectric's own, so send runs the framework's
 * code.
 */
package me.draviza.latergramme.mvvm.visualplanner

import android.app.Activity
import android.os.Bundle
import android.os.ResultReceiver
import android.view.ActionMode
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.visualplanner.view.PreviewAdapter
import me.draviza.latergramme.mvvm.visualplanner.view.PreviewFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import start.Person
import start.openPlanner
import stubs.server.StandInServer

/** Reordering posts in the visual planner reschedules them on the server. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReorderPostsTest.DeviceResultReceiver::class])
class ReorderPostsTest {

    /**
     * Robolectric's own shadow calls onReceiveResult on the sender's thread; a device posts it to
     * the receiver's handler. This runs the framework's send as a device does.
     */
    @Implements(ResultReceiver::class)
    class DeviceResultReceiver {
        /**
         * Robolectric fills this with the ResultReceiver that this shadow is attached to.
         */
        @RealObject lateinit var real: ResultReceiver

        @Implementation
        fun send(resultCode: Int, resultData: Bundle?) = reflector(Framework::class.java, real).send(resultCode, resultData)

        @ForType(ResultReceiver::class)
        interface Framework {
            @Direct fun send(resultCode: Int, resultData: Bundle?)
        }
    }

    companion object {
        private lateinit var server: StandInServer
        /**
         * The seed and the assertion share this value: the first post is at now plus one day in
         * epoch seconds, the second a day later. It is computed once, so the expected swap is
         * exact.
         */
        private val day = System.currentTimeMillis() / 1000 + 86_400

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","display_name":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "grams":[{"group_id":1,"user_id":1,"social_profile_id":1,"type":"InstagramPost","caption":"spring sale","gram_type":"image","scheduled_time":$day},
                            {"group_id":1,"user_id":1,"social_profile_id":1,"type":"InstagramPost","caption":"summer sale","gram_type":"image","scheduled_time":${day + 86_400}}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun movingAPostSwapsTheScheduleTimes() {
        val person = Person()
        val planner = person.openPlanner("ana@shop.example", 2)
        val planned = planner.findViewById<RecyclerView>(R.id.recycler_view)

        // A drag from the first cell onto the second.
        assertTrue((planned.adapter as PreviewAdapter).onItemMove(0, 1))
        person.settle()
        val page = (planner as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PreviewFragment>().single()
        // actionMode is a private field of PreviewFragment, so it is read by reflection. If that
        // field name changes, getDeclaredField throws.
        val mode = PreviewFragment::class.java.getDeclaredField("actionMode").apply { isAccessible = true }.get(page) as ActionMode
        // The title counts changed posts. One move touches both posts, so the count is 2.
        assertEquals(planner.getString(R.string.preview_changed_count, 2), mode.title)
        // The save item is passed straight to the fragment's handler as a RoboMenuItem, without
        // going through a menu.
        page.onActionItemClicked(mode, RoboMenuItem(R.id.action_save))

        // The save ends by finishing the planner activity, so isFinishing marks that the save is
        // done.
        person.waitUntil(20_000, "the planner done") { planner.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(planner).resultCode)
        assertTrue(shadowOf(planner).resultIntent.getBooleanExtra("multiple_posts_changed", false))
        val times = synchronized(server) { server.table("grams").all().associate { it.get("caption").asString to it.get("scheduled_time").asLong } }
        // The times are swapped: spring sale now holds day + 86,400 and summer sale holds day.
        assertEquals(mapOf("spring sale" to day + 86_400, "summer sale" to day), times)
    }
}
