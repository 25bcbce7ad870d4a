/*
 * Runs short scale, translation and fade animations on views. The scale and translation states are
 * stored in view tags, so repeating a call with the same target does nothing. animateForMinute
 * combines translation and scale for minutes close to the hour.
 */
package app.ui.views

import android.view.View
import app.R

/**
 * Small view animations whose current state is remembered in view tags.
 */
object ViewAnimations {
    /**
     * Both ranges are inclusive, so minutes 0–9 and 50–59 are "critical".
     */
    private val LOW_MINUTE_INTERVAL = IntRange(0, 9)
    private val HIGH_MINUTE_INTERVAL = IntRange(50, 59)

    @JvmStatic
    fun animateScale(view: View, enlarge: Boolean, targetScaleX: Float, targetScaleY: Float) {
        // Tag state: 0 = normal size, 1 = scaled
        val tagValue = view.getTag(R.id.item_scaled)
        // A view with no tag is treated as normal size.
        var state = tagValue as? Int ?: 0
        // The call returns early when the view is already in the requested state, so no animation
        // restarts.
        if (state == 0 && !enlarge || state == 1 && enlarge) {
            return
        }
        if (enlarge) {
            view.animate().scaleX(targetScaleX).scaleY(targetScaleY).setDuration(150).start()
            state = 1
        } else {
            view.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
            state = 0
        }
        view.setTag(R.id.item_scaled, state)
    }

    @JvmStatic
    fun animateForMinute(view: View, minute: Int) {
        // The minute value is read as minute of day. For example, 605 gives adjusted 5 and hour
        // 10, so it is critical with a shift of -0.4. A value of 785 gives 5 and hour 1, so it
        // shifts by -0.55.
        val adjusted = minute % 60
        val hour = minute / 60 % 12
        val inCritical = adjusted in LOW_MINUTE_INTERVAL || adjusted in HIGH_MINUTE_INTERVAL
        // Hours 10, 11 and 0 (12 o'clock) get the smaller shift.
        val translationX = if (hour >= 10 || hour == 0) -0.4f else -0.55f
        val translationY = 0f
        animateTranslation(view, inCritical, translationX, translationY)
        val scaleValue = .7f
        animateScale(view, inCritical, scaleValue, scaleValue)
    }

    @JvmStatic
    fun animateTranslation(view: View, reposition: Boolean, targetX: Float, targetY: Float) {
        // Tag state: 0 = moved, 1 = at its original position
        val tagValue = view.getTag(R.id.item_left_centered)
        // A missing tag means the view is at its original position. Note that this convention is
        // the inverse of the scale tag.
        var state = tagValue as? Int ?: 1
        if (state == 0 && reposition || state == 1 && !reposition) {
            return
        }
        if (reposition) {
            // Targets are fractions of the view's size. For example, a width of 200 with -0.55
            // moves the view by -110.
            val translationX = view.width * targetX
            val translationY = view.height * targetY
            view.animate().translationX(translationX).translationY(translationY).setDuration(150).start()
            state = 0
        } else {
            view.animate().translationX(0f).translationY(0f).setDuration(150).start()
            state = 1
        }
        view.setTag(R.id.item_left_centered, state)
    }

    @JvmStatic
    fun animateAlpha(view: View, visible: Boolean) {
        // Clickability follows the requested visibility even when no animation runs.
        view.isClickable = visible
        // This reads as (alpha == 1f) == visible. It skips a fully opaque view asked to be
        // visible, and any view with alpha below 1 asked to be hidden, including one partway
        // through a fade.
        if (view.alpha == 1f == visible) {
            return
        }
        val alphaValue = if (!visible) 0f else 1f
        view.animate().setDuration(200).alpha(alphaValue).start()
    }
}
