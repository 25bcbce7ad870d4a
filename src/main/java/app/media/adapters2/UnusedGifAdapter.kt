/*
 * Adapter delegate for media-library rows whose item is an unused GIF. It inflates the
 * unused-media layout into a VideoViewHolder with the pin-video control hidden, then binds the
 * item and its selection order. The data source is looked up by position on every call, and a
 * missing item makes isForViewType false.
 */
package app.media.adapters2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.data.MediaLibraryDataSource
import com.ralbelia.android.core.errors.ExceptionHelper
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import jalvilio.VideoViewHolder
import me.draviza.latergramme.R

class UnusedGifAdapter : AdapterDelegate<MediaLibraryDataSource>() {

    override fun isForViewType(dataSource: MediaLibraryDataSource, position: Int): Boolean {
        val item = dataSource.getItemAt(position)
        return item != null && item.isUnused && item.isGif
    }

    override fun onBindViewHolder(
        dataSource: MediaLibraryDataSource,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // A holder of another type is logged and left unbound instead of failing with a
        // ClassCastException.
        val viewHolder = holder as? VideoViewHolder
        if (viewHolder == null) {
            ExceptionHelper.log(RuntimeException("ViewHolder mismatch"))
            return
        }
        val item = dataSource.getItemAt(position)
        // A position with no item leaves the holder as it was.
        if (item != null) {
            viewHolder.bindVideo(item)
            // Selection order is read from the data source by position on every bind.
            viewHolder.bindSelection(dataSource.getSelectedOrder(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_unused_media, parent, false)
        return VideoViewHolder(view).apply {
            setPinVideoVisibility(View.GONE)
        }
    }
}
