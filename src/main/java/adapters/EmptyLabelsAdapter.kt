/*
 * Supplies the empty-state row for a list backed by MediaFilterDataSource. A position is claimed
 * only when its section is an EmptySection whose tag names a label group that the data source
 * reports as empty, and binding passes that tag to the view holder.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.labels.LabelEmptyViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import labels.EmptySection
import mediafilter.MediaFilterDataSource

class EmptyLabelsAdapter : AdapterDelegate<MediaFilterDataSource>() {
    override fun isForViewType(dataSource: MediaFilterDataSource, position: Int): Boolean {
        val tag = (dataSource.sectionAt(position) as? EmptySection)?.tag

        val isSystem = tag == "empty_sys_labels"

        val isMyLabels = tag == "empty_my_labels"
        // If the section is not an EmptySection, or its tag is unknown, both flags are false and
        // another delegate must take the row.
        return (isSystem && dataSource.isEmptySystemLabels()) || (isMyLabels && dataSource.isEmptyMyLabels())
    }

    override fun onBindViewHolder(
        dataSource: MediaFilterDataSource,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as LabelEmptyViewHolder).bindEmptyState((dataSource.sectionAt(position) as EmptySection).tag)
    }

    override fun onCreateViewHolder(parent: ViewGroup) = LabelEmptyViewHolder.create(parent)
}
