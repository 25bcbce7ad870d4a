/*
 * Lists the editing modes the editor can be in.
 */
package app.editor

enum class EditorTool {
    MOVING, DRAWING, TEXT, ERASE, SHAPE
}
