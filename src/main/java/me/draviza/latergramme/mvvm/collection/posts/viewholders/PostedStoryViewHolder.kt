/*
 * Renders one posted story group. bind reports a post with no items to ErrorLogger and loads a
 * fit-cropped thumbnail through GlideImageLoader. It then writes a pluralised story count and
 * either sets the title to the posted date or clears it. A tap on the item layout is resolved to
 * the current adapter position and forwarded to the weakly held PostedStoryView.Callback set
 * through setCallback.
 */
package me.draviza.latergramme.mvvm.collection.posts.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.ralbelia.core.enums.ImageType
import com.ralbelia.core.presentables.Publishable
import com.ralbelia.core.utils.asDisplayedDateTime
import java.lang.ref.WeakReference
import me.draviza.latergramme.R
import me.draviza.latergramme.glide.GlideImageLoader
import me.draviza.latergramme.logging.ErrorLogger
import me.draviza.latergramme.presentation.collection.posts.view.PostedStoryView

class PostedStoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), PostedStoryView {

    @BindView(R.id.image_view_thumbnail)
    lateinit var imageViewThumbnail: ImageView

    @BindView(R.id.text_view_title)
    lateinit var textViewTitle: TextView

    @BindString(R.string.message_no_caption)
    lateinit var strNoCaption: String

    @BindView(R.id.text_view_description)
    lateinit var textViewDescription: TextView

    /**
     * Empty until setCallback; once the callback is collected, taps become silent no-ops.
     */
    private var callbackReference: WeakReference<PostedStoryView.Callback> = WeakReference(null)

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setCallback(callback: PostedStoryView.Callback) {
        callbackReference = WeakReference(callback)
    }

    @OnClick(R.id.relative_layout_item)
    fun rootViewOnClick() {
        // NO_POSITION means the item is no longer laid out, so the tap is ignored rather than sent
        // as -1.
        val adapterPosition = adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        val callback = callbackReference.get()
        callback?.onItemClick(adapterPosition)
    }

    fun bind(post: Publishable) {
        val totalItems = post.resourceItemsSize
        // A post without items is reported, but the view is still bound
        if (totalItems == 0) {
            val message = "Post ${post.identifier} has no items"
            // The exception is built only to carry the message to the logger and is never thrown,
            // so binding continues with a count of 0.
            ErrorLogger.logError(IndexOutOfBoundsException(message))
        }

        itemView.context?.apply {
            GlideImageLoader.loadThumbnail(this, imageViewThumbnail, post, ImageType.FIT_CROP)
        }

        // totalItems is passed twice: once to choose the quantity form and once to fill the number
        // into it. An empty post therefore still gets a zero-count string.
        val displayedText = itemView.resources.getQuantityString(R.plurals.total_stories_message, totalItems, totalItems)
        textViewDescription.text = displayedText

        // Without a posted time the title is cleared, so a recycled holder does not keep the text
        // from its previous item.
        val time = post.postedTime ?: run { textViewTitle.text = ""; return }
        textViewTitle.text = time.asDisplayedDateTime()
    }

}
