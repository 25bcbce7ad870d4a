/*
 * Holder for a single tappable action row that reports taps to a MediaItemListener supplied
 * through setClickListener.
 */
package app.ui.posts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SectionViewPostedBinding
import app.post.callbacks.MediaItemListener

class ActionViewHolder(private val viewBinding: SectionViewPostedBinding) :
    RecyclerView.ViewHolder(viewBinding.root), ItemClickListener {
    /**
     * Held strongly and null until setClickListener runs; taps before that are dropped.
     */
    private var callback: MediaItemListener? = null

    companion object {

        private fun onClick(holder: ActionViewHolder, view: View) {
            // Always reports position 0 rather than the adapter position, so the listener sees
            // every tap on this row as the same item.
            holder.callback?.onItemAction(0, view)
        }

        fun create(parent: ViewGroup): ActionViewHolder {
            val binding = SectionViewPostedBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ActionViewHolder(binding)
        }
    }

    override fun setClickListener(listener: MediaItemListener) {
        callback = listener
    }

    fun bind() {
        // The listener is attached here, not in create, so a holder that is never passed to bind
        // does not react to taps.
        viewBinding.containerLayout.setOnClickListener { onClick(this, it) }
    }
}
