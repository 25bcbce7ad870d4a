package colormodel

/** The part of the picked color that a color picker control changes. */
enum class ColorChannel {
    HUE, SATURATION, BRIGHTNESS, HEX
}
