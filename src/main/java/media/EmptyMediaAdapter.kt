/*
 * Supplies the empty-state row for the media library list as an AdapterDelegate: it claims a row
 * only while the data source reports empty, inflates a static layout into a placeholder holder,
 * and binds nothing.
 */
package media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.data.MediaLibraryDataSource
import me.draviza.latergramme.R
import jalvilio.PlaceholderViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Empty state adapter for media library as overlay
 */
class EmptyMediaAdapter : AdapterDelegate<MediaLibraryDataSource>() {
    /**
     * Position is ignored, so while the source is empty every position asked about maps to this
     * delegate.
     */
    override fun isForViewType(
        dataSource: MediaLibraryDataSource,
        position: Int,
    ): Boolean = dataSource.isEmpty

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_item_empty_media,
                parent,
                false,
            )
        return PlaceholderViewHolder(v)
    }

    override fun onBindViewHolder(
        items: MediaLibraryDataSource,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // no state when view holder is empty
    }
}
