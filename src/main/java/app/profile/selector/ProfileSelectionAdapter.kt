/*
 * Shows a ProfileSelectionDataSource in a RecyclerView and hands view types, holder creation and
 * binding to a ProfileSelectorAdapter. Replacing dataSource diffs it against the previous snapshot
 * and dispatches the updates. Each created holder that is a PostSelectionSource gets one shared
 * listener, which reports selections through SelectionCallback.
 */
package app.profile.selector

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.profileselect.ProfileSelectorAdapter
import com.ralbelia.android.core.post.domain.model.Post
import beltelio.PostSelectionSource
import kotlin.properties.Delegates

class ProfileSelectionAdapter (
    private val adapterCallback: SelectionCallback,
    initDataSource: ProfileSelectionDataSource? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface SelectionCallback {
        fun onProfileSelected(position: Int, profileId: Int?)
    }

    // Every new data source is diffed against the previous one and dispatched to this adapter
    var dataSource: ProfileSelectionDataSource by Delegates.observable(
        initDataSource ?: ProfileSelectionDataSource.create()
    ) { _, oldDS, newDS ->
        DiffUtil.calculateDiff(ProfileDiffCallback(oldDS, newDS)).dispatchUpdatesTo(this)
    }

    private val delegate = ProfileSelectorAdapter()

    /**
     * The index is looked up in dataSource at call time, so it resolves against the latest
     * snapshot. Indices outside the eligible section give null, and then nothing is reported.
     */
    private val selectionListener = object : PostSelectionSource.PostSelectionListener {
        override fun onPostSelected(index: Int, post: Post?) {
            dataSource
                .getEligibleProfile(index)
                ?.run { adapterCallback.onProfileSelected(index, id) }
        }
    }

    override fun getItemCount(): Int = dataSource.getItemCount()

    override fun getItemViewType(position: Int): Int =
        delegate.getItemViewType(dataSource, position)

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) =
        delegate.onBindViewHolder(dataSource, position, viewHolder)

    /**
     * The listener is attached when a holder is created rather than when it is bound, so recycled
     * holders keep it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = delegate
        .onCreateViewHolder(parent, viewType)
        .also {  (it as? PostSelectionSource)?.setOnPostSelectedListener(selectionListener) }
}
