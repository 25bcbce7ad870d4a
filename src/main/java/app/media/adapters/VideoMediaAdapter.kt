package app.media.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.data.MediaLibraryDataSource
import com.ralbelia.android.core.errors.ExceptionHelper
import jalvilio.MediaViewHolder
import delegates.BaseDataAdapter

/**
 * RecyclerView adapter for displaying video media items from local storage. Extends BaseDataAdapter
 * to handle video-specific media display.
 *
 * Features:
 * - Filters for local videos only
 *
 * @see BaseDataAdapter Base adapter functionality
 * @see MediaViewHolder Video item view holder
 */
class VideoMediaAdapter : BaseDataAdapter<MediaLibraryDataSource>() {

    /**
     * Determines if the media item should use this adapter's view type. Checks if the item is local
     * and is a video.
     *
     * @param position The position of the item to check
     * @return true if the item should be handled by this adapter
     */
    override fun isForViewType(dataSource: MediaLibraryDataSource, position: Int): Boolean {
        // The item may be null for this position. The null check below then rejects it.
        val item = dataSource.getItemAt(position)
        // A null item compares as not true, so the result is false. Past that check the item is
        // smart-cast to non-null for isVideo.
        return item?.isLocal() == true && item.isVideo()
    }

    /**
     * Creates a new [MediaViewHolder] for video items.
     *
     * @param parent The parent ViewGroup
     * @return A new MediaViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MediaViewHolder.inflate(parent)
    }

    /**
     * Binds video data to the view holder.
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
        // A holder of another type is logged and skipped rather than throwing.
        val mediaHolder = holder as? MediaViewHolder

        if (mediaHolder == null) {
            ExceptionHelper.log(RuntimeException("ViewHolder mismatch"))
            return
        }

        // Payloads are ignored, so partial updates still rebind the whole item.
        val item = dataSource.getItemAt(position)

        // Passes 0 where the GIF and image adapters pass 8. A null item binds nothing and leaves
        // recycled content in place.
        item?.let { mediaHolder.bind(it, 0) }
    }
}
