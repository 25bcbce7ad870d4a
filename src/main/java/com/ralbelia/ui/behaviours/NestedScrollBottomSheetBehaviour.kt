/*
 * A BottomSheetBehavior that ignores nested scrolls and flings that come from a NestedScrollView,
 * and passes every other target to the base class. For NestedScrollView targets, the sheet never
 * moves. Instead, non-touch nested scrolling is ended once the scroll view reaches its top or
 * bottom edge in the direction of travel.
 */
package com.ralbelia.ui.behaviours

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior

class NestedScrollBottomSheetBehaviour<V : View>(context: Context, attrs: AttributeSet) : BottomSheetBehavior<V>(context, attrs) {

    /**
     * At the bottom, this compares the visible bottom with the first child's bottom, so the scroll
     * view needs a child at index 0. Example: dy 30, scrollY 500, height 800 and child bottom 1300
     * gives 1300 >= 1300, so scrolling stops.
     */
    private fun stopNestedScrollAtEdge(
        dy: Int,
        view: NestedScrollView,
        type: Int
    ) {
        // Let a nested scroll view stop the nested scrolling if scrolling up and the top is reached
        // (or if scrolling down and the bottom is reached)
        if (type == ViewCompat.TYPE_NON_TOUCH &&
            ((dy < 0 && view.scrollY == 0) ||
                    dy > 0 && (view.scrollY + view.height) >= (view.getChildAt(0).bottom))
        ) {
            // Only TYPE_NON_TOUCH scrolls are stopped, so finger drags are never cut short here.
            ViewCompat.stopNestedScroll(view, ViewCompat.TYPE_NON_TOUCH)
        }
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        // For a NestedScrollView this returns false, so the pre-fling is not consumed and the
        // scroll view flings on its own.
        return target !is NestedScrollView &&
                super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        if (target !is NestedScrollView) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        } else {
            // The base class is skipped and consumed is left untouched, so the scroll view keeps
            // the whole dy.
            stopNestedScrollAtEdge(dy, target, type)
        }
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
    ) {
        if (target !is NestedScrollView) {
            super.onNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type,
            )
        } else {
            // dyUnconsumed is what is left after the scroll view has moved. It is non-zero at an
            // edge, which is when stopping applies.
            stopNestedScrollAtEdge(dyUnconsumed, target, type)
        }
    }
}
