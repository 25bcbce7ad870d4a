/*
 * Makes a CoordinatorLayout work both as a nested-scrolling parent for its scrolling children and
 * as a nested-scrolling child of its own ancestors, forwarding upward through a
 * NestedScrollingChildHelper bound to this view. When a descendant starts a nested scroll,
 * onStartNestedScroll also tries to start one with an ancestor, so that later pre-scroll, scroll
 * and fling callbacks can be shared between this layout's own handling (the super calls) and that
 * ancestor. The split depends on direction: for upward motion (negative dy) the ancestor is
 * offered the distance first, for downward motion this layout goes first, and the other side then
 * gets what remains.
 */
package me.draviza.latergramme.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.core.view.l_2
import kotlin.math.abs

class NestedCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), l_2 {
    /**
     * Enabled at construction so the dispatch calls below can reach an ancestor from the first
     * scroll; the override at the end of the class writes to this helper rather than to the view
     * itself.
     */
    private val nestedScrollingHelper: NestedScrollingChildHelper =
        NestedScrollingChildHelper(this).apply { setNestedScrollingEnabled(true) }

    /**
     * Both fling dispatches only forward the velocities to the ancestor through the helper.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean) = nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float) = nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)

    override fun f(type: Int) {
        nestedScrollingHelper.s(type)
    }

    /**
     * Passes the scroll type (touch or non-touch) on to the helper so both kinds of scroll are
     * forwarded separately.
     */
    fun dispatchNestedPreScrollOfType(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ) = nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    fun dispatchNestedScrollOfType(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ) = nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)

    /**
     * Starts a nested scroll with an ancestor through the helper and returns whether one accepted
     * it, so calling it has that side effect.
     */
    fun acceptsNestedScroll(axes: Int, type: Int) = nestedScrollingHelper.startNestedScroll(axes, type)

    override fun isNestedScrollingEnabled() = nestedScrollingHelper.m()

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // The super result is stored first so the ancestor dispatch on the next line still runs
        // when super already returned true; the fling counts as consumed if either side took it.
        val superResult = super.onNestedFling(target, velocityX, velocityY, consumed)
        return dispatchNestedFling(velocityX, velocityY, consumed) || superResult
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val superResult = super.onNestedPreFling(target, velocityX, velocityY)
        return dispatchNestedPreFling(velocityX, velocityY) || superResult
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray, // out parameter
        type: Int
    ) {
        // Scratch array that measures one pass at a time, so each side's share can be added into
        // consumed and the remainder worked out.
        val parentConsumed = IntArray(2)

        if (dy < 0) {
            // scroll up
            // parent consumes first
            dispatchNestedPreScrollOfType(dx, dy, parentConsumed, null, type)
        } else {
            // scroll down
            // this layout consumes first
            super.onNestedPreScroll(target, dx, dy, parentConsumed, type)
        }

        // aggregate the consumption
        consumed[0] += parentConsumed[0]
        consumed[1] += parentConsumed[1]

        // If the first side took all of dy (for example dy = 30 and parentConsumed[1] = 30) there
        // is nothing left for the second pass; with dy = 0 this also returns at once, so
        // horizontal-only motion is never offered to the second side.
        if (abs(parentConsumed[1]) >= abs(dy)) {
            return
        }

        // we still have something left

        // reset the parentConsumed
        parentConsumed[0] = 0
        parentConsumed[1] = 0

        // the other side consumes what is left
        if (dy < 0) {
            // The remainder comes from what consumed now holds: with dy = -30 and the ancestor
            // taking -10, this layout is offered -20.
            super.onNestedPreScroll(
                target,
                dx - consumed[0],
                dy - consumed[1],
                parentConsumed,
                type
            )
        } else {
            dispatchNestedPreScrollOfType(
                dx - consumed[0],
                dy - consumed[1],
                parentConsumed,
                null,
                type
            )
        }

        // aggregate the consumption
        consumed[0] += parentConsumed[0]
        consumed[1] += parentConsumed[1]
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // The target's window position is captured before the first dispatch so that any movement
        // caused by the first receiver can be measured afterwards.
        val locationInWindow = IntArray(2)
        target.getLocationInWindow(locationInWindow)
        val offsetWindowInBeforeX = locationInWindow[0]
        val offsetWindowInBeforeY = locationInWindow[1]

        if (dyUnconsumed < 0) {
            // dispatch to the parent first
            dispatchNestedScrollOfType(
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                null,
                type
            )
        } else {
            // this layout gets it first
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        }

        // how far the target moved in the window meanwhile
        target.getLocationInWindow(locationInWindow)
        // The shift of the target in the window is added to the unconsumed distance before the
        // second pass: with dyUnconsumed = -20 and the target moved down by 20, the second
        // receiver gets -20 + 20 = 0.
        locationInWindow[0] -= offsetWindowInBeforeX
        locationInWindow[1] -= offsetWindowInBeforeY

        if (dyUnconsumed < 0) {
            // then this layout gets the rest
            super.onNestedScroll(
                target, dxConsumed, dyConsumed,
                dxUnconsumed + locationInWindow[0],
                dyUnconsumed + locationInWindow[1],
                type
            )
        } else {
            // then dispatch to the parent
            dispatchNestedScrollOfType(
                dxConsumed,
                dyConsumed,
                dxUnconsumed + locationInWindow[0],
                dyUnconsumed + locationInWindow[1],
                null,
                type
            )
        }
    }

    /**
     * The ancestor start runs even when super accepts, because the super result is stored first;
     * the layout reports acceptance if either side accepted.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // reset the auto-fling status
        if (type == ViewCompat.TYPE_TOUCH) {
            f(ViewCompat.TYPE_NON_TOUCH)
            ViewCompat.I0(child, ViewCompat.TYPE_NON_TOUCH)
        }

        val superResult = super.onStartNestedScroll(child, target, axes, type)

        return acceptsNestedScroll(axes, type) || superResult
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)

        f(type)
    }

    /**
     * Writes only to the helper's flag, so the setting affects forwarding to ancestors through the
     * helper.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled)
    }

    interface OnScrollStopListener {
        fun onScrollStopped(type: Int)
    }
}
