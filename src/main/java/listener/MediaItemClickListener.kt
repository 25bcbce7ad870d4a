package listener

import com.ralbelia.android.core.models.Media

/**
 * Taps on the media library's items, with the item's position.
 */
interface MediaItemClickListener {
    fun onItemClick(position: Int, media: Media)

    fun onItemLongClick(position: Int, media: Media)
}
