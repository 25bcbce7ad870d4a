/*
 * Adds a usage count label to the selectable media cell and loads the media's image into it.
 */
package jalvilio

import android.view.View
import android.widget.TextView
import com.ralbelia.android.core.models.Media
import images.ImageLoader
import me.draviza.latergramme.R

class UsedMediaViewHolder(inflaterView: View): SelectableMediaViewHolder(inflaterView){

    private val textViewMediaCount by lazy {
        inflaterView.findViewById<TextView>(R.id.textview_media_count)
    }

    fun bindUsedMedia(item: Media){
        itemView.context?.let {
            ImageLoader.loadMedia(
                context = it,
                media = item,
                imageView =  imageViewMedia
            )
        }

        // The count comes from item.rawPostIdsCount() and is formatted into the used_media_count
        // string.
        textViewMediaCount.text = itemView.context.getString(R.string.used_media_count, item.rawPostIdsCount())
    }
}
