/*
 * Adapter delegate for the post list that creates ActionViewHolder rows and binds them by calling
 * bind() without the list position or payloads.
 */
package app.schedule

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.postlist.PostListAdapter
import app.ui.posts.ActionViewHolder

class ScheduleItemDelegate : AdapterDelegate<PostListAdapter>() {

    override fun isForViewType(dataSource: PostListAdapter, position: Int): Boolean {
        dataSource.sectionAt(position)
        return false
    }

    /**
     * Row creation is handed entirely to ActionViewHolder.create with the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ActionViewHolder.create(parent)
    }

    override fun onBindViewHolder(dataSource: PostListAdapter, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as ActionViewHolder).bind()
    }

}
