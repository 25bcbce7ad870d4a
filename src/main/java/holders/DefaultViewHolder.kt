package holders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The row a list shows where it has no item to bind (an empty list or a missing entry): an empty
 * view.
 */
class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup): DefaultViewHolder =
            DefaultViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(0, 0) })
    }
}
