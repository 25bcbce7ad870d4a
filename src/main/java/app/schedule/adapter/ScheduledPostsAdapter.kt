/*
 * Adapter delegate that claims every position where the data source has a post and binds that post
 * with its social profile through ScheduledPostViewHolder.
 */
package app.schedule.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.postlist.ListItemSource
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ScheduledPostsAdapter : AdapterDelegate<ListItemSource>() {

    override fun isForViewType(dataSource: ListItemSource, position: Int) = dataSource.getPostAt(position) != null

    override fun onBindViewHolder(dataSource: ListItemSource, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as ScheduledPostViewHolder).let {
            // If either the post or its profile lookup returns null, binding stops and the
            // holder's views keep their earlier contents.
            val publishable = dataSource.getPostAt(position) ?: return
            val socialProfile = dataSource.getSocialProfileById(publishable.socialProfileId) ?: return
            it.bind(publishable, socialProfile)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ScheduledPostViewHolder.create(parent)
}
