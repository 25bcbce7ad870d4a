package app.prompt

/**
 * Available focal shapes for [PromptDialog].
 */
sealed class FocalShape {
    /**
     * A circle shaped focal.
     */
    object FocalCircle : FocalShape()
}
