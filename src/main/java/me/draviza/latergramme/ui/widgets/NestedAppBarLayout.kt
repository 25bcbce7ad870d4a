/*
 * Ties this app bar's scroll behavior to an outer AppBarLayout, which is found by the required
 * parentAppBarLayoutId attribute in the nearest CoordinatorLayout above its own parent. On every
 * layout pass the view looks up that outer bar and hands it, its behavior and itself to its own
 * Behavior. The Behavior uses those offsets and scroll ranges in onNestedPreScroll to decide
 * whether a non-touch scroll reaches AppBarLayout.Behavior as type 0. Detaching clears this data,
 * and a missing attribute or outer bar raises IllegalArgumentException.
 */
package me.draviza.latergramme.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.getResourceIdOrThrow
import com.google.android.material.appbar.AppBarLayout
import me.draviza.latergramme.R

class NestedAppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(
    context,
    attrs
), CoordinatorLayout.AttachedBehavior {

    /**
     * The lazy value is created once, so the CoordinatorLayout (through getBehavior) and this view
     * share the same Behavior instance.
     */
    private val behavior: Behavior
        get() = behaviorLazy.value
    private val behaviorLazy = lazy { Behavior() }
    private lateinit var attributes: NestedAppBarAttributes

    /**
     * Creating the view from code without attrs throws here, because the parent id can only come
     * from XML.
     */
    init {
        this.attributes =
            this.readAttributes(
                context,
                attrs ?: throw IllegalArgumentException("parentAppBarLayoutId must be defined in attributes!")
            )
    }

    /**
     * The search starts at the grandparent, so the view's own parent is never searched. The first
     * CoordinatorLayout found is searched with findViewById, and if it lacks the id the result is
     * null: the walk does not continue upward.
     */
    private fun findParentAppBarLayout(parentAppBarLayoutId: Int): AppBarLayout? {
        var parentTree = this.parent?.parent

        while (parentTree != null) {
            when (parentTree) {
                !is CoordinatorLayout -> {
                    parentTree = (parentTree as ViewParent).parent
                    continue
                }
                else -> return parentTree.findViewById<AppBarLayout>(parentAppBarLayoutId)
            }
        }

        return null
    }

    private fun readAttributes(
        context: Context,
        attrs: AttributeSet
    ): NestedAppBarAttributes {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs,
                R.styleable.NestedAppBarLayout,
                0, 0)

        // getResourceIdOrThrow throws when the attribute is absent, and that exception is rethrown
        // with a clearer message. The TypedArray is recycled in every case.
        return try {
            val parentAppBarLayoutId =
                typedArray.getResourceIdOrThrow(0)
            NestedAppBarAttributes(parentAppBarLayoutId)
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("parentAppBarLayoutId must be defined!")
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Clearing the data keeps the Behavior from holding references to the outer views after
     * detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.behavior.clearParentData()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)

        // This runs on every layout, so the data follows any replacement of the outer bar. The
        // outer bar's layout params must be CoordinatorLayout.LayoutParams carrying an
        // AppBarLayout.Behavior, or the casts throw.
        this.findParentAppBarLayout(this.attributes.parentAppBarLayoutId)?.apply {
            this@NestedAppBarLayout.behavior.attachParentData(
                this,
                ((this.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior),
                this@NestedAppBarLayout)
        } ?: throw IllegalArgumentException("Unable to find parent AppBarLayout with ID parentAppBarLayoutId: ${this.attributes.parentAppBarLayoutId}")
    }

    override fun getBehavior(): AppBarLayout.Behavior = this.behavior

    private data class NestedAppBarAttributes(val parentAppBarLayoutId: Int)

    class Behavior : AppBarLayout.Behavior() {

        /**
         * Null until the first layout and again after detach. While it is null, scroll types pass
         * through unchanged.
         */
        private var appBarData: AppBarData? = null

        fun attachParentData(
            parentAppBarLayout: AppBarLayout,
            parentAppBarLayoutBehaviour: AppBarLayout.Behavior,
            nestedAppBarLayout: AppBarLayout
        ) {
            this.appBarData = AppBarData(parentAppBarLayout, parentAppBarLayoutBehaviour, nestedAppBarLayout)
        }

        fun clearParentData() {
            appBarData = null
        }

        override fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            target: View,
            dx: Int,
            dy: Int,
            consumed: IntArray,
            type: Int
        ) {
            super.onNestedPreScroll(
                coordinatorLayout,
                child,
                target,
                dx,
                dy,
                consumed,
                appBarData?.let { data ->
                    // Certain non-touch (fling) scrolls are passed on as touch scrolls (type 0).
                    when {
                        // Example of the first case: inner scroll range 100, offset -95, dy 10
                        // gives -105 <= -100. With the outer offset at -20 and its range 200, -30
                        // - (-105) = 75, which is greater than -200, so the type becomes 0.
                        // Example of the second case: outer offset -50 and dy -10 give -40 < 0, so
                        // the type becomes 0.
                        type == 1 && (dy > 0 &&
                                this.topAndBottomOffset - dy <= -data.nestedAppBarLayout.totalScrollRange && (data.parentAppBarLayoutBehaviour.topAndBottomOffset - dy) - (this.topAndBottomOffset - dy).coerceAtMost(
                            -data.nestedAppBarLayout.totalScrollRange) > -data.parentAppBarLayout.totalScrollRange) ||
                                (data.parentAppBarLayoutBehaviour.topAndBottomOffset - dy < 0 && (type == 1 && dy < 0)) -> 0
                        else -> type
                    }
                } ?: type
            )
        }

        /**
         * Holding all three references in one field means they are always set and cleared
         * together.
         */
        private data class AppBarData(
            val parentAppBarLayout: AppBarLayout,
            val parentAppBarLayoutBehaviour: AppBarLayout.Behavior,
            val nestedAppBarLayout: AppBarLayout
        )
    }
}
