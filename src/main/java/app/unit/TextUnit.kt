package app.unit

/**
 * The type of a text unit: unspecified, sp or em.
 */
@JvmInline
value class TextUnit internal constructor(private val type: Long) {
    /**
     * Convert a [TextUnit] to a [String] for use in debugging.
     */
    override fun toString(): String =
        if (this == Unspecified) {
            "Unspecified"
        } else if (this == Sp) {
            "Sp"
        } else if (this == Em) {
            "Em"
        } else {
            "Invalid"
        }

    /**
     * toString matches only these three constants, so any other type value prints as Invalid.
     */
    companion object {
        /** A unit type that is not specified. */
        val Unspecified = TextUnit(0L)

        /** The sp unit type. */
        val Sp = TextUnit(4294967296L)

        /** The em unit type. */
        val Em = TextUnit(8589934592L)
    }
}
