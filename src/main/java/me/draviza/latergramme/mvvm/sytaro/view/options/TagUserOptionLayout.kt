/*
 * Option row with no code of its own; it inherits everything from AdditionalOptionLayout.
 */
package me.draviza.latergramme.mvvm.sytaro.view.options

import android.content.Context
import android.util.AttributeSet

class TagUserOptionLayout(context: Context, attributeSet: AttributeSet? = null) : AdditionalOptionLayout(context, attributeSet)
