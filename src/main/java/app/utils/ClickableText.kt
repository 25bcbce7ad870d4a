/*
 * Makes part of a TextView's text tappable. Each helper copies the given Spanned and finds the
 * target phrase, matching case exactly. It then attaches a click span and a color span over the
 * same range, and installs the link movement method. The text is assigned last, so the view
 * receives the copy whether or not any phrase matched.
 */
package app.utils

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

fun TextView.setClickableSpan(
    text: Spanned,
    clickableText: String,
    color: Int,
    underline: Boolean = false,
    clickListener: () -> Unit
) {
    val spannable = SpannableString(text)
    val message = spannable.toString()
    // Only the first occurrence is used, and case must match exactly.
    val clickableSpanStart = message.indexOf(clickableText, 0, false)
    // If the phrase is missing, no spans or movement method are set, but the plain text is still
    // assigned below.
    if (clickableSpanStart > -1) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickListener()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underline
            }
        }

        // The end is exclusive. For "Read terms" with the phrase "terms", the start is 5 and the
        // end is 10.
        val clickableSpanEnd = clickableSpanStart + clickableText.length
        spannable.setSpan(
            clickableSpan,
            clickableSpanStart, clickableSpanEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ForegroundColorSpan(color),
            clickableSpanStart,
            clickableSpanEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod, taps never reach the ClickableSpan. The transparent
        // highlight keeps the tapped range from being tinted.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }
    this.text = spannable
}

fun TextView.setClickableSpans(
    text: Spanned,
    listOfClickableTextListenerPair: List<Pair<String, () -> Unit>>,
    color: Int,
    underline: Boolean
) {
    val spannable = SpannableString(text)
    val message = spannable.toString()
    // Pairs are handled in list order. Each one marks only the first occurrence of its phrase, and
    // unmatched phrases are skipped.
    for (listenerPair in listOfClickableTextListenerPair) {
        val clickableSpanStart = message.indexOf(listenerPair.first, 0, false)
        if (clickableSpanStart > -1) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listenerPair.second()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = underline
                }
            }

            val clickableSpanEnd = clickableSpanStart + listenerPair.first.length
            spannable.setSpan(
                clickableSpan,
                clickableSpanStart, clickableSpanEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(color),
                clickableSpanStart,
                clickableSpanEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // This runs again for each matched phrase; repeating it has no further effect.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }
    this.text = spannable
}
