/*
 * Ties an AppBarLayout that sits inside a scrolling child to an outer AppBarLayout, so that fling
 * scrolls of the inner bar take the outer bar's offset into account. The outer layout's ID is a
 * required XML attribute read in init. On each layout pass, the code walks up to the nearest
 * CoordinatorLayout ancestor, finds the outer layout there and hands it, its behavior and this
 * view to the inner Behavior. Detaching clears that link.
 */
package com.ralbelia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import res.Styleable

class NestedAppBarLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : AppBarLayout(context, attrs) {

    /**
     * Created once on first use, so getBehavior and onLayout always share the same instance.
     */
    private val behavior: Behavior by lazy { Behavior() }
    private lateinit var attributes: Attributes

    init {
        if (attrs == null) {
            // Without attributes the required parent ID can't be read, so construction fails at
            // once instead of at layout.
            throw IllegalArgumentException("parentAppBarLayoutId must be defined in attributes!")
        }
        attributes = parseAttributes(context, attrs)
    }

    private fun findParentAppbarLayout(parentAppBarLayoutId: Int): AppBarLayout? {
        // The search starts at the grandparent, so the direct parent is never checked for being a
        // CoordinatorLayout.
        var parentView: ViewParent? = parent?.parent
        while (parentView != null) {
            if (parentView !is CoordinatorLayout) {
                parentView = parentView.parent
                continue
            }
            val parentAppbarLayout = parentView.findViewById<AppBarLayout>(parentAppBarLayoutId)
            if (parentAppbarLayout != null) {
                return parentAppbarLayout
            }
            // Only the nearest CoordinatorLayout ancestor is searched; if it lacks the ID, the
            // walk stops and null is returned.
            break
        }
        return null
    }

    private fun parseAttributes(context: Context, attrs: AttributeSet): Attributes {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            Styleable.NestedAppBarLayout,
            0,
            0
        )
        try {
            // throws an IllegalArgumentException if the attribute is missing
            val parentAppBarLayoutId = typedArray.getResourceIdOrThrow(
                Styleable.NestedAppBarLayout_parentAppBarLayoutId
            )
            return Attributes(parentAppBarLayoutId)
        } catch (exception: IllegalArgumentException) {
            // A missing-attribute error is rethrown with this message, and the original exception
            // is dropped.
            throw IllegalArgumentException("parentAppBarLayoutId must be defined!")
        } finally {
            typedArray.recycle()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        behavior.reset()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs on every layout pass, so the link is rebuilt after a detach has cleared it; a
        // parent that can't be found fails the layout.
        val parentAppBarLayout = findParentAppbarLayout(attributes.parentAppBarLayoutId)
            ?: throw IllegalArgumentException("Unable to find parent AppBarLayout with ID parentAppBarLayoutId: ${attributes.parentAppBarLayoutId}")
        // Both casts throw if the outer bar isn't laid out by a CoordinatorLayout or doesn't carry
        // an AppBarLayout.Behavior.
        val parentLayoutParams = parentAppBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val parentAppBarLayoutBehavior = parentLayoutParams.behavior as AppBarLayout.Behavior
        behavior.attach(
            parentAppBarLayout = parentAppBarLayout,
            parentAppBarLayoutBehaviour = parentAppBarLayoutBehavior,
            nestedAppBarLayout = this
        )
    }

    override fun getBehavior(): AppBarLayout.Behavior {
        return behavior
    }

    private data class Attributes(
        val parentAppBarLayoutId: Int
    )

    /**
     * Custom [AppBarLayout.Behavior] for nested scrolling of multiple [AppBarLayout]s.
     */
    class Behavior : AppBarLayout.Behavior() {

        /**
         * Null before the first layout and after a detach; while it is null, scroll types pass
         * through unchanged.
         */
        private var appBarData: AppBarData? = null

        override fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            target: View,
            dx: Int,
            dy: Int,
            consumed: IntArray,
            type: Int
        ) {
            // Only non-touch scrolls with a nonzero dy can be rewritten, and only to 0, which
            // equals ViewCompat.TYPE_TOUCH.
            val newType = appBarData?.let { appBarData ->
                val scrollingUp = type == ViewCompat.TYPE_NON_TOUCH && dy > 0
                val scrollingDown = type == ViewCompat.TYPE_NON_TOUCH && dy < 0

                // get the delta between the current offset and the offset to be set
                val deltaToBeScrolledUp = topAndBottomOffset - dy
                // Offsets run from 0 when expanded down to minus the scroll range when collapsed,
                // so subtracting dy gives the offset each bar would reach.
                val deltaToBeScrolledDown = appBarData.parentAppBarLayoutBehaviour.topAndBottomOffset - dy

                // Example with an inner range of 100, an outer range of 200, an inner offset of
                // -80, an outer offset of -50 and dy 30: the inner bar would reach -110, past
                // -100, and -80 minus -100 gives 20, which is above -200, so the scroll is passed
                // on as touch.
                if (scrollingUp) {
                    // nested layout fully scrolled while the parent can still scroll: treat as touch
                    if (deltaToBeScrolledUp <= -appBarData.nestedAppBarLayout.totalScrollRange &&
                        deltaToBeScrolledDown - deltaToBeScrolledUp.coerceAtLeast(-appBarData.nestedAppBarLayout.totalScrollRange) >
                        -appBarData.parentAppBarLayout.totalScrollRange
                    ) {
                        0
                    } else {
                        type
                    }

                } else if (scrollingDown) {
                    // scrolling down while the parent is not fully expanded: treat as touch
                    if (deltaToBeScrolledDown < 0) {
                        // Example: an outer offset of -50 with dy -20 gives -30, so the scroll
                        // becomes touch; an outer offset of -10 gives 10, so the fling type is
                        // kept.
                        0
                    } else {
                        type
                    }
                } else {
                    type
                }
            } ?: type

            // The stock behavior sees the possibly rewritten type, while dx, dy and consumed are
            // forwarded unchanged.
            return super.onNestedPreScroll(
                coordinatorLayout,
                child,
                target,
                dx,
                dy,
                consumed,
                newType
            )
        }

        fun reset() {
            this.appBarData = null
        }

        fun attach(
            parentAppBarLayout: AppBarLayout,
            parentAppBarLayoutBehaviour: AppBarLayout.Behavior,
            nestedAppBarLayout: AppBarLayout
        ) {
            // Replaces any earlier link, which onLayout does on every pass.
            appBarData = AppBarData(parentAppBarLayout, parentAppBarLayoutBehaviour, nestedAppBarLayout)
        }

        private data class AppBarData(
            val parentAppBarLayout: AppBarLayout,
            val parentAppBarLayoutBehaviour: AppBarLayout.Behavior,
            val nestedAppBarLayout: AppBarLayout
        )

    }
}
