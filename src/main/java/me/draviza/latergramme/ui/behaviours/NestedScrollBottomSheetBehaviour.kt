/*
 * Each of the three nested-scroll callbacks checks the scrolling target first: any view other than
 * a NestedScrollView is handed to BottomSheetBehavior unchanged, while a NestedScrollView never
 * moves the sheet through these callbacks. For that case a shared edge check runs on the raw delta
 * before scrolling and on the unconsumed remainder after it. The class keeps no state between
 * calls.
 */
package me.draviza.latergramme.ui.behaviours

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior

// Leaves nested NestedScrollView scrolling to the view itself and stops a fling once it reaches the top or bottom edge.
class NestedScrollBottomSheetBehaviour<V : View>(
    context: Context,
    attrs: AttributeSet
) : BottomSheetBehavior<V>(context, attrs) {
    /**
     * Acts only on TYPE_NON_TOUCH, so finger drags are never cut off. Example upward: dy = -5 at
     * scrollY 0 stops. Example downward: scrollY 400 + height 600 >= first child bottom 1000
     * stops. The scroll view is expected to have a first child whose bottom marks the end of the
     * content.
     */
    private fun stopNestedScrollAtEdge (dy: Int, view: NestedScrollView, type: Int) {
        if (type == ViewCompat.TYPE_NON_TOUCH && ((dy < 0 && view.scrollY == 0) ||
                    (dy > 0 && view.scrollY + view.height >= view.getChildAt(0).bottom))) {
            ViewCompat.stopNestedScroll(view, ViewCompat.TYPE_NON_TOUCH)
        }
    }

    /**
     * Returning false for a NestedScrollView leaves the fling to the scroll view, and the
     * short-circuit keeps super from being called in that case.
     */
    override fun onNestedPreFling (coordinatorLayout: CoordinatorLayout,
                                   child: V,
                                   target: View,
                                   velocityX: Float,
                                   velocityY: Float) =
        target !is NestedScrollView && super.onNestedPreFling(
            coordinatorLayout, child, target, velocityX, velocityY)

    override fun onNestedPreScroll (coordinatorLayout: CoordinatorLayout,
                                    child: V,
                                    target: View,
                                    dx: Int,
                                    dy: Int,
                                    consumed: IntArray,
                                    type: Int) {
        // For a NestedScrollView, consumed is left untouched, so the scroll view receives the
        // whole dy.
        when (target) {
            !is NestedScrollView -> super.onNestedPreScroll(
                coordinatorLayout, child, target, dx, dy, consumed, type)
            else -> stopNestedScrollAtEdge(dy, target, type)
        }
    }

    override fun onNestedScroll (coordinatorLayout: CoordinatorLayout,
                                 child: V,
                                 target: View,
                                 dxConsumed: Int,
                                 dyConsumed: Int,
                                 dxUnconsumed: Int,
                                 dyUnconsumed: Int,
                                 type: Int) {
        // dyUnconsumed is the part the scroll view could not take, which is non-zero once it has
        // hit an edge, so the edge check uses it here.
        when (target) {
            !is NestedScrollView -> super.onNestedScroll(coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type)
            else -> stopNestedScrollAtEdge(dyUnconsumed, target, type)
        }
    }
}
