/*
 * Opens the image editor on a real image file and drives its touch handling. The companion seeds
 * one media item whose image URL is replaced by a temporary file's URI, with width and height
 * appended to its JSON. openEditor writes a 64 by 48 JPEG to that file, opens the item's viewer,
 * and waits for the picture. It then starts DrawingActivity through the edit action and waits for
 * a background layer. One test taps the thickness control beside its track and checks that the
 * stroke size stays the same. The other turns the picture twice with two fingers and checks undo
 * and redo against the recorded rotations.
 */
package me.draviza.latergramme.mvvm.media

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import app.editor.EditorTool
import com.ralbelia.editimage.ui.activities.DrawingActivity
import com.ralbelia.editimage.ui.fragments.DrawingFragment
import me.draviza.latergramme.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.fakes.RoboMenuItem
import start.Person
import stubs.server.StandInServer
import java.io.File
import kotlin.math.cos
import kotlin.math.sin

/** Editing an image: the pen thickness control and turning a picture with two fingers. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class EditImageGesturesTest {

    companion object {
        private lateinit var server: StandInServer
        /**
         * Kept in the temp directory and rewritten by every openEditor call before the viewer
         * loads it.
         */
        private val photo = File(System.getProperty("java.io.tmpdir"), "edit-image-gestures-test-beach.jpg")

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // dropLast(1) removes the closing brace of the item's JSON so that width and height
            // can be appended, and the URL swap needs that exact URL inside processedImage's
            // output.
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "media_items":[${processedImage("a", 10).replace("https://cdn.example/a.jpg", photo.toURI().toString()).dropLast(1)},"width":"64","height":"48"}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun openEditor(person: Person): Pair<DrawingActivity, DrawingFragment> {
        // The 64 by 48 bitmap matches the width and height seeded on the server; it is saved as
        // JPEG at quality 90.
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val (viewer, _) = viewFirstItem(person)
        // The editor is opened only after the viewer's image view holds a drawable.
        person.waitUntil(15_000, "the picture shown") { viewer.findViewById<ImageView>(R.id.imageview_media).drawable != null }
        viewer.onOptionsItemSelected(RoboMenuItem(R.id.action_edit_image))
        val editor = person.followTo(DrawingActivity::class.java.name) as DrawingActivity
        // single() fails if the activity holds no DrawingFragment or more than one.
        val drawing = editor.supportFragmentManager.fragments.filterIsInstance<DrawingFragment>().single()
        // A background layer is the sign that the picture has loaded into the editor.
        person.waitUntil(10_000, "the picture in the editor") { drawing.binding.drawingView.layers.hasBackgroundLayer() }
        return editor to drawing
    }

    @Test
    fun aTapBesideThePenThicknessTrackKeepsThePenThickness() {
        val person = Person()
        val (editor, drawing) = openEditor(person)
        val b = drawing.binding
        // With tab 1 selected, the first button of the first floating group is clicked; that shows
        // the thickness control as child 1, checked below.
        b.tabLayout.getTabAt(1)!!.select()
        person.settle()
        (b.floatingControls.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        person.settle()
        val control = b.floatingControls.getChildAt(1)
        // A control with zero size would make the tap position computed below meaningless.
        assertTrue(control.isShown && control.width > 0 && control.height > 0)
        // Recorded before the tap and compared afterwards with a delta of 0, so any change fails.
        val thickness = b.drawingView.strokeSize
        // A tap on the control's left side, where its number shows, not on the track.
        val xy = IntArray(2).also { control.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        // DOWN and UP share one timestamp and one point, making a tap with no movement, 4 pixels
        // in from the control's left edge and halfway down.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            editor.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, xy[0] + 4f, xy[1] + control.height / 2f, 0))
        }
        person.settle()
        assertEquals(thickness, b.drawingView.strokeSize, 0f)
    }

    @Test
    fun aPictureTurnedTwiceIsTurnedAsBeforeAfterUndoAndRedo() {
        val person = Person()
        val (_, drawing) = openEditor(person)
        val b = drawing.binding
        val surface = b.drawingView
        // Selecting tab 1 and then tab 0 leaves the surface in the MOVING state asserted below.
        b.tabLayout.getTabAt(1)!!.select()
        b.tabLayout.getTabAt(0)!!.select()
        person.settle()
        assertEquals(EditorTool.MOVING, surface.state)
        // Uses the surface's centre and a radius of a quarter of its shorter side; for example, a
        // 400 by 300 surface gives cx 200, cy 150 and r 75.
        val (cx, cy, r) = Triple(surface.width / 2f, surface.height / 2f, minOf(surface.width, surface.height) / 4f)
        // Builds one touchscreen event with a finger pointer per point, pointer ids 0, 1 in order,
        // and the current uptime as both down and event time.
        fun touch(action: Int, vararg points: Pair<Float, Float>): MotionEvent {
            val time = SystemClock.uptimeMillis()
            val properties = Array(points.size) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(points.size) { i -> MotionEvent.PointerCoords().apply { x = points[i].first; y = points[i].second; pressure = 1f; size = 1f } }
            return MotionEvent.obtain(time, time, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
        }
        // One finger holds the middle, a second one turns 30 degrees around it.
        fun turn() {
            // second(d) is the point at d degrees on the circle of radius r around the centre:
            // second(0) is (cx + r, cy).
            val second = { degrees: Int -> Math.toRadians(degrees.toDouble()).let { cx + r * cos(it).toFloat() to cy + r * sin(it).toFloat() } }
            surface.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx to cy))
            // Pointer index 1 is shifted into the action, so the event reports the second finger
            // going down.
            surface.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx to cy, second(0)))
            (5..30 step 5).forEach { surface.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx to cy, second(it))) }
            // The second finger lifts at 30 degrees before the first, ending the two-finger
            // gesture.
            surface.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx to cy, second(30)))
            surface.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx to cy))
            person.settle()
        }
        // The picture is the layer labelled background_layer; single() fails if it is missing or
        // repeated.
        val picture = surface.layers.layers.single { it.label == "background_layer" }
        val start = picture.getRotation()
        turn()
        turn()
        val turned = picture.getRotation()
        // Two 30-degree turns give start plus 60, within 1 degree.
        assertEquals(start + 60f, turned, 1f)
        // shadowButtonSix is undo and shadowButtonFour is redo, as their content descriptions on
        // the next line confirm.
        val (undo, redo) = listOf(b.shadowButtonSix, b.shadowButtonFour)
        assertEquals(listOf("Undo", "Redo"), listOf(undo, redo).map { it.contentDescription.toString() })
        undo.performClick()
        person.settle()
        // One undo reverts only the last turn, leaving start plus 30.
        assertEquals(start + 30f, picture.getRotation(), 1f)
        redo.performClick()
        person.settle()
        // Redo returns to the rotation measured after both turns.
        assertEquals(turned, picture.getRotation(), 1f)
    }
}
