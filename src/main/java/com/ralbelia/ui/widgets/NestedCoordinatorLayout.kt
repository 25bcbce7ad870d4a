package com.ralbelia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.core.view.NestedScrollingChild2
import kotlin.math.abs

/**
 * A special version of CoordinatorLayout that allows scrolling over [NestedScrollingParent] as
 * long as scrolling upwards and [NestedScrollingChild] is not yet fully scrolled.
 */
class NestedCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), NestedScrollingChild2 {

    /**
     * Enabled at construction so this layout can pass nested scrolls on to its own nested
     * scrolling parent.
     */
    private val nestedScrollingHelper = NestedScrollingChildHelper(this).apply {
        setNestedScrollingEnabled(true)
    }

    /**
     * Dispatch nested fling to [NestedScrollingParent].
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean) =
        nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    /**
     * Dispatch pre-fling event to [NestedScrollingParent].
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float) =
        nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)

    override fun stopNestedScroll(type: Int) {
        nestedScrollingHelper.stopNestedScroll(type)
    }

    /**
     * Delegates `dispatchNestedPreScroll` to the nested scrolling helper.
     */
    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ) = nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    /**
     * Delegates `dispatchNestedScroll` to the nested scrolling helper.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ) = nestedScrollingHelper.dispatchNestedScroll(
        dxConsumed,
        dyConsumed,
        dxUnconsumed,
        dyUnconsumed,
        offsetInWindow,
        type
    )

    /**
     * Delegates `startNestedScroll` to the nested scrolling helper.
     */
    override fun startNestedScroll(axes: Int, type: Int) =
        nestedScrollingHelper.startNestedScroll(axes, type)

    override fun hasNestedScrollingParent(type: Int) = nestedScrollingHelper.hasNestedScrollingParent(type)

    override fun isNestedScrollingEnabled() = nestedScrollingHelper.isNestedScrollingEnabled()

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        val childFling = super.onNestedFling(target, velocityX, velocityY, consumed)

        // The dispatch is the left operand, so the parent always gets the fling even when a child
        // consumed it; swapping the operands would skip it.
        return dispatchNestedFling(velocityX, velocityY, consumed) || childFling
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val childPreFling = super.onNestedPreFling(target, velocityX, velocityY)

        return dispatchNestedPreFling(velocityX, velocityY) || childPreFling
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // A separate array lets each pass report only its own share before it is added into
        // consumed.
        val newConsumed = intArrayOf(0, 0)

        // Upward scrolls go to the parent first, with the same scroll type; downward scrolls go to
        // the children first.
        if (dy < 0) {
            // Going upward, dispatch to parent first
            dispatchNestedPreScroll(dx, dy, newConsumed, null, type)
        } else {
            super.onNestedPreScroll(target, dx, dy, newConsumed, type)
        }

        consumed[0] += newConsumed[0]
        consumed[1] += newConsumed[1]

        // Check if there is any more scrolling left
        if (abs(newConsumed[1]) < abs(dy)) {
            // Cleared so the first pass's amounts are not added twice.
            newConsumed[0] = 0
            newConsumed[1] = 0

            if (dy < 0) {
                // Going upward, send the unconsumed delta to the children
                super.onNestedPreScroll(target, dx - consumed[0], dy - consumed[1], newConsumed, type)
            } else {
                dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], newConsumed, null, type)
            }

            consumed[0] += newConsumed[0]
            consumed[1] += newConsumed[1]
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        // No consumed array comes back from a nested scroll, so the first pass's share is measured
        // from how far the target moved in the window.
        val windowLocation = IntArray(2)
        target.getLocationInWindow(windowLocation)

        val windowOriginTlX = windowLocation[0]
        val windowOriginTlY = windowLocation[1]

        if (dyUnconsumed < 0) {
            // Going upward, dispatch to parent first
            dispatchNestedScroll(
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                null,
                type
            )
        } else {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        }

        // Obtain the amount of movement caused by the first dispatch.
        target.getLocationInWindow(windowLocation)

        val newDeltaX = windowLocation[0] - windowOriginTlX
        // Example: dyUnconsumed -30 and the target pushed down 20 px give newDeltaY 20, so -10 is
        // left for the second pass.
        val newDeltaY = windowLocation[1] - windowOriginTlY

        if (dyUnconsumed < 0) {
            // Going upward, then dispatch to the children
            super.onNestedScroll(
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed + newDeltaX,
                dyUnconsumed + newDeltaY,
                type
            )
        } else {
            // Going downward, then dispatch to parent
            dispatchNestedScroll(
                dxConsumed,
                dyConsumed,
                dxUnconsumed + newDeltaX,
                dyUnconsumed + newDeltaY,
                null,
                type
            )
        }
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        if (type == ViewCompat.TYPE_TOUCH) {
            // A touch gesture starts
            stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
            ViewCompat.stopNestedScroll(child, ViewCompat.TYPE_NON_TOUCH)
        }
        val superStart = super.onStartNestedScroll(child, target, nestedScrollAxes, type)
        // Both super and the delegate always run, and the scroll is accepted if either accepts it.
        return startNestedScroll(nestedScrollAxes, type) || superStart
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        stopNestedScroll(type)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        // The flag lives only in the helper, since the View's own flag is never set here.
        nestedScrollingHelper.setNestedScrollingEnabled(enabled)
    }

    interface ScrollListener {

        fun onScrolled(offset: Int)

    }
}
