/*
 * Shows a scheduled story as a row with a circular thumbnail, a pluralised count of its story
 * items and its scheduled time. Clicks on the root view are turned into the holder's adapter
 * position and passed to a callback the adapter sets through `setCallback`. The callback is held
 * weakly, so a click after the callback is gone or before it is set does nothing. `bind` reads
 * only the given `Publishable` and keeps no state of its own.
 */
package me.draviza.latergramme.mvvm.collection.posts.viewholders.scheduled

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.ralbelia.core.enums.ImageType
import com.ralbelia.core.presentables.Publishable
import com.ralbelia.core.utils.asDisplayedDateTime

import de.hdodenhof.circleimageview.CircleImageView

import java.lang.ref.WeakReference

import me.draviza.latergramme.R
import me.draviza.latergramme.glide.GlideImageLoader
import me.draviza.latergramme.logging.ErrorLogger
import me.draviza.latergramme.ui.collection.posts.items.ScheduledPostItem

class ScheduleStoryViewHolder(view: View): RecyclerView.ViewHolder(view), ScheduledPostItem {

    @BindView(R.id.image_view_thumbnail)
    lateinit var imageViewThumbnail: CircleImageView

    @BindView(R.id.text_view_description)
    lateinit var textViewDescription: TextView

    @BindView(R.id.text_view_schedule_time)
    lateinit var textViewScheduleTime: TextView

    /**
     * Starts empty, so clicks before `setCallback` are ignored. Holding the callback weakly means
     * the holder does not keep it alive.
     */
    private var callbackRef: WeakReference<ScheduledPostItem.Callback> = WeakReference(null)

    init {
        ButterKnife.bind(this, view)
    }

    override fun setCallback(callback: ScheduledPostItem.Callback) {
        callbackRef = WeakReference(callback)
    }

    @OnClick(value = [R.id.root_view])
    fun rootViewOnClick() {

        val adapterPosition = adapterPosition
        // -1 is `RecyclerView.NO_POSITION`, which a holder reports while it is not tied to an
        // adapter item, for example just after its item is removed.
        if (adapterPosition == -1) {
            return
        }

        val callback = callbackRef.get() ?: return
        callback.onStoryClick(adapterPosition)
    }

    fun bind(post: Publishable) {
        val totalStories = post.resourceItemsSize
        // An empty post is only logged. Binding still goes on and shows the zero-count plural
        // text.
        if (totalStories == 0) {
            ErrorLogger.log(
                IndexOutOfBoundsException(
                    "Post ${post.identifier} has no items"
                )
            )
        }
        val context = itemView.context
        if (context != null) {
            GlideImageLoader.load(
                context,
                imageViewThumbnail,
                post,
                ImageType.FIT_CROP
            )
        }

        // The count chooses the plural form and also fills the format argument. For example, 3
        // items selects the resource's form for 3 with the number 3 inserted.
        val description = itemView.resources
            .getQuantityString(
                R.plurals.total_stories_message,
                totalStories,
                totalStories
            )
        textViewDescription.text = description
        textViewScheduleTime.text = post.scheduledTime.asDisplayedDateTime()
    }
}
