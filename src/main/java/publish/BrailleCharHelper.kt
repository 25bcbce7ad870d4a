package publish

/**
 * Keeps a caption's blank lines when it is pasted into Instagram, which drops empty lines: each
 * empty line gets the invisible Braille blank (U+2800).
 */
object BrailleCharHelper {
    private const val BRAILLE_BLANK = "\u2800"

    fun modify(text: String?): String? =
        text?.lines()?.joinToString("\n") { line -> if (line.isBlank()) BRAILLE_BLANK else line }
}
