/*
 * Renders a ready story post. bind reports a post with no resource items to ErrorLogger without
 * stopping, loads the thumbnail, fills the caption area with a pluralised story count and shows
 * the scheduled time. The post-now button and the card each forward the holder's current adapter
 * position to the weakly held ReadyItemView.Callback, as onPostNowClick and onItemClick
 * respectively.
 */
package me.draviza.latergramme.mvvm.collection.posts.viewholders

import android.view.View
import android.widget.Button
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
import me.draviza.latergramme.presentation.collection.posts.view.ReadyItemView

class ReadyStoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ReadyItemView {

    @BindView(R.id.image_view_thumbnail)
    lateinit var imageViewThumbnail: ImageView

    @BindView(R.id.text_view_description)
    lateinit var textViewDescription: TextView

    @BindView(R.id.text_view_schedule_time)
    lateinit var textViewScheduleTime: TextView

    @BindView(R.id.button_post_now)
    lateinit var buttonPostNow: Button

    @BindString(R.string.message_no_caption)
    lateinit var strNoCaption: String

    /**
     * Weak and empty until setCallback; clicks that arrive after the callback is gone are ignored.
     */
    private var callbackReference: WeakReference<ReadyItemView.Callback> = WeakReference(null)

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setCallback(callback: ReadyItemView.Callback) {
        callbackReference = WeakReference(callback)
    }

    @OnClick(R.id.button_post_now)
    fun postNowOnClick() {
        // The position is taken at click time; NO_POSITION, during removal or before layout, stops
        // the call.
        val adapterPosition = adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        val callback = callbackReference.get()
        callback?.onPostNowClick(adapterPosition)
    }

    @OnClick(R.id.cardView_item_ready)
    fun rootViewOnClick() {
        val adapterPosition = adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        val callback = callbackReference.get()
        // Calls onItemClick, while ReadyDefaultViewHolder sends its card clicks to
        // onDefaultItemClick.
        callback?.onItemClick(adapterPosition)
    }

    fun bind(post: Publishable) {
        val totalItems = post.resourceItemsSize
        // A post without items is reported, but the view is still bound
        if (totalItems == 0) {
            val message = "Post ${post.identifier} has no items"
            // Logged, not thrown, so the holder still binds and the count below becomes zero.
            ErrorLogger.logError(IndexOutOfBoundsException(message))
        }

        itemView.context?.apply {
            GlideImageLoader.loadThumbnail(this, imageViewThumbnail, post, ImageType.FIT_CROP)
        }

        // The caption slot shows the story count instead of post.caption. totalItems selects the
        // plural form and also fills in its number, so a post with 4 items gets the string for
        // quantity 4.
        val caption = itemView.resources.getQuantityString(R.plurals.total_stories_message, totalItems, totalItems)
        textViewDescription.text = caption
        textViewScheduleTime.text = post.scheduledTime.asDisplayedDateTime()
    }

}
