/*
 * A ProgressBar that becomes visible only after minDelayMs has passed since show(), and once
 * visible stays up for at least minShowTimeMs before a hide takes effect. show() and hide() post
 * showRunnable or hideRunnable to the view's queue, with the scheduled flags preventing duplicate
 * posts. showStartTime holds the moment the show handler actually ran, and hide() uses it to work
 * out how much longer the bar must stay. hideRequested stops a queued show from running after a
 * hide. The show and hide handlers can be replaced, are reset on detach, and XML attributes
 * override the 500 ms defaults.
 */
package me.draviza.latergramme.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import me.draviza.latergramme.R

class EnhancedContentLoadingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(
    context,
    attrs,
    defStyleAttr
) {
    private val hideRunnable = Runnable {
        run {
            runDelayedHide()
        }
    }
    /**
     * Stays true while a delayed hide is queued, so repeated hide() calls do not post it again.
     */
    private var hideScheduled = false
    private var hideHandler: (EnhancedContentLoadingProgressBar.() -> Unit)
    /**
     * Set by hide() and cleared by show(). runDelayedShow checks it so that a show already in the
     * queue does nothing after a hide.
     */
    private var hideRequested = false
    /**
     * Negative values make require throw IllegalArgumentException. The same holds for
     * minShowTimeMs.
     */
    var minDelayMs: Long = 500L
        set(value) {
            require(value >= 0)

            field = value
        }
    var minShowTimeMs: Long = 500L
        set(value) {
            require(value >= 0)

            field = value
        }
    private var showHandler: (EnhancedContentLoadingProgressBar.() -> Unit)
    private val showRunnable = Runnable {
        run {
            runDelayedShow()
        }
    }
    private var showScheduled = false
    /**
     * -1 means the show handler has not run since the last show() call or the last delayed hide.
     */
    private var showStartTime = -1L

    /**
     * The handlers have no initializer, so they must be assigned here. Attributes are read only
     * when the view is inflated with an AttributeSet.
     */
    init {
        if (attrs != null) {
            val attributes = this.readAttributes(context, attrs)
            this.minShowTimeMs = attributes.minShowTimeMs
            this.minDelayMs = attributes.minDelayMs
        }
        this.showStartTime = -1L
        this.showHandler = this.getDefaultShowHandler()
        this.hideHandler = this.getDefaultHideHandler()
    }

    private fun getDefaultHideHandler(): (EnhancedContentLoadingProgressBar.() -> Unit) =
        { visibility = GONE }

    private fun getDefaultShowHandler(): (EnhancedContentLoadingProgressBar.() -> Unit) =
        { visibility = VISIBLE }

    /**
     * The current property values (500) serve as fallbacks for absent attributes. A negative value
     * in XML makes inflation fail through require, and the finally block recycles the TypedArray
     * even when that happens.
     */
    private fun readAttributes(
        context: Context,
        attrs: AttributeSet
    ): Attributes {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs,
                R.styleable.EnhancedContentLoadingProgressBar,
                0, 0)

        return try {
            // Styleable indices: 1 is the minimum show time, 0 the minimum delay.
            val minShowTime =
                typedArray.getInteger(1,
                    this.minShowTimeMs.toInt())
            val minDelay =
                typedArray.getInteger(0,
                    this.minDelayMs.toInt())
            require(minShowTime >= 0)
            require(minDelay >= 0)
            Attributes(minShowTime.toLong(), minDelay.toLong())
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Drops both queued runnables and their flags but leaves hideRequested and showStartTime as
     * they are.
     */
    private fun cancelPendingCallbacks() {
        this.apply {
            removeCallbacks(this@EnhancedContentLoadingProgressBar.hideRunnable)
            removeCallbacks(this@EnhancedContentLoadingProgressBar.showRunnable)
        }
        this.hideScheduled = false
        this.showScheduled = false
    }

    /**
     * Example: the bar was shown at t=1000, hide() is called at t=1200 with a minimum of 500, so
     * elapsed is 200 and the hide is posted 300 ms later. With animate, the hide is posted at once
     * and the minimum show time is ignored.
     */
    @Synchronized
    @JvmOverloads
    fun hide(animate: Boolean = false) {
        this.hideRequested = true
        this.removeCallbacks(this.showRunnable)
        this.showScheduled = false

        if (animate) {
            this.apply { post(this@EnhancedContentLoadingProgressBar.hideRunnable) }
            return
        }

        val elapsed = System.currentTimeMillis() - this.showStartTime
        // When showStartTime is -1 (the bar was never shown, or its show is still pending), the
        // hide handler runs immediately.
        if (elapsed < this.minShowTimeMs && this.showStartTime != -1L) {
            if (!this.hideScheduled) {
                this.apply {
                    postDelayed(this@EnhancedContentLoadingProgressBar.hideRunnable,
                        this@EnhancedContentLoadingProgressBar.minShowTimeMs - elapsed)
                }

                this.hideScheduled = true
            }
        } else {
            this.hideHandler()
        }
    }

    @Synchronized
    @JvmOverloads
    fun show(animate: Boolean = false) {
        // Clearing the start time means that a hide() arriving before the delayed show has run
        // hides the bar immediately.
        this.showStartTime = -1L
        this.hideRequested = false
        this.removeCallbacks(this.hideRunnable)
        this.hideScheduled = false

        // With animate, any delayed show is replaced by one posted without delay. Otherwise only
        // the first call schedules a show, so repeated calls do not push the delay back.
        if (animate) {
            this.removeCallbacks(this.showRunnable)
            this.showScheduled = false

            this.apply { post(this@EnhancedContentLoadingProgressBar.showRunnable) }
        } else {
            if (!this.showScheduled) {
                postDelayed(this.showRunnable, this.minDelayMs)

                showScheduled = true
            }
        }
    }

    /**
     * Any show or hide queued before the view was attached is discarded.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        this.cancelPendingCallbacks()
    }

    /**
     * Custom handlers are reset here, so they must be set again after the view is attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        this.cancelPendingCallbacks()
        this.showHandler = this.getDefaultShowHandler()
        this.hideHandler = this.getDefaultHideHandler()
    }

    /**
     * Clearing showStartTime makes a later hide() take effect immediately until the bar is shown
     * again.
     */
    private fun runDelayedHide() {
        hideScheduled = false
        showStartTime = -1L

        hideHandler()
    }

    private fun runDelayedShow() {
        showScheduled = false

        // The start time is stamped after the handler has run, so the minimum show time counts
        // from when the bar actually appeared.
        if (!hideRequested) {
            showHandler()
            this.showStartTime = System.currentTimeMillis()
        }
    }

    /**
     * Passing null restores the default handler, which sets GONE. setShowHandler works the same
     * way with VISIBLE.
     */
    fun setHideHandler(hideHandler: (EnhancedContentLoadingProgressBar.() -> Unit)?) {
        this.hideHandler = hideHandler ?: this.getDefaultHideHandler()
    }

    fun setShowHandler(showHandler: (EnhancedContentLoadingProgressBar.() -> Unit)?) {
        this.showHandler = showHandler ?: this.getDefaultShowHandler()
    }

    private data class Attributes(val minShowTimeMs: Long, val minDelayMs: Long)

}
