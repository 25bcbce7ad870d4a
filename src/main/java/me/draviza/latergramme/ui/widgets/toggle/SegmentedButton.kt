/*
 * A checkable button used as one segment of a toggle group: at construction it becomes clickable
 * and focusable, centres its text, and gets a background and text colour that change with the
 * checked state. The checked background uses the theme's accent colour and the unchecked one
 * white, while text is white when checked and grey otherwise. Its toggle only ever moves a segment
 * from unchecked to checked, so unchecking is left to the containing control.
 */
package me.draviza.latergramme.ui.widgets.toggle

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import me.draviza.latergramme.R

class SegmentedButton(context: Context, attributeSet: AttributeSet?) : CompoundButton(context, attributeSet) {
	/**
	 * Lazy, so the colours are read from the context on first use, which happens during init.
	 */
	private val colorPrimary by lazy { ContextCompat.getColor(context, R.color.primary) }
	private val colorWhite by lazy { ContextCompat.getColor(context, R.color.white) }
	private val colorGrey700 by lazy { ContextCompat.getColor(context, R.color.grey700) }

	init {
		isClickable = true
		isFocusable = true

		gravity = Gravity.CENTER

		val accentColor = resolveAccentColor(context)
		background = createBackground(accentColor, colorWhite)
		setTextColor(createTextColors(colorWhite, colorGrey700))
	}

	/**
	 * Resolves the attribute through the current theme, following references, and returns the raw
	 * data field as the colour int.
	 */
	private fun resolveAccentColor(context: Context): Int {
		val value = TypedValue()
		context.theme.resolveAttribute(R.attr.colorAccent, value, true)
		return value.data
	}

	// a checked segment stays checked when clicked again
	override fun toggle() = if (!isChecked) super.toggle() else kotlin.Unit

	companion object {
		private fun createTextColors(checkedColor: Int, defaultColor: Int): ColorStateList {
			// ColorStateList picks the first matching entry, so the checked state must come before
			// the empty catch-all set.
			val states = arrayOf(
				intArrayOf(android.R.attr.state_checked),
				intArrayOf()
			)

			val colors = intArrayOf(checkedColor, defaultColor)
			return ColorStateList(states, colors)
		}

		/**
		 * As with the text colours, the checked entry must be added before the empty state, which
		 * matches every state and would otherwise win.
		 */
		private fun createBackground(checked: Int, default: Int): StateListDrawable {
			return StateListDrawable().apply {
				addState(intArrayOf(android.R.attr.state_checked), ColorDrawable(checked))
				addState(intArrayOf(), ColorDrawable(default))
			}
		}
	}
}
