/*
 * Shows the system labels as one chip-group row. A LabelsSection position is claimed only while
 * the data source has system labels, and each bind hands the whole systemLabels collection to the
 * holder rather than an item for that position.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.labels.SystemLabelChipViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import labels.LabelsSection
import me.draviza.latergramme.R
import me.draviza.latergramme.ui.widgets.SystemLabelChipGroup
import mediafilter.MediaFilterDataSource

class SystemLabelsAdapter : AdapterDelegate<MediaFilterDataSource>() {
    override fun isForViewType(dataSource: MediaFilterDataSource, position: Int): Boolean {
        // Returns false once the system labels are empty, which is the same condition under which
        // EmptyLabelsAdapter shows its empty_sys_labels row.
        return dataSource.sectionAt(position) is LabelsSection && !dataSource.isEmptySystemLabels()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The root of item_section_system_label is cast to SystemLabelChipGroup, so that layout's
        // root must be this widget or creation throws ClassCastException.
        val chipGroup =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_section_system_label, parent, false) as SystemLabelChipGroup
        return SystemLabelChipViewHolder(chipGroup)
    }

    override fun onBindViewHolder(
        dataSource: MediaFilterDataSource,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as SystemLabelChipViewHolder).bind(dataSource.systemLabels)
    }

}
