/*
 * Binds single filter items: every position where the data source returns a non-null item is
 * claimed and shown through a LabelFilterViewHolder.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.labels.LabelFilterViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import mediafilter.MediaFilterDataSource

class LabelFilterAdapter : AdapterDelegate<MediaFilterDataSource>() {
    override fun isForViewType(dataSource: MediaFilterDataSource, position: Int): Boolean {
        return dataSource.getItemAt(position) != null
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = LabelFilterViewHolder.create(parent)

    override fun onBindViewHolder(
        dataSource: MediaFilterDataSource,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as LabelFilterViewHolder).bind(dataSource.getItemAt(position) ?: return)
    }

}
