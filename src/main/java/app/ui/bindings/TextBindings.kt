/*
 * Colors a count TextView using the same bands as the icon bindings, resolving each color resource
 * through the TextView's own context. The methods share no state.
 */
package app.ui.bindings

import android.widget.TextView
import androidx.core.content.ContextCompat
import me.draviza.latergramme.R

object TextBindings {
    @JvmStatic
    fun setCharacterCountColor(textView: TextView, charCount: Int) {
        // 100..2200 inclusive gets the threshold color and anything above 2200 gets the invalid
        // color. Anything lower, such as 99, gets the default caption color.
        when {
            charCount in 100..2200 -> textView.setTextColor(
                ContextCompat.getColor(
                    textView.context, R.color.threshold_caption_color
                )
            )
            charCount > 2200 -> textView.setTextColor(
                ContextCompat.getColor(
                    textView.context, R.color.invalid_caption_color
                )
            )
            else -> textView.setTextColor(ContextCompat.getColor(textView.context, R.color.caption_black_54))
        }
    }

    @JvmStatic
    fun setHashtagCountColor(tvHashCount: TextView, hashCount: Int) {
        when {
            // The over-limit check comes first here, but the bands do not overlap, so the order
            // does not change the result. For example, 31 picks error_handling_text, 14 picks the
            // threshold color and 13 picks the default.
            hashCount > 30 -> tvHashCount.setTextColor(ContextCompat.getColor(tvHashCount.context, R.color.error_handling_text))
            hashCount in 14..30 -> tvHashCount.setTextColor(ContextCompat.getColor(tvHashCount.context, R.color.threshold_caption_color))
            else -> tvHashCount.setTextColor(ContextCompat.getColor(tvHashCount.context, R.color.caption_black_54))
        }
    }
}
