/*
 * onViewCreated wires the editor surface to the shared view model. The drawing view draws the view
 * model's layer store, and the controls report back to the view model. LiveData pushes tool
 * settings into the views, and streams of one-shot events are collected in the view's scope. Each
 * history change redraws the surface, re-arms the back prompt and rebuilds the history rows. A
 * background picture is fitted once as a bottom layer with nothing to undo. Gallery picks are
 * loaded on the IO dispatcher.
 */
package com.ralbelia.editimage.ui.fragments

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.editor.EditorMainBinding
import app.editor.EditorTool
import app.editor.layers.BitmapLayer
import app.editor.layers.Layer
import app.graphics.FontCache
import app.layers.LayerAction
import app.layers.LayerAddAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.ralbelia.editimage.observers.ImagePickerLifecycleObserver
import com.ralbelia.editimage.ui.activities.DrawingViewModel
import com.ralbelia.editimage.ui.dialogs.debug.DebugDialog
import com.ralbelia.editimage.ui.dialogs.history.HistoryDialogFragment
import com.ralbelia.editimage.ui.dialogs.renamelayer.RenameLayerDialog
import com.ralbelia.editimage.ui.views.DrawingView
import editimage.R
import items.LayerItemModel
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The editor screen: the drawing surface, its tool tabs, the floating controls and the top buttons.
 * The state lives in the activity's [DrawingViewModel]; this fragment binds it to the views and
 * carries out the view model's one-shot events (undo, redo, history, layers, menu, save).
 */
class DrawingFragment : Fragment(), DebugDialog.DebugStateListener, RenameLayerDialog.LayerRenameCallback {

    lateinit var binding: EditorMainBinding

    /**
     * Throws if the fragment is not attached or if its activity is not an AppCompatActivity.
     */
    val hostActivity: AppCompatActivity get() = requireActivity() as AppCompatActivity

    /**
     * Shared with the activity, so the state outlives this fragment's view and a rotation.
     */
    private val viewModel: DrawingViewModel by activityViewModels()

    private lateinit var imagePicker: ImagePickerLifecycleObserver

    /**
     * Enabled while the drawing holds edits; a back press then asks before the edits are dropped.
     */
    inner class BackPressCallback : OnBackPressedCallback(false) {
        /**
         * Called after every history change and after the background layer is added; the callback
         * is enabled exactly when there is at least one step to undo.
         */
        fun refresh() {
            isEnabled = viewModel.layerStore.undoCommands.isNotEmpty()
        }

        override fun handleOnBackPressed() {
            // OK closes the editor through the view model; Cancel only dismisses the dialog and
            // leaves the edits.
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.discard_change)
                .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.onCloseClicked() }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    /**
     * Starts disabled and is reused across views; onViewCreated registers it against each view
     * lifecycle.
     */
    val backPressCallback = BackPressCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the activity's result registry and follows this fragment's lifecycle. It is built
        // here so it exists before onViewCreated observes its pickedImage.
        imagePicker = ImagePickerLifecycleObserver(requireActivity().activityResultRegistry)
        lifecycle.addObserver(imagePicker)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditorMainBinding.inflate(inflater, container, false)
        // Lets the layout's LiveData bindings update while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setEditorHandler(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because it is tied to the view lifecycle, the callback is removed when the view is
        // destroyed and added again with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        // The view draws the view model's history, so the layers survive a configuration change.
        binding.drawingView.layers = viewModel.layerStore
        binding.floatingControls.callback = viewModel
        binding.textEditContainer.onLayerCreateListener = viewModel
        binding.toolsInterceptor.callback = viewModel
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = viewModel.onToolTabSelected(tab)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        observeTools()
        observeHistory()
        imagePicker.pickedImage.observe(viewLifecycleOwner) { uri ->
            if (uri != null) {
                // Loading runs on the IO dispatcher in the view's scope, so it is cancelled if the
                // view goes away first.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    AddImageLoader(requireContext().contentResolver, uri, this@DrawingFragment).apply { invoke() }
                }
            }
        }
        launchCollectors()
    }

    private fun observeTools() {
        val drawingView = binding.drawingView
        drawingView.editingText.observe(viewLifecycleOwner) { binding.textEditContainer.isEditing = it }
        // Both editingText and toolMode set isEditing, and whichever fires last decides.
        viewModel.toolMode.observe(viewLifecycleOwner) { tool ->
            drawingView.state = tool
            binding.floatingControls.setActiveControlGroup(tool)
            binding.textEditContainer.isEditing = tool == EditorTool.TEXT
        }
        viewModel.colorLive.observe(viewLifecycleOwner) {
            drawingView.strokeColor = it
            binding.textEditContainer.color = it
        }
        viewModel.fillColorLive.observe(viewLifecycleOwner) { drawingView.fillColor = it }
        viewModel.penThicknessLive.observe(viewLifecycleOwner) { drawingView.strokeSize = it }
        viewModel.penHardnessLive.observe(viewLifecycleOwner) { drawingView.strokeHardness = it }
        viewModel.eraserThickness.observe(viewLifecycleOwner) { drawingView.eraseSize = it }
        viewModel.shapeLive.observe(viewLifecycleOwner) { drawingView.shape = it }
        viewModel.shapeThickness.observe(viewLifecycleOwner) { drawingView.shapeStrokeSize = it }
        // A null typeface leaves the current font in place.
        viewModel.fontResIdLive.observe(viewLifecycleOwner) { fontResId ->
            FontCache.loadTypeface(requireContext(), fontResId)?.let { binding.textEditContainer.fontFace = it }
        }
        // Open on a row of the layers sheet selects the layer; the person then names it. Each
        // selection opens the dialog once, so a view made again after a rotation opens no other.
        viewModel.selectedLayer.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { RenameLayerDialog().show(parentFragmentManager, "RenameLayerDialog") }
        }
    }

    /**
     * Each history change redraws the surface and rebuilds the rows of the history dialog: the
     * undo side first (the latest step on top), then the redo side.
     */
    private fun observeHistory() {
        val store = viewModel.layerStore
        // Runs on every store change while the view is active: it redraws, re-arms the back
        // prompt, then rebuilds all history rows from both stacks.
        store.changes.observe(viewLifecycleOwner) {
            binding.drawingView.invalidate()
            backPressCallback.refresh()
            val undo = store.undoCommands.asReversed().mapIndexed { index, action ->
                historyItem(action, store.redoCommands.size - index - 2, false)
            }
            val redo = store.redoCommands.asReversed().mapIndexed { index, action ->
                historyItem(action, store.undoCommands.size - index - 1, true)
            }
            viewModel.setToolItems(undo + redo)
        }
    }

    /**
     * Each row takes its text and icon from the action's describe, plus the step count and whether
     * it sits on the redo side.
     */
    private fun historyItem(action: LayerAction, steps: Int, isRedo: Boolean): LayerItemModel {
        val info = action.describe(resources)
        return LayerItemModel(info.action, info.icon, steps, isRedo)
    }

    /**
     * Each stream is launched in its own coroutine in the view's scope, so all of them stop when
     * the view is destroyed; STARTED is the state each one is given to collect in.
     */
    private fun launchCollectors() {
        val owner = viewLifecycleOwner
        val started = Lifecycle.State.STARTED
        owner.lifecycleScope.launch { BitmapCollectorLauncher(this@DrawingFragment, started, viewModel.bitmapFlow, this@DrawingFragment)() }
        // map { } reduces each event to Unit, since only the fact that it happened is used.
        owner.lifecycleScope.launch { UndoCollectorLauncher(this@DrawingFragment, started, viewModel.undoEvents.map { }, this@DrawingFragment)() }
        owner.lifecycleScope.launch { RedoCollectorLauncher(this@DrawingFragment, started, viewModel.redoEvents.map { }, this@DrawingFragment)() }
        owner.lifecycleScope.launch {
            repeatOnLifecycle(started) {
                // repeatOnLifecycle starts this collector each time the view reaches STARTED and
                // cancels it when the view drops below that state.
                StateCollectorCoroutine(viewModel.undoRedoLongClickEvents.map { }, this@DrawingFragment).apply { invoke() }
            }
        }
        owner.lifecycleScope.launch { collectLayers(viewModel.textLayerEvents, started) }
        owner.lifecycleScope.launch { collectLayersSheet(viewModel.layerEvents.map { }, started) }
        owner.lifecycleScope.launch { collectPopupMenu(viewModel.moreEvents.map { }, started) }
        owner.lifecycleScope.launch { collectSave(viewModel.saveEvents.map { }, started) }
        launchControlCollection(viewModel.closeControlsEvents.map { })
    }

    fun showHistoryDialog() {
        HistoryDialogFragment.createInstance().show(parentFragmentManager, "HistoryDialog")
    }

    /**
     * The "more" menu: add a picture from the gallery as a new layer, or pick the debug drawing.
     */
    fun showPopupMenu() {
        val popup = PopupMenu(requireContext(), binding.shadowButtonThree, Gravity.END)
        popup.menu.add(0, MENU_ADD_IMAGE, 0, R.string.choose_from_photo_library)
        popup.menu.add(0, MENU_DEBUG, 1, "Debug state")
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                MENU_ADD_IMAGE -> imagePicker.launchPicker()
                // The dialog starts on the current debug state, and a choice comes back through
                // onDebugStateSelected.
                MENU_DEBUG -> DebugDialog(binding.drawingView.debugState).show(parentFragmentManager, "DebugDialog")
            }
            true
        }
        popup.show()
    }

    override fun onDebugStateSelected(state: DrawingView.DebugState) {
        binding.drawingView.debugState = state
    }

    /**
     * Notifying the store runs the history observer again, which redraws the surface and rebuilds
     * the history rows.
     */
    override fun onLayerRenamed(layer: Layer) = viewModel.layerStore.notifyChanged()

    /**
     * Writes the drawing, cut to the background picture, as a JPEG in the cache folder and closes
     * the editor with that file's URI.
     */
    suspend fun saveImage() {
        // The drawing is exported on the calling dispatcher; only the file write moves to IO.
        val bitmap = binding.drawingView.export(true)
        // A millisecond timestamp in the name keeps saves from overwriting each other unless two
        // fall in the same millisecond.
        val file = File(requireContext().cacheDir, "drawing_${System.currentTimeMillis()}.jpg")
        withContext(Dispatchers.IO) {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        }
        // Emitted only after the JPEG is fully written, since withContext returns only when the
        // write ends.
        viewModel.closeFlow.emit(Uri.fromFile(file).toString())
    }

    /**
     * The picture being edited becomes the bottom layer, fitted and centred in the view. It is not
     * an edit, so it leaves nothing to undo.
     */
    fun addBackgroundLayerFrom(bitmap: Bitmap) {
        val drawingView = binding.drawingView
        // If the store already holds a background layer, the call does nothing.
        if (drawingView.layers.hasBackgroundLayer()) return
        // Posted so the view's width and height are known. A 2000 by 1000 bitmap in a 1080 by 1920
        // view gets scale min(0.54, 1.92) = 0.54, so it is sized 1080 by 540 and placed at x 0, y
        // 690.
        drawingView.post {
            val scale = minOf(drawingView.width / bitmap.width.toFloat(), drawingView.height / bitmap.height.toFloat())
            val width = bitmap.width * scale
            val height = bitmap.height * scale
            val layer = BitmapLayer.create(
                bitmap, (drawingView.width - width) / 2f, (drawingView.height - height) / 2f, width, height
            )
            layer.label = BACKGROUND_LAYER
            drawingView.addCommand(LayerAddAction(layer))
            // Clearing both stacks leaves the add with nothing to undo, and the refresh then keeps
            // back presses from asking.
            drawingView.layers.clearStacks()
            backPressCallback.refresh()
        }
    }

    /**
     * Turns the decoded bitmap upright as its EXIF orientation says; other values leave it as is.
     */
    fun applyExifOrientation(bitmap: Bitmap, orientation: Int): Bitmap {
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            // Transpose is a quarter turn clockwise followed by a horizontal mirror; transverse is
            // three quarter turns followed by the same mirror.
            ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.postRotate(90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.postRotate(270f); matrix.postScale(-1f, 1f) }
            else -> return bitmap
        }
        // createBitmap sizes the result to the transformed bounds, so a quarter turn swaps width
        // and height; filtering smooths the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    companion object {
        private const val MENU_ADD_IMAGE = 1
        private const val MENU_DEBUG = 2
        private const val BACKGROUND_LAYER = "background_layer"

        fun newInstance() = DrawingFragment()
    }
}
