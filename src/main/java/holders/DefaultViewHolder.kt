package holders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Row that shows nothing, for list positions with no item to show.
 */
class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): DefaultViewHolder = DefaultViewHolder(View(parent.context))
    }
}
