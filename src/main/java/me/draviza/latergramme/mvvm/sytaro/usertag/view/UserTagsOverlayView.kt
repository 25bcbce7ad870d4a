/*
 * Frame laid over the media that holds one child view per tag marker, keyed by marker identifier.
 * It turns finger lifts into points relative to its own size. addMarker creates or reuses a marker
 * view and sets its margins so the view's center lands on the marker's pixel point. Each finger
 * lift goes to the delegate as a move or a tap, depending on isTagDragging. onSizeChanged tells
 * the delegate when a positive size is known, because markers cannot be placed before then.
 */
package me.draviza.latergramme.mvvm.sytaro.usertag.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import me.draviza.latergramme.R
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class UserTagsOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OverlayDelegate {
        fun onTapAt(normalizedPoint: Pair<Double, Double>)
        fun onTagMoved(normalizedPoint: Pair<Double, Double>)
        fun isTagDragging(): Boolean
        fun onOverlaySized()
    }

    private val markerSize by lazy {
        resources.getDimensionPixelSize(R.dimen.user_tag_marker_size)
    }
    private val markerViews = mutableMapOf<String, View>()
    /**
     * A weak reference, so the owner must hold the delegate strongly or callbacks silently stop.
     */
    private var delegateRef = WeakReference<OverlayDelegate>(null)

    var delegate: OverlayDelegate?
        get() = delegateRef.get()
        set(value) {
            delegateRef = WeakReference(value)
        }

    private fun createMarkerView(): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.user_tag_marker, this, false)
    }

    /**
     * Label and visibility are applied even when the size is unknown; only placement waits for a
     * size. For example, a 40 px marker centered at (300, 120) gets left margin 280 and top margin
     * 100.
     */
    private fun positionMarker(marker: UserTagMarker, markerView: View) {
        setTextIfTextView(markerView, marker.label)
        markerView.visibility = if (marker.visible) VISIBLE else GONE

        val size = getSafeLayoutSize() ?: return
        val centerX = marker.toPixelX(size)
        val centerY = marker.toPixelY(size)
        (markerView.layoutParams as LayoutParams).apply {
            leftMargin = (centerX - markerSize / 2).roundToInt()
            topMargin = (centerY - markerSize / 2).roundToInt()
        }.also {
            markerView.layoutParams = it
        }
    }

    private fun handleTouch(event: MotionEvent) {
        // With no delegate the touch is logged and dropped.
        val d = delegate ?: run {
            timber.log.Timber.w("No delegate attached!")
            return
        }
        // Touches before layout, at zero width or height, are ignored.
        val size = getSafeLayoutSize() ?: return
        val point = event.toNormalizedPoint(size)

        if (d.isTagDragging()) {
            d.onTagMoved(point)
        } else {
            d.onTapAt(point)
        }
    }

    private fun getSafeLayoutSize(): Size2? {
        // Zero width or height means not yet laid out, so null is returned and callers skip
        // placement.
        return if (width > 0 && height > 0) Size2(width, height) else null
    }

    /**
     * An existing identifier reuses its view and is only repositioned; a new one inflates a
     * markerSize square child, registers it, then positions it.
     */
    fun addMarker(marker: UserTagMarker) {
        val id = marker.identifier
        markerViews[id]
            ?.also { view -> positionMarker(marker, view) }
            ?: run {
                createMarkerView()
                    .apply {
                        layoutParams = LayoutParams(markerSize, markerSize)
                        addView(this)
                        markerViews[id] = this
                    }.also { view -> positionMarker(marker, view) }
            }
    }

    fun clearMarkers() {
        // Removes every child, not just marker views, along with the identifier map.
        removeAllViews()
        markerViews.clear()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            delegate?.onOverlaySized()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_UP reaches the delegate, so one gesture produces at most one tap or move.
        if (event.action == MotionEvent.ACTION_UP) {
            handleTouch(event)
        }
        // Returning true for every event, ACTION_DOWN included, is what keeps the later events of
        // the gesture, and so ACTION_UP, coming to this view.
        return true
    }
}
