/*
 * Variants carry their own data. Failure keeps its throwable private, so outside code can read
 * only its type.
 */
package app.ui.state

/**
 *  A representation of different view states
 */
sealed class UiState {
    object Idle : UiState()
    class Visible constructor(val visible: Boolean) : UiState()
    class Failure constructor(private val throwable: Throwable) : UiState()
    class Progress constructor(val progress: Int) : UiState()
    class Fraction constructor(val oneOf: Int, val total: Int) : UiState()
}
