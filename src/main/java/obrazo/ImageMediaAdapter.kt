/*
 * Adapter delegate for used image media. It picks rows through isForViewType, builds a used-media
 * holder with the video pin hidden, and binds the media together with its selection order from the
 * data source.
 */
package obrazo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.data.MediaLibraryDataSource
import com.ralbelia.android.core.errors.ExceptionHelper
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import me.draviza.latergramme.R
import jalvilio.UsedMediaViewHolder

class ImageMediaAdapter: AdapterDelegate<MediaLibraryDataSource>() {

    override fun isForViewType(
        dataSource: MediaLibraryDataSource,
        position: Int
    ): Boolean {
        val media = dataSource.getItemAt(position)
        // The item must be flagged both used and image, and any null makes the check fail.
        return (media?.isUsed ?: false) && (media?.isImage ?: false)
    }

    override fun onBindViewHolder(
        dataSource: MediaLibraryDataSource,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // On a type mismatch the error is logged and binding is skipped, so the row shows stale or
        // empty content.
        val vh = holder as? UsedMediaViewHolder ?: run {
            ExceptionHelper.log(RuntimeException("ViewHolder mismatch"))
            return
        }
        val media = dataSource.getItemAt(position)
        // Both binds run only when an item exists at the position, and the selection order comes
        // from the same position.
        media?.let {
            vh.bindUsedMedia(it)
            vh.bindSelection(dataSource.getSelectedOrder(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewHolder = UsedMediaViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_used_media,
                parent,
                false
            )
        )
        viewHolder.setPinVideoVisibility(View.GONE)
        return viewHolder
    }
}
