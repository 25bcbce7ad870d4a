package app.prompt

import me.draviza.latergramme.R

/**
 * Default colour resources of a prompt: the app colour behind it and a white focal point.
 */
object PromptColors {
    val background: Int = R.color.colorPrimary
    val focal: Int = R.color.white
}
