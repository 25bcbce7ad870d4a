package publish

/**
 * Instagram drops empty lines from a pasted caption; an empty line holding the blank Braille
 * pattern character is kept, so the caption's paragraph breaks survive the paste.
 */
object BrailleCharHelper {
    private const val BRAILLE_BLANK = "\u2800"

    @JvmStatic
    fun modify(text: String?): String? =
        text?.lines()?.joinToString("\n") { line -> if (line.isBlank()) BRAILLE_BLANK else line }
}
