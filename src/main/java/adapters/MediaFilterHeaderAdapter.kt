/*
 * Renders section headers: positions whose section is a HeaderSection get a
 * SectionHeaderViewHolder bound with that section's tag.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.labels.SectionHeaderViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import labels.HeaderSection
import mediafilter.MediaFilterDataSource

class MediaFilterHeaderAdapter : AdapterDelegate<MediaFilterDataSource>() {
    override fun isForViewType(
        dataSource: MediaFilterDataSource,
        position: Int,
    ): Boolean = dataSource.sectionAt(position) is HeaderSection

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = SectionHeaderViewHolder.create(parent)

    override fun onBindViewHolder(
        dataSource: MediaFilterDataSource,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        (holder as SectionHeaderViewHolder).bindHeader((dataSource.sectionAt(position) as HeaderSection).tag)
    }
}
