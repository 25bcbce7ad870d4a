/*
 * Holds the drawing editor's tool settings and turns UI clicks into one-shot events for the
 * screen. Settings sit in MutableLiveData seeded with defaults and are exposed read-only. The
 * floating controls write them through the update callbacks and read them back through the
 * overridden properties. Button handlers launch in viewModelScope and emit on MutableSharedFlows
 * with no replay, so only collectors active at that moment see an event. The layer list and
 * undo/redo availability are recomputed from layerStore whenever its changes source fires.
 */
package com.ralbelia.editimage.ui.activities

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.editor.ControlItem
import app.editor.DrawingColor
import app.editor.DrawingMedia
import app.editor.EditHistory
import app.editor.EditorTool
import app.editor.ShapeType
import app.editor.layers.Layer
import app.utils.Event
import items.LayerItemModel
import items.ToolItemModel
import com.google.android.material.tabs.TabLayout
import com.ralbelia.editimage.ui.views.DrawingEditTextViewContainer
import com.ralbelia.editimage.ui.views.ToolsInterceptorView
import com.ralbelia.editimage.ui.views.containers.floatingcontrols.FloatingControlsView
import fonts.FontResources
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DrawingViewModel: ViewModel(),
    FloatingControlsView.Callback,
    DrawingEditTextViewContainer.OnLayerCreateListener,
    ToolsInterceptorView.Callback {

    val controlCommands get() = _controlCommands
    private val _controlCommands = MutableLiveData<DrawingMedia>()
    /**
     * Unlike the event streams below, bitmapFlow and closeFlow are returned as the
     * MutableSharedFlow itself, so callers can emit on them too.
     */
    val bitmapFlow get() = _bitmapFlow
    private val _bitmapFlow = MutableSharedFlow<Bitmap>()
    val closeFlow get() = _closeFlow
    private val _closeFlow = MutableSharedFlow<String?>()

    val toolMode: LiveData<EditorTool>      get() = _toolMode
    val colorLive: LiveData<DrawingColor>   get() = _color
    val penThicknessLive: LiveData<Float>   get() = _penThickness
    val penHardnessLive: LiveData<Float>    get() = _penHardness
    val eraserThickness: LiveData<Float>    get() = _eraserThickness
    val fontResIdLive: LiveData<Int>        get() = _fontResId
    val shapeLive: LiveData<ShapeType>      get() = _shape
    val shapeThickness: LiveData<Float>     get() = _shapeThickness
    val fillColorLive: LiveData<DrawingColor> get() = _fillColor
    val toolsVisible: LiveData<Boolean>     get() = _toolsVisible

    /**
     * The floating controls read these seeds before any update arrives, for example a pen
     * thickness of 30f with hardness 1f, and a transparent fill so shapes start unfilled.
     */
    private val _toolMode           = MutableLiveData(EditorTool.MOVING)
    private val _color              = MutableLiveData(DrawingColor(Color.WHITE))
    private val _penThickness       = MutableLiveData(30f)
    private val _penHardness        = MutableLiveData(1f)
    private val _eraserThickness    = MutableLiveData(30f)
    private val _fontResId          = MutableLiveData(FontResources.DEFAULT_FONT_RES_ID)
    private val _shape              = MutableLiveData(ShapeType.RECTANGLE)
    private val _shapeThickness     = MutableLiveData(30f)
    private val _fillColor          = MutableLiveData(DrawingColor(Color.TRANSPARENT))
    private val _toolsVisible       = MutableLiveData(true)

    /**
     * Each access wraps the same private flow in a new read-only view, so every collector shares
     * one stream.
     */
    val undoEvents               get() = undoFlow.asSharedFlow()
    val redoEvents               get() = redoFlow.asSharedFlow()
    val undoRedoLongClickEvents  get() = undoRedoLongClickFlow.asSharedFlow()
    val layerEvents              get() = layerFlow.asSharedFlow()
    val saveEvents               get() = saveFlow.asSharedFlow()
    val moreEvents               get() = moreFlow.asSharedFlow()
    val textLayerEvents          get() = textLayerFlow.asSharedFlow()
    val closeControlsEvents      get() = closeControlsFlow.asSharedFlow()

    /**
     * Typed Unit? and emitted with null, these carry no data and only signal that a click
     * happened; with no replay, a click while nothing collects is dropped.
     */
    private val undoFlow              = MutableSharedFlow<Unit?>()
    private val redoFlow              = MutableSharedFlow<Unit?>()
    private val undoRedoLongClickFlow = MutableSharedFlow<Unit?>()
    private val layerFlow             = MutableSharedFlow<Unit?>()
    private val saveFlow              = MutableSharedFlow<Unit?>()
    private val moreFlow              = MutableSharedFlow<Unit?>()
    private val textLayerFlow         = MutableSharedFlow<Layer>()
    private val closeControlsFlow     = MutableSharedFlow<Unit?>()

    val controlsOpen: LiveData<Boolean> get() = _controlsOpen
    /**
     * Has no initial value, so it is null until the first onControlChange; closeControlsIfOpen
     * treats null the same as closed.
     */
    private val _controlsOpen       = MutableLiveData<Boolean>()

    /* Layers */
    val layerStore: EditHistory = EditHistory()
    val toolItems: LiveData<List<LayerItemModel>> get() = _toolItems
    private val _toolItems = MutableLiveData<List<LayerItemModel>>()
    /**
     * Rebuilds the whole list from layerStore.layers on every change rather than patching single
     * entries.
     */
    val layerItems: LiveData<List<ToolItemModel>> = MediatorLiveData<List<ToolItemModel>>().apply {
        addSource(layerStore.changes){
            value = layerStore.layers.map { ToolItemModel.fromLayer(it) }
        }
    }
    /**
     * Like canUndo, this stays null until layerStore.changes first emits, because a
     * MediatorLiveData starts without a value.
     */
    val canRedo: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(layerStore.changes){
            value = layerStore.redoCommands.isNotEmpty()
        }
    }
    val canUndo: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(layerStore.changes){
            value = layerStore.undoCommands.isNotEmpty()
        }
    }
    val selectedLayer: LiveData<Event<Layer>> get() = _selectedLayer
    private val _selectedLayer      = MutableLiveData<Event<Layer>>()

    /** The floating controls read the current values; each LiveData starts with a value. */
    override val color: DrawingColor get() = _color.value!!
    override val fillColor: DrawingColor get() = _fillColor.value!!
    /**
     * These three return the stored value as-is, so a null here would reach the controls instead
     * of throwing.
     */
    override val fontResId: Int? get() = _fontResId.value
    override val penHardness: Float? get() = _penHardness.value
    override val penThickness: Float? get() = _penThickness.value
    override val shape: ShapeType get() = _shape.value!!

    /**
     * Any non-null control marks the panel open and null marks it closed; closeControlsIfOpen
     * depends on this flag.
     */
    override fun onControlChange(control: ControlItem?) {
        _controlsOpen.value = control != null
    }

    override fun onControlUpdateColor(color: DrawingColor) { _color.value = color }
    override fun onControlUpdateEraserThickness(thickness: Float) { _eraserThickness.value = thickness }
    override fun onControlUpdateFillColor(color: DrawingColor) { _fillColor.value = color }
    override fun onControlUpdateFont(fontResId: Int) { _fontResId.value = fontResId }
    override fun onControlUpdatePenHardness(hardness: Float) { _penHardness.value = hardness }
    override fun onControlUpdatePenThickness(thickness: Float) { _penThickness.value = thickness }
    override fun onControlUpdateShape(shape: ShapeType) { _shape.value = shape }
    override fun onControlUpdateShapeThickness(thickness: Float) { _shapeThickness.value = thickness }

    /**
     * Only forwards the new text layer to textLayerEvents collectors; nothing here adds it to
     * layerStore.
     */
    override fun onCreateTextLayer(layer: Layer) {
        viewModelScope.launch { textLayerFlow.emit(layer) }
    }

    override fun onToolsInterceptorTouched() {
        closeControlsIfOpen()
    }

    fun onCloseClicked() {
        viewModelScope.launch { closeFlow.emit(null) }
    }

    fun onToolsLayerClicked(){
        viewModelScope.launch { layerFlow.emit(null) }
    }

    /**
     * Returns true so the click callback reports the event as handled.
     */
    fun onToolsMoreClicked(): Boolean{
        viewModelScope.launch { moreFlow.emit(null) }
        return true
    }

    fun onToolsRedoClicked(){
        viewModelScope.launch { redoFlow.emit(null) }
    }

    fun onToolsSaveClicked(){
        viewModelScope.launch { saveFlow.emit(null) }
    }

    fun onToolsUndoClicked(){
        viewModelScope.launch { undoFlow.emit(null) }
    }

    /**
     * Returning true reports the long click as consumed.
     */
    fun onToolsUndoRedoLongClicked(): Boolean{
        viewModelScope.launch { undoRedoLongClickFlow.emit(null) }
        return true
    }

    /**
     * getOrNull means a negative or out-of-range index leaves the selection unchanged instead of
     * throwing.
     */
    fun selectLayer(index: Int){ layerStore.layers.getOrNull(index)?.let { _selectedLayer.value = Event(it) }}

    /**
     * Converts an item's steps into a count for layerStore. Redo items use undoCommands.size minus
     * steps: with 5 undo commands and steps 2, redo(3). Other items use redoCommands.size minus
     * steps minus 1: with 4 redo commands and steps 1, undo(2).
     */
    fun removeItem(item: LayerItemModel){
        if (item.isRedo){
            val undoSteps = layerStore.undoCommands.size
            layerStore.redo(undoSteps - item.steps)
        } else {
            val maxIndex = layerStore.redoCommands.size
            val offset = item.steps
            layerStore.undo(maxIndex - offset - 1)
        }
    }

    /**
     * A null value counts as not true, so the first toggle from null sets true.
     */
    fun toggleToolsVisible(){ _toolsVisible.value = _toolsVisible.value != true }

    fun setToolItems(items: List<LayerItemModel>){ _toolItems.value = items }

    /**
     * Only the tab's position is used, so the tab order in the layout must match toolFromPosition.
     */
    fun onToolTabSelected(tab: TabLayout.Tab){
        _toolMode.value = toolFromPosition(tab.position)
    }

    /**
     * Positions 0 to 4 map to tools in tab order; any other position falls back to MOVING, so a
     * tab added without a case here selects moving mode.
     */
    private fun toolFromPosition(id: Int): EditorTool {
        return when(id){
            0 -> EditorTool.MOVING
            1 -> EditorTool.DRAWING
            2 -> EditorTool.TEXT
            3 -> EditorTool.ERASE
            4 -> EditorTool.SHAPE
            else -> EditorTool.MOVING
        }
    }

    /**
     * Does not change _controlsOpen itself; the flag turns false only when the controls later
     * report onControlChange(null).
     */
    private fun closeControlsIfOpen(){
        if (_controlsOpen.value == true){
            viewModelScope.launch { closeControlsFlow.emit(null) }
        }
    }

}
