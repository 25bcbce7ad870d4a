package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * The platform list divider between the items of a list, in the list's [orientation]; after the
 * last item only when [showLastDivider] is set.
 */
class DividerDecoration(
    context: Context,
    orientation: Int,
    private val showLastDivider: Boolean,
) : DividerItemDecoration(context, orientation) {

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && position == count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!showLastDivider && isLast(view, parent)) {
            outRect.setEmpty()
            return
        }
        super.getItemOffsets(outRect, view, parent, state)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (showLastDivider || parent.childCount == 0) {
            super.onDraw(c, parent, state)
            return
        }
        // The last item's divider is hidden by clipping the canvas above (or left of) its edge.
        val last = parent.getChildAt(parent.childCount - 1)
        if (!isLast(last, parent)) {
            super.onDraw(c, parent, state)
            return
        }
        c.save()
        if (last.bottom > last.top && parent.layoutManager?.canScrollVertically() == true) {
            c.clipRect(0, 0, parent.width, last.bottom)
        } else {
            c.clipRect(0, 0, last.right, parent.height)
        }
        super.onDraw(c, parent, state)
        c.restore()
    }
}
