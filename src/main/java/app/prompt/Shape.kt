package app.prompt

/**
 * Available shapes for [PromptDialog].
 */
sealed class Shape {
    /**
     * A circle shaped prompt.
     */
    object Circle : Shape()

    /**
     * A rounded rectangle shaped prompt.
     */
    object RoundedRectangle : Shape()

    /**
     * A rectangle shaped prompt.
     */
    object Rectangle : Shape()
}
