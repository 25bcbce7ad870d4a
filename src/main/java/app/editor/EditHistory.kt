/*
 * Keeps the ordered list of layers together with undo and redo stacks of LayerAction commands.
 * execute applies a command and starts a new branch. undo pops commands, reverts them and pushes
 * them onto the redo stack, and redo does the reverse, so a command moves between the two stacks.
 * Every mutation ends with notifyChanged, which emits through a LiveData so observers can refresh.
 */
package app.editor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.editor.layers.Layer
import app.layers.LayerAction
import app.layers.LayerAddAction
import app.layers.LayerBasedAction
import app.layers.LayerRemoveAction
import app.layers.LayerReorderAction
import java.util.LinkedList
import java.util.Stack

class EditHistory {

    /**
     * findLayerAt treats later entries as lying above earlier ones.
     */
    private val _layers = LinkedList<Layer>()
    val layers: List<Layer> get() = _layers

    private val _changes = MutableLiveData<Unit>()
    val changes: LiveData<Unit> get() = _changes
    private val undoStack = Stack<LayerAction>()
    private val redoStack = Stack<LayerAction>()

    val undoCommands: List<LayerAction> get() = undoStack
    val redoCommands: List<LayerAction> get() = redoStack

    // the flag is true when a command runs for the first time and false when it is redone
    private fun applyCommand(command: LayerAction, isUndo: Boolean) {
        when (command) {
            is LayerAddAction -> _layers.add(command.layer)
            is LayerRemoveAction -> _layers.removeAt(command.index)
            is LayerReorderAction -> {
                // Moves the layer as the list row was dragged, and revert moves it back. For
                // example, [A,B,C] with 0 to 2 becomes [B,C,A].
                _layers.add(command.toIndex, _layers.removeAt(command.fromIndex))
            }
            is LayerBasedAction -> command.apply(isUndo)
            else -> return
        }
    }

    fun clear() {
        _layers.clear()
        undoStack.clear()
        redoStack.clear()
        notifyChanged()
    }

    fun clearStacks() {
        undoStack.clear()
        redoStack.clear()
        notifyChanged()
    }

    fun execute(command: LayerAction) {
        undoStack.add(command)
        // A new command invalidates anything that was undone, so the redo history is discarded.
        if (redoStack.isNotEmpty()) {
            redoStack.clear()
        }
        applyCommand(command, isUndo = true)
        notifyChanged()
    }

    fun findLayerAt(x: Float, y: Float): Layer? {
        // Searches from the end, so the last unlocked layer in list order that contains the point
        // wins.
        return _layers.findLast {
            !it.isLocked && it.containsPoint(x, y)
        }
    }

    fun hasBackgroundLayer(): Boolean {
        return layers.any { it.label == "background_layer" }
    }

    private fun revertCommand(command: LayerAction) {
        // Undoing an add drops the last layer; this relies on LIFO undo order leaving the added
        // layer at the end of the list.
        when (command) {
            is LayerAddAction -> _layers.removeLast()
            is LayerRemoveAction -> _layers.add(command.index, command.layer)
            is LayerReorderAction -> {
                _layers.add(command.fromIndex, _layers.removeAt(command.toIndex))
            }
            is LayerBasedAction -> command.revert()
            else -> return
        }
    }

    fun redo(drawings: Int) {
        // Clamps the request to the stack size: redo(5) with 2 entries replays 2, and a count of 0
        // or less returns without notifying.
        val count = Math.min(drawings, redoStack.size)
        if (count < 1) return
        repeat(count) {
            val drawing = redoStack.pop()
            applyCommand(drawing, isUndo = false)
            undoStack.push(drawing)
        }
        notifyChanged()
    }

    fun undo(drawings: Int) {
        val count = Math.min(drawings, undoStack.size)
        if (count < 1) return
        repeat(count) {
            val drawing = undoStack.pop()
            revertCommand(drawing)
            redoStack.push(drawing)
        }
        notifyChanged()
    }

    fun notifyChanged() {
        // LiveData.setValue must run on the main thread, so every mutating method here must be
        // called there.
        _changes.value = null
    }
}
