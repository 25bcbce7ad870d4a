/*
 * Binds a post item to a list row by loading its picture into one image view.
 */
package app.posts.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.enums.ImageType
import com.ralbelia.android.core.models.responses.InstagramResponseBodyInterface
import images.ImageLoader
import me.draviza.latergramme.R

class PostImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val imageView: ImageView = itemView.findViewById(R.id.imageview_post)

    fun bind(item: InstagramResponseBodyInterface.Companion.Item) {
        // Uses the thumbnail URL when it is non-null, otherwise the media URL.
        ImageLoader.load(imageView, item.thumbnailUrl ?: item.mediaUrl)
    }
}
