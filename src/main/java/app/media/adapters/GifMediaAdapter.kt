package app.media.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.data.MediaLibraryDataSource
import com.ralbelia.android.core.errors.ExceptionHelper
import jalvilio.MediaViewHolder
import delegates.BaseDataAdapter

/**
 * RecyclerView adapter for displaying GIF media items from local storage. Extends
 * BaseDataAdapter to handle GIF-specific media display.
 *
 * Features:
 * - Filters for local GIF items only
 *
 * @see BaseDataAdapter Base adapter functionality
 * @see MediaViewHolder GIF item view holder
 */
class GifMediaAdapter : BaseDataAdapter<MediaLibraryDataSource>() {

    /**
     * Determines if the media item should use this adapter's view type. Keep parameter order
     * consistent with base class: (dataSource, position)
     */
    override fun isForViewType(dataSource: MediaLibraryDataSource, position: Int): Boolean {
        // The item may be null for this position. The null check below then rejects it.
        val item = dataSource.getItemAt(position)
        // A null item gives null, which is not true, so the result is false. Past that check the
        // item is smart-cast to non-null for isGif.
        return item?.isLocal() == true && item.isGif()
    }

    /**
     * Creates a new [MediaViewHolder] for GIF items.
     *
     * @param parent The parent ViewGroup
     * @return A new MediaViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MediaViewHolder.inflate(parent)
    }

    /**
     * Binds GIF data to the view holder.
     *
     * @param dataSource The source containing all media items
     * @param position The position of the item to bind
     * @param holder The view holder to bind to
     * @param payloads List of partial update payloads
     */
    override fun onBindViewHolder(
            dataSource: MediaLibraryDataSource,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
        // Any other holder type is logged and skipped instead of crashing the list.
        val mediaHolder = holder as? MediaViewHolder

        if (mediaHolder == null) {
            ExceptionHelper.log(RuntimeException("ViewHolder mismatch"))
            return
        }

        // Payloads are not used, so every bind is a full rebind.
        val item = dataSource.getItemAt(position)

        // A null item leaves the holder showing whatever it was last bound to.
        item?.let { mediaHolder.bind(it, 8) }
    }
}
