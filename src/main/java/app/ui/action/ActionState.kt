/*
 * The three actions ActionObserver dispatches: start, a count update, and clear.
 */
package app.ui.action

sealed class ActionState {
    class CountAction(val count: Int) : ActionState()
    object StartAction : ActionState()
    object ClearAction : ActionState()
}
