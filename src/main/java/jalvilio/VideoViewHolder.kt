/*
 * Selectable media cell whose binding only loads the video's image through ImageLoader.
 */
package jalvilio

import android.view.View
import com.ralbelia.android.core.models.Media
import images.ImageLoader

class VideoViewHolder(inflaterView: View) : SelectableMediaViewHolder(inflaterView) {

    fun bindVideo(video: Media) {
        itemView.context?.let {
            ImageLoader.loadMedia(
                context = it,
                media = video,
                imageView = imageViewMedia
            )
        }
    }
}
