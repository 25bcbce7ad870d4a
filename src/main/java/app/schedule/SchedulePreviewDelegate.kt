/*
 * Adapter delegate that claims only the first position of the post list and shows a schedule
 * preview row there. Each inflated view holder gets its long-click handler when it is created. A
 * MediaItemListener can be attached later through setClickListener, and a long click on the
 * preview button forwards to that listener's onRefresh.
 */
package app.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.post.callbacks.MediaItemListener
import app.postlist.PostListAdapter
import app.ui.posts.ItemClickListener
import me.draviza.latergramme.R

class SchedulePreviewDelegate : AdapterDelegate<PostListAdapter>() {

    override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
        return position == 0
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_schedule_in_preview, parent, false)
        val previewBtnView = view.findViewById<View>(R.id.button_schedule_in_preview)
        val viewHolder = PreviewViewHolder(view)
        viewHolder.bindPreviewButton(previewBtnView)
        return viewHolder
    }

    override fun onBindViewHolder(dataSource: PostListAdapter, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {

    }

    class PreviewViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemClickListener {

        /**
         * Set only through setClickListener. Until a listener is set, long clicks are consumed and
         * do nothing.
         */
        private var callback: MediaItemListener? = null

        override fun setClickListener(callback: MediaItemListener) {
            this.callback = callback
        }

        fun bindPreviewButton(view: View) {
            view.setOnLongClickListener(::onPreviewLongClick)
        }

        private fun onPreviewLongClick(view: View): Boolean {
            callback?.onRefresh()
            // Returning true marks the long click as handled, so no ordinary click follows it.
            return true
        }

    }

}
