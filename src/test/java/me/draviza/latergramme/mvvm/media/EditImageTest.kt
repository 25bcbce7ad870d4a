package me.draviza.latergramme.mvvm.media

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.SystemClock
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.editor.layers.RenderNodeLayer
import app.layers.TransformAction
import app.ui.reorder.DragSwipeCallback
import app.ui.reorder.ItemViewHolder
import app.ui.reorder.ReorderableListAdapter
import com.ralbelia.editimage.ui.activities.DrawingActivity
import com.ralbelia.editimage.ui.dialogs.debug.DebugDialog
import com.ralbelia.editimage.ui.fragments.DrawingFragment
import com.ralbelia.editimage.ui.views.DrawingView
import me.draviza.latergramme.mvvm.media.itemview.view.ViewMediaActivity
import com.ralbelia.editimage.ui.views.subcontrols.colorselector.ColorSelectorView
import me.draviza.latergramme.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.fakes.RoboMenuItem
import start.Person
import stubs.server.StandInServer
import java.io.File

/** Editing an image, from the program's start: a media item's "edit", a stroke drawn, saved and uploaded to the library. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class EditImageTest {

    companion object {
        private lateinit var server: StandInServer
        private val photo = File(System.getProperty("java.io.tmpdir"), "edit-image-test-beach.jpg")

        @BeforeClass
        @JvmStatic
        fun startServer() {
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

    /** Signs in and opens the seeded picture (not one a case uploaded) in the editor: the viewer, the editor and its drawing. */
    private fun openEditor(person: Person): Triple<ViewMediaActivity, DrawingActivity, DrawingFragment> {
        // The picture the app downloads to show the item (a local file stands in for the CDN).
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val (viewer, _) = viewFirstItem(person) { it.createdTime == 10L }
        person.waitUntil(15_000, "the picture shown") { viewer.findViewById<ImageView>(R.id.imageview_media).drawable != null }
        viewer.onOptionsItemSelected(RoboMenuItem(R.id.action_edit_image))
        val editor = person.followTo(DrawingActivity::class.java.name) as DrawingActivity
        val drawing = editor.supportFragmentManager.fragments.filterIsInstance<DrawingFragment>().single()
        person.waitUntil(10_000, "the picture in the editor") { drawing.binding.drawingView.layers.hasBackgroundLayer() }
        return Triple(viewer, editor, drawing)
    }

    @Test
    fun theDebugAndRenameDialogsOutliveATurnOfThePhone() {
        val person = Person()
        val (_, editor, _) = openEditor(person)
        fun dialog(tag: String) = ((person.screen as DrawingActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog as AlertDialog?
        fun drawing() = (person.screen as DrawingActivity).supportFragmentManager.fragments.filterIsInstance<DrawingFragment>().single()
        // Made again with the phone turned, the debug dialog still checks the state it opened on, and a choice reaches the drawing.
        DebugDialog(DrawingView.DebugState.LINES).show(editor.supportFragmentManager, "DebugDialog")
        person.settle()
        person.turn()
        assertEquals(1, dialog("DebugDialog")!!.listView.checkedItemPosition)
        dialog("DebugDialog")!!.listView.performItemClick(null, 2, 2)
        person.settle()
        assertEquals(DrawingView.DebugState.ALL, drawing().binding.drawingView.debugState)
        // Open on a layer's row: made again with the phone turned, the rename dialog renames that layer, once; a later turn brings it back no more.
        drawing().binding.shadowButtonTwo.performClick()
        person.settle()
        fun openRow() = (person.screen as DrawingActivity).supportFragmentManager.findFragmentByTag("LayersBottomSheet")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .let { (it.findViewHolderForAdapterPosition(0) as ItemViewHolder).onMenuItemClick(RoboMenuItem(R.id.openMenuItem)) }.also { person.settle() }
        openRow()
        person.turn()
        val layer = drawing().binding.drawingView.layers.layers[0]
        assertEquals(layer.name, dialog("RenameLayerDialog")!!.findViewById<EditText>(R.id.editText)!!.text.toString())
        dialog("RenameLayerDialog")!!.findViewById<EditText>(R.id.editText)!!.setText("Sky")
        dialog("RenameLayerDialog")!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        person.settle()
        assertEquals(listOf("Sky", null), listOf(layer.name, dialog("RenameLayerDialog")))
        person.turn()
        assertEquals(null, dialog("RenameLayerDialog"))
        // Made again after the process ended with the dialog open, the editor has no layer chosen to rename: the dialog closes.
        openRow()
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(person.screen, it) }
        val restored = Robolectric.buildActivity(DrawingActivity::class.java, person.screen.intent).setup(saved).get()
        person.settle()
        assertEquals(null, restored.supportFragmentManager.findFragmentByTag("RenameLayerDialog"))
    }

    @Test
    fun anEditedImageIsSavedAndUploadedToTheLibrary() {
        val person = Person()
        val (viewer, editor, drawing) = openEditor(person)
        val surface = drawing.binding.drawingView
        val b = drawing.binding
        assertEquals(listOf("Move", "Draw", "Text", "Erase", "Shape"), (0 until 5).map { b.tabLayout.getTabAt(it)!!.text.toString() })
        val tools = listOf(b.shadowButtonOne, b.shadowButtonSix, b.shadowButtonFour, b.shadowButtonTwo, b.shadowButtonFive, b.shadowButtonThree)
        assertEquals(listOf("Close", "Undo", "Redo", "Layers", "Save", "More"), tools.map { it.contentDescription.toString() })
        assertEquals(6, tools.map { it.drawable.constantState }.toSet().size)
        // Draw, Text and Shape: the controls' icons are tinted one colour, so only their shapes tell them apart.
        fun iconShape(button: View) = ((button as ImageView).drawable as BitmapDrawable).bitmap.let { icon ->
            IntArray(icon.width * icon.height).also { icon.getPixels(it, 0, icon.width, 0, 0, icon.width, icon.height) }.map { it ushr 24 }
        }
        mapOf(1 to 3, 2 to 2, 4 to 4).forEach { (tab, count) ->
            b.tabLayout.getTabAt(tab)!!.select()
            person.settle()
            val buttons = (b.floatingControls.getChildAt(0) as ViewGroup).children.toList()
            assertEquals(count, buttons.count { it.isShown && it.width > 0 && it.height > 0 })
            assertEquals(count, buttons.map(::iconShape).toSet().size)
        }
        // The colour control (Draw, Text, Shape) shows several swatches a person can see and tap (1x1 px before); the font list several fonts at once.
        fun openControl(tab: Int, button: Int): ViewGroup {
            b.tabLayout.getTabAt(tab)!!.select()
            person.settle()
            (b.floatingControls.getChildAt(0) as ViewGroup).getChildAt(button).performClick()
            person.settle()
            return (b.floatingControls.getChildAt(1) as ViewGroup).getChildAt(0) as ViewGroup
        }
        mapOf(1 to 1, 2 to 1, 4 to 2).forEach { (tab, button) ->
            val swatches = openControl(tab, button).children.map { (it as ViewGroup).getChildAt(0) }.toList()
            assertTrue(swatches.size > 3 && swatches.all { it.isShown && it.width > 1 && it.height > 1 })
        }
        assertTrue(openControl(2, 0).children.count { it.isShown && it.height > 0 } > 3)
        // The colour picker (the Draw tab's colour list, first row) opens at the current colour, its preview shows the colour being made, and each label names what its slider sets.
        (openControl(1, 1) as RecyclerView).run { scrollToPosition(0); person.settle(); findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        person.settle()
        val picker = (editor.supportFragmentManager.findFragmentByTag("ColorPickerDialogFragment") as DialogFragment).dialog as AlertDialog
        val current = b.floatingControls.callback!!.color.color!!
        val (hex, preview) = picker.findViewById<EditText>(R.id.valueInput)!! to picker.findViewById<ImageView>(R.id.color_preview)!!
        assertEquals(listOf(String.format("#%06X", 0xFFFFFF and current), current, true), listOf(hex.text.toString(), preview.backgroundTintList?.defaultColor, preview.background != null && preview.drawable == null))
        assertTrue(listOf(R.id.alphaLabel, R.id.opacityLabel, R.id.sizeLabel).all { picker.findViewById<TextView>(it)!!.text.isNotEmpty() })
        hex.requestFocus()
        hex.setText("#3366CC")
        person.settle()
        assertEquals(0xFF3366CC.toInt(), preview.backgroundTintList?.defaultColor)
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        person.settle()
        // The Shape tab's list shows each shape by its own icon.
        val shapes = openControl(4, 0).children.map(::iconShape).toList()
        assertTrue(shapes.size > 3 && shapes.toSet().size == shapes.size)
        drawing.binding.tabLayout.getTabAt(1)!!.select()
        person.settle()
        // The hardness control (the ring) shows its slider; a drag on it sets the next stroke's hardness.
        val ring = (b.floatingControls.getChildAt(0) as ViewGroup).getChildAt(2)
        ring.performClick()
        person.settle()
        val slider = (b.floatingControls.getChildAt(1) as ViewGroup).getChildAt(0)
        assertTrue(slider.isShown && slider.width > 0 && slider.height > 0)
        val xy = IntArray(2).also { slider.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach { action ->
            editor.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, action, xy[0] + slider.width / 2f, xy[1] + slider.height / 4f, 0))
        }
        person.settle()
        assertEquals(0.47f, surface.strokeHardness, 0.03f)
        ring.performClick()
        person.settle()
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 30f, MotionEvent.ACTION_UP to 40f).forEach { (action, at) ->
            surface.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at, at, 0))
        }
        person.settle()
        assertEquals(1, surface.layers.undoCommands.size)
        // Undo looks lit and takes taps once there is a stroke to undo; Redo only after an undo.
        val (undo, redo) = listOf("Undo", "Redo").map { word -> tools.single { it.contentDescription == word } }
        val lit = editor.getColor(R.color.editor_tool_enabled)
        fun undoRedoLit() = listOf(undo, redo).map { it.isClickable to (it.imageTintList?.defaultColor == lit) }
        assertEquals(listOf(true to true, false to false), undoRedoLit())
        undo.performClick()
        person.settle()
        assertEquals(0, surface.layers.undoCommands.size)
        assertEquals(listOf(false to false, true to true), undoRedoLit())
        redo.performClick()
        person.settle()
        assertEquals(1, surface.layers.undoCommands.size)
        assertEquals(listOf(true to true, false to false), undoRedoLit())
        // A brush texture (the Draw tab's colour list, right after the picker) paints a stroke.
        (b.floatingControls.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        person.settle()
        val swatches = b.floatingControls.children.filterIsInstance<ColorSelectorView>().single().getChildAt(0) as RecyclerView
        swatches.scrollToPosition(1)
        person.settle()
        swatches.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        listOf(MotionEvent.ACTION_DOWN to 60f, MotionEvent.ACTION_MOVE to 130f, MotionEvent.ACTION_UP to 200f).forEach { (action, at) ->
            surface.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at, at, 0))
        }
        person.settle()
        assertEquals(2, surface.layers.undoCommands.size)
        // Erase tab: a drag across the textured stroke clears the drag's line out of the stroke's own picture (what the export draws), and Undo brings the stroke back whole.
        b.tabLayout.getTabAt(3)!!.select()
        person.settle()
        val stroke = surface.layers.layers.last() as RenderNodeLayer
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 30f, MotionEvent.ACTION_UP to 60f).forEach { (action, at) ->
            surface.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 160f - at, 100f + at, 0))
        }
        person.settle()
        fun cleared() = shadowOf(Canvas().also { stroke.drawContent(it, true) }).let { drawn ->
            (0 until drawn.pathPaintHistoryCount).filter { drawn.getDrawnPathPaint(it).xfermode != null }.map { RectF().also { r -> drawn.getDrawnPath(it).computeBounds(r, true) } }
        }
        assertEquals(listOf(3, listOf(RectF(100f, 100f, 160f, 160f))), listOf(surface.layers.undoCommands.size, cleared()))
        undo.performClick()
        person.settle()
        assertEquals(listOf(2, emptyList<RectF>()), listOf(surface.layers.undoCommands.size, cleared()))
        // Text tab: a text ended by a tap beside it is kept, and a tap on the picture then starts a second one.
        b.tabLayout.getTabAt(2)!!.select()
        person.settle()
        val texts = surface.layers.undoCommands.size
        (b.textEditContainer.getChildAt(0) as android.widget.EditText).setText("Hello")
        fun tap(x: Float, y: Float) {
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { b.root.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, surface.top + y, 0)) }
            person.settle()
        }
        tap(10f, surface.height / 2f)
        assertEquals(listOf(texts + 1, false), listOf(surface.layers.undoCommands.size, b.textEditContainer.isShown))
        // The kept text is drawn white (the default colour) at the middle of the picture, in the drawing's own coordinates.
        val kept = surface.layers.layers.last()
        val drawn = shadowOf(Canvas().also { kept.drawOn(it, false) }).getDrawnTextEvent(0)
        assertEquals(listOf(Color.WHITE, surface.width / 2f, surface.height / 2f), listOf(drawn.paint.color, kept.center.x, kept.center.y))
        // A transform that doubled the text, reverted, halves it again and keeps its angle; applied, doubles it back.
        val (size, angle) = kept.boundingBox.width() to kept.getRotation()
        val transform = TransformAction(kept, kept.center, kept.center, 1f, 2f, angle, angle)
        transform.revert()
        assertEquals(listOf(size / 2, angle), listOf(kept.boundingBox.width(), kept.getRotation()))
        transform.apply(false)
        assertEquals(size, kept.boundingBox.width(), 0.01f)
        tap(surface.width / 2f, surface.height / 2f)
        assertEquals(listOf(texts + 1, true, true), listOf(surface.layers.undoCommands.size, b.textEditContainer.isShown, b.textEditContainer.getChildAt(0).isFocused))
        // History (long press on Undo): readable rows; a tap on the earliest goes back to before it, one on the last forward again.
        undo.performLongClick()
        person.settle()
        val history = editor.supportFragmentManager.findFragmentByTag("HistoryDialog") as DialogFragment
        fun rows(fragment: Fragment) = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).children.toList()
        fun shown(views: List<View>) = views.all { it.isShown && it.width > 0 && it.height > 0 }
        val labels = rows(history).map { (it as ViewGroup).children.filterIsInstance<TextView>().single() }
        assertTrue(rows(history).size == texts + 1 && shown(rows(history) + labels) && labels.all { it.text.isNotBlank() })
        rows(history).last().performClick()
        person.settle()
        assertEquals(0, surface.layers.undoCommands.size)
        rows(history).last().performClick()
        person.settle()
        assertEquals(texts + 1, surface.layers.undoCommands.size)
        history.dismiss()
        // Layers: a row for each layer, with a size; Delete on a row removes its layer, Open renames it.
        b.shadowButtonTwo.performClick()
        person.settle()
        val sheet = editor.supportFragmentManager.findFragmentByTag("LayersBottomSheet") as DialogFragment
        val count = surface.layers.layers.size
        assertTrue(rows(sheet).size == count && shown(rows(sheet)))
        fun rowMenu(id: Int) = (sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildViewHolder(rows(sheet).last()) as ItemViewHolder).onMenuItemClick(RoboMenuItem(id)).also { person.settle() }
        rowMenu(R.id.deleteMenuItem)
        assertEquals(count - 1, surface.layers.layers.size)
        undo.performClick()
        rowMenu(R.id.openMenuItem)
        val rename = (editor.supportFragmentManager.findFragmentByTag("RenameLayerDialog") as DialogFragment).dialog as AlertDialog
        rename.findViewById<EditText>(R.id.editText)!!.setText("Sky")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        person.settle()
        assertTrue(ArrayList<View>().also { sheet.requireView().findViewsWithText(it, "Sky", View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown })
        // A row dragged from the first place to the third moves there, in the layers and on the list, and a later
        // release (as after a swipe) moves nothing again.
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val names = surface.layers.layers.map { it.label ?: it.name }
        assertTrue(names.size >= 3)
        val drag = DragSwipeCallback()
        val dragged = list.findViewHolderForAdapterPosition(0)!!
        drag.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG)
        (1..2).forEach { drag.onMove(list, dragged, list.findViewHolderForAdapterPosition(it)!!); person.settle() }
        drag.clearView(list, dragged)
        person.settle()
        drag.clearView(list, list.findViewHolderForAdapterPosition(1)!!)
        person.settle()
        val moved = listOf(names[1], names[2], names[0]) + names.drop(3)
        assertEquals(listOf(moved, moved), listOf(surface.layers.layers.map { it.label ?: it.name }, (list.adapter as ReorderableListAdapter).dataSource.map { it.label }))
        sheet.dismiss()
        person.settle()
        drawing.binding.shadowButtonFive.performClick()
        person.waitUntil(10_000, "the editor closed") { editor.isFinishing }
        assertEquals(DrawingActivity.RESULT_CODE_SUCCESS, shadowOf(editor).resultCode)
        shadowOf(viewer).receiveResult(editor.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        person.waitUntil(30_000, "the edited image on the server") { server.table("media_items").all().size == 2 }
        assertEquals("image", server.table("media_items").all().last().get("media_type").asString)
    }
}
