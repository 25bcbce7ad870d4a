package com.ralbelia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import res.Styleable

/**
 * An enhanced version of [ProgressBar] that shows itself only after a minimum delay and if progress
 * completes after minimum show time.
 */
class EnhancedContentLoadingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    // Timestamp at which this view was last made visible by [showRunnable]. It is reset to -1 by
    // [show] and [hideRunnable].
    private var shownAtMs: Long = -1

    /**
     * A hide() before a delayed show runs sets this, and showRunnable then skips showing.
     */
    private var hideRequested: Boolean = false
    /**
     * The two Scheduled flags keep repeated calls from posting a second copy of the same runnable.
     */
    private var showScheduled: Boolean = false
    private var hideScheduled: Boolean = false

    private var showHandler: (EnhancedContentLoadingProgressBar) -> Unit = defaultShowHandler()
    private var hideHandler: (EnhancedContentLoadingProgressBar) -> Unit = defaultHideHandler()

    /**
     * Amount of time (in milliseconds) to show the CircularProgressBar for before hiding it in
     * [hide].
     *
     * Default is [ENHANCED_DEFAULT_MIN_SHOW_TIME].
     */
    var minShowTimeMs: Long = ENHANCED_DEFAULT_MIN_SHOW_TIME
        set(value) {
            // Negative durations fail with IllegalArgumentException.
            require(value >= 0)
            field = value
        }

    /**
     * Amount of time (in milliseconds) that will be waited for in [show] before showing the
     * CircularProgressBar.
     *
     * Default is [ENHANCED_DEFAULT_MIN_DELAY].
     */
    var minDelayMs: Long = ENHANCED_DEFAULT_MIN_DELAY
        set(value) {
            require(value >= 0)
            field = value
        }

    /**
     * This runs after the property initializers above, so readAttributes can use the defaults as
     * fallbacks when an attribute is absent.
     */
    init {
        if (attrs != null) {
            val parsedAttributes = readAttributes(context, attrs)
            minShowTimeMs = parsedAttributes.minShowTimeMs
            minDelayMs = parsedAttributes.minDelayMs
        }
    }

    private val hideRunnable = Runnable {
        hideScheduled = false
        shownAtMs = -1
        hideHandler(this)
    }

    private val showRunnable = Runnable {
        showScheduled = false
        // A hide() after this was posted leaves hideRequested true, so the view stays hidden.
        if (hideRequested.not()) {
            showHandler(this)
            // Stamped after the handler runs; hide() measures the minimum show time from this
            // moment.
            shownAtMs = System.currentTimeMillis()
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet): Attributes {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, Styleable.EnhancedContentLoadingProgressBar, 0, 0)
        // The TypedArray is recycled in finally, so it is returned even when a require below
        // throws.
        try {
            val minShowTimeMs = typedArray.getInteger(
                Styleable.EnhancedContentLoadingProgressBar_minShowTimeMs,
                minShowTimeMs.toInt()
            )
            val minDelayMs = typedArray.getInteger(
                Styleable.EnhancedContentLoadingProgressBar_minDelayMs,
                minDelayMs.toInt()
            )

            require(minShowTimeMs >= 0)
            require(minDelayMs >= 0)

            return Attributes(
                minShowTimeMs = minShowTimeMs.toLong(),
                minDelayMs = minDelayMs.toLong()
            )
        } finally {
            typedArray.recycle()
        }
    }

    private fun cancelPending() {
        removeCallbacks(hideRunnable)
        removeCallbacks(showRunnable)
        hideScheduled = false
        showScheduled = false
    }

    /**
     * Hide the progress view if it is visible.
     *
     * If the progress view is not yet visible, cancels showing the progress view.
     *
     * [hide] has no effect if progress is already hidden or not scheduled to be shown, and is
     * idempotent.
     *
     * @param immediate If true the view will be hidden immediately
     */
    @Synchronized
    fun hide(immediate: Boolean = false) {
        hideRequested = true
        removeCallbacks(showRunnable)
        showScheduled = false
        if (immediate) {
            post(hideRunnable)
            return
        }
        // Example: shown at 1000 ms, hide at 1200 ms, minShowTimeMs 500 gives diff 200, so
        // hideRunnable is posted with a 300 ms delay.
        val diff = System.currentTimeMillis() - shownAtMs
        // A view never shown by showRunnable (shownAtMs -1) is hidden at once.
        if (diff >= minShowTimeMs || shownAtMs == -1L) {
            hideHandler(this)
        } else if (!hideScheduled) {
            postDelayed(hideRunnable, minShowTimeMs - diff)
            hideScheduled = true
        }
    }

    /**
     * Show the progress view after [minDelayMs] milliseconds have elapsed.
     *
     * @param immediate If true the view will be shown immediately
     */
    @Synchronized
    fun show(immediate: Boolean) {
        // Clearing the stamp means a hide() before this show lands hides at once instead of
        // waiting.
        shownAtMs = -1
        hideRequested = false
        // Cancels an earlier delayed hide so it cannot hide the view this call is showing.
        removeCallbacks(hideRunnable)
        hideScheduled = false
        if (immediate) {
            // An immediate show replaces any delayed show still waiting.
            removeCallbacks(showRunnable)
            showScheduled = false
            post(showRunnable)
        } else {
            // Repeated delayed show() calls keep the first timer and do not restart the delay.
            if (!showScheduled) {
                postDelayed(showRunnable, minDelayMs)
                showScheduled = true
            }
        }
    }

    /**
     * If an asynchronous show/hide has been requested, calling this will remove any pending posts
     * of show/hide handlers.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        cancelPending()
    }

    /**
     * If an asynchronous show/hide has been requested, calling this will remove any pending posts
     * of show/hide handlers and reset the show/hide handlers to their defaults.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelPending()
        // reset show/hide handlers to their defaults, in case [setShowHandler] and/or
        // [setHideHandler] have been called by the consumer.
        showHandler = defaultShowHandler()
        hideHandler = defaultHideHandler()
    }

    /**
     * Sets a custom handler that will be called when the view is becoming visible. If this method
     * isn't called / if this method is called with `null`, the default show handler will be used
     * instead.
     *
     * This is handy if consumers want to implement their own animation when the CircularProgressBar
     * is becoming visible. Use [setVisibility] to make the CircularProgressBar visible in
     * this animation.
     *
     * IMPORTANT: Don't forget to reset the visibility of the view in your custom hide animation,
     * otherwise this view might stay visible.
     *
     * @param showHandler Handler that will be invoked when the CircularProgressBar is becoming
     * visible
     */
    fun setShowHandler(showHandler: ((EnhancedContentLoadingProgressBar) -> Unit)?) {
        this.showHandler = showHandler ?: defaultShowHandler()
    }

    /**
     * Sets a custom handler that will be called when the view is becoming invisible. If this method
     * isn't called / if this method is called with `null`, the default hide handler will be used
     * instead.
     *
     * This is handy if consumers want to implement their own animation when the CircularProgressBar
     * is becoming invisible. Use [setVisibility] to make the CircularProgressBar invisible in
     * this animation.
     *
     * IMPORTANT: Don't forget to reset the visibility of the view in your custom hide animation,
     * otherwise this view might stay visible.
     *
     * @param hideHandler Handler that will be invoked when the CircularProgressBar is becoming
     * invisible
     */
    fun setHideHandler(hideHandler: ((EnhancedContentLoadingProgressBar) -> Unit)?) {
        this.hideHandler = hideHandler ?: defaultHideHandler()
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    private fun defaultHideHandler(): (EnhancedContentLoadingProgressBar) -> Unit =
        { view -> view.visibility = GONE }

    private fun defaultShowHandler(): (EnhancedContentLoadingProgressBar) -> Unit =
        { view -> view.visibility = VISIBLE }

    private data class Attributes(
        val minShowTimeMs: Long,
        val minDelayMs: Long
    )

    companion object {
        /** Default value for minimum delay before the CircularProgressBar is shown. */
        const val ENHANCED_DEFAULT_MIN_DELAY: Long = 500
        /** Default value for minimum amount of time the CircularProgressBar is shown for. */
        const val ENHANCED_DEFAULT_MIN_SHOW_TIME: Long = 500
    }

}
