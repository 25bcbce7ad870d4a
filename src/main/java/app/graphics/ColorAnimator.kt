/*
 * Animates a color from a start color to a target over 500 ms by running a 0-to-1 ValueAnimator
 * and blending the two with ColorUtils at each frame, then passing the fraction and the blend to
 * colorListener. The class listens to its own animator, and startColor carries the reached color
 * from one run into the next.
 */
package app.graphics

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import androidx.core.graphics.ColorUtils

class ColorAnimator(
    color: Int
) : Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    fun interface ColorUpdateListener {
        fun onColorUpdate(fraction: Float, color: Int)
    }

    private var targetColor = Color.WHITE
    private val duration = 500L
    private val animator: ValueAnimator = ValueAnimator.ofFloat(
        0f, 1f
    )
    private var startColor = color
    private var cancelled = false
    var currentColor = color
        private set

    init {
        animator.setDuration(duration)
        animator.addListener(this)
        animator.addUpdateListener(this)
    }

    val isAnimating get() = animator.isRunning

    var colorListener: ColorUpdateListener? = null

    fun setColorImmediately(colorInt: Int) {
        if (animator.isRunning) {
            animator.cancel()
        }
        currentColor = colorInt
        startColor = colorInt
    }

    fun animateTo(color: Int, startColor: Int? = null) {
        if (animator.isRunning) {
            animator.cancel()
        }
        if (startColor != null) {
            setColorImmediately(startColor)
        }
        this.targetColor = color
        animator.start()
    }

    /**
     * On cancel, startColor takes the color reached so far, e.g. red to blue stopped at 0.5 yields
     * their midpoint, so a following run starts there instead of at the old start.
     */
    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
        val t = animator.animatedValue as Float
        startColor = ColorUtils.blendARGB(startColor, targetColor, t)
    }

    /**
     * ValueAnimator calls this after onAnimationCancel too; the flag keeps a cancelled run from
     * snapping startColor to the target, and is reset for the next run.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            startColor = targetColor
        }
        cancelled = false
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val t = animator.animatedValue as Float
        currentColor = ColorUtils.blendARGB(startColor, targetColor, t)
        colorListener?.onColorUpdate(t, currentColor)
    }

    /**
     * Notifies the start of the animation.
     */
    override fun onAnimationStart(animation: Animator) {}

    /**
     * Notifies the repetition of the animation.
     */
    override fun onAnimationRepeat(animation: Animator) {}

    companion object
}
