/*
 * Adapter delegate that places a single schedule-in-preview row at the head of a list driven by
 * PostListAdapter. isForViewType claims only position 0, onCreateViewHolder inflates
 * item_schedule_in_preview, and binding does nothing because the row carries no per-item data. Its
 * holder keeps the MediaItemListener given through setClickListener and calls onRefresh when the
 * row's button is long-pressed.
 */
package me.draviza.latergramme.mvvm.collection.posts.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.OnLongClick
import me.draviza.latergramme.R
import app.post.callbacks.MediaItemListener
import app.postlist.PostListAdapter
import app.ui.posts.ItemClickListener

class ScheduleInPreviewDelegate : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<PostListAdapter>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_schedule_in_preview, parent, false)
        return ScheduleInPreviewSectionViewHolder(view)
    }

    /**
     * Left empty, so the row shows only what the inflated layout contains.
     */
    override fun onBindViewHolder(
        dataSource: PostListAdapter,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {

    }

    // The preview section is only shown at the first position
    override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
        return position == 0
    }

    class ScheduleInPreviewSectionViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemClickListener {

        /**
         * Held strongly, unlike the weak references in the other holders, and null until
         * setClickListener runs, so earlier long presses do nothing.
         */
        private var callback: MediaItemListener? = null

        init {
            ButterKnife.bind(this, view)
        }

        override fun setClickListener(callback: MediaItemListener) {
            this.callback = callback
        }

        @OnLongClick(R.id.button_schedule_in_preview)
        fun viewPostedOnLongClick(view: View) {
            callback?.onRefresh()
        }

    }

}
