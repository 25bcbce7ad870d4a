/*
 * Draws the theme's list divider between RecyclerView items, with a constructor switch that leaves
 * out the one after the last item. The same isLast test decides both whether the last item gets
 * space reserved for a divider and whether one is drawn there, so gap and drawing stay in step.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * The theme's list divider between the rows of a list; after the last row only when
 * [showLastDivider] is set.
 */
open class DividerDecoration(
    context: Context,
    private val orientation: Int,
    private val showLastDivider: Boolean
) : DividerItemDecoration(context, orientation) {

    /**
     * Reused for every child in onDraw, so drawing allocates no new Rect per frame.
     */
    private val bounds = Rect()

    /**
     * Compares against the total item count from state, not the number of visible children, so
     * only the adapter's final item counts as last.
     */
    private fun isLast(view: View, parent: RecyclerView, state: RecyclerView.State) =
        parent.getChildAdapterPosition(view) == state.itemCount - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!showLastDivider && isLast(view, parent, state)) {
            // No space at all for the last item; every other item gets the space
            // DividerItemDecoration reserves, the drawable's height or width.
            outRect.setEmpty()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // No drawable means nothing is drawn. The parent's drawing is replaced entirely, so the
        // last-item rule applies to what appears on screen.
        val divider = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!showLastDivider && isLast(child, parent, state)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (orientation == VERTICAL) {
                // Decorated bounds include margins and the reserved offset; adding the rounded
                // translationY keeps the divider with a moving child. Example: bounds.bottom 300,
                // translationY 12.4, intrinsic height 2 gives a divider from 310 to 312.
                val bottom = bounds.bottom + Math.round(child.translationY)
                divider.setBounds(parent.paddingLeft, bottom - divider.intrinsicHeight, parent.width - parent.paddingRight, bottom)
            } else {
                val right = bounds.right + Math.round(child.translationX)
                divider.setBounds(right - divider.intrinsicWidth, parent.paddingTop, right, parent.height - parent.paddingBottom)
            }
            divider.draw(c)
        }
    }
}
