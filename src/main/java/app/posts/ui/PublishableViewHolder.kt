/*
 * Binds a Publishable post to a list card and lets a touch on its drag area start a drag. bind
 * loads the image center-cropped, shows selection through padding and card color, and shows one of
 * two publish icons. Dragging only works after setListener has been called, since that is what
 * routes touches on the drag layout through handleTouch to the DragStarter.
 */
package app.posts.ui

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.enums.ImageType
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.ui.widgets.DragRelativeLayout
import images.PostImageLoader
import app.drag.DragStarter
import me.draviza.latergramme.R

class PublishableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val cardView: CardView = itemView.findViewById(R.id.cardview_item)
    private val imageView: ImageView = itemView.findViewById(R.id.imageview_post)
    private val autoPublishIcon: ImageView = itemView.findViewById(R.id.image_view_pin_auto_publish)
    private val pushPublishIcon: ImageView = itemView.findViewById(R.id.image_view_pin_push_publish)
    private val dragLayout: DragRelativeLayout = itemView.findViewById(R.id.relative_layout_drag)

    fun bind(
        post: Publishable,
        selected: Boolean
    ) {
        val context = itemView.context

        PostImageLoader.load(
            context,
            imageView,
            post,
            ImageType.CENTER_CROP
        )

        val margin = context.resources.getDimensionPixelOffset(R.dimen.margin_extra_tiny)

        // Selected cards get a small inset on all sides, so the primary background color shows
        // around the content. Unselected cards reset padding and color, because a recycled holder
        // keeps whatever the previous bind set.
        if (selected) {
            cardView.setContentPadding(
                margin,
                margin,
                margin,
                margin
            )

            cardView.setCardBackgroundColor(
                ContextCompat.getColor(context, R.color.colorPrimary)
            )
        } else {
            cardView.setContentPadding(
                0,
                0,
                0,
                0
            )

            cardView.setCardBackgroundColor(
                ContextCompat.getColor(context, com.ralbelia.android.core.R.color.white)
            )
        }

        // The two icons exclude each other: auto-publish posts show the auto icon, and all other
        // posts show the push icon.
        autoPublishIcon.visibility = if (post.isAutoPublish) View.VISIBLE else View.GONE
        pushPublishIcon.visibility = if (post.isAutoPublish) View.GONE else View.VISIBLE
    }

    /**
     * Set the [listener] that will receive callbacks from this view holder.
     */
    fun setListener(listener: DragStarter) {
        dragLayout.setOnTouchListener { _, event -> handleTouch(listener, this, event) }
    }

    private fun handleTouch(
        listener: DragStarter,
        holder: PublishableViewHolder,
        event: MotionEvent
    ): Boolean {

        // A drag starts as soon as the finger goes down, with this holder passed to the listener;
        // other actions do nothing.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                listener.startDrag(holder)
            }
        }

        // Returning true consumes every touch event on the drag layout.
        return true
    }
}
