/*
 * Holds one media tile in a processing list. ButterKnife binds the image, square layout, card and
 * video-pin views when the holder is built. bindMedia hands the Media to GlideImageLoader, and
 * setPinVideoVisibility toggles the pin. Taps and long taps on the card are turned into the
 * holder's current adapter position and passed to the MediaItemActions last given to setCallback,
 * which is held only weakly.
 */
package me.draviza.latergramme.mvvm.collection.medialibrary.view

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnLongClick
import com.ralbelia.core.models.Media
import java.lang.ref.WeakReference
import me.draviza.latergramme.R
import me.draviza.latergramme.glide.GlideImageLoader
import me.draviza.latergramme.presentation.collection.media.item.MediaProcessingListener
import com.ralbelia.ui.widgets.SquareRelativeLayout

class ProcessingMediaViewHolder(view: View) : RecyclerView.ViewHolder(view), MediaProcessingListener {

    @BindView(R.id.image_view_media)
    lateinit var imageViewMedia: ImageView

    @BindView(R.id.relative_layout_square)
    lateinit var relativeLayoutSquare: SquareRelativeLayout

    @BindView(R.id.card_view_root)
    lateinit var rootView: CardView

    @BindView(R.id.image_view_pin_video)
    lateinit var imageViewPinVideo: ImageView

    /**
     * Starts empty, so clicks that arrive before setCallback, or after the callback has been
     * garbage collected, reach no one.
     */
    private var callbackReference: WeakReference<MediaProcessingListener.MediaItemActions> = WeakReference(null)

    init {
        ButterKnife.bind(this, view)
    }

    override fun setCallback(callback: MediaProcessingListener.MediaItemActions) {
        callbackReference = WeakReference(callback)
    }

    @OnClick(R.id.card_view_root)
    fun rootViewOnClick() {
        // The position is read at click time rather than stored at bind time, so items moved after
        // binding report where they are now. NO_POSITION, for example after removal, drops the
        // click.
        val adapterPosition = adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        val callback = callbackReference.get()
        callback?.onItemClick(adapterPosition)
    }

    @OnLongClick(R.id.card_view_root)
    fun rootViewOnLongClick(): Boolean {
        val adapterPosition = adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return false
        }

        val callback = callbackReference.get()
        callback?.onItemLongClick(adapterPosition)
        // Returns true even when the weak callback is gone, so the long press counts as consumed
        // whenever the holder has a position.
        return true
    }

    fun bindMedia(media: Media) {
        itemView.context?.apply {
            GlideImageLoader.loadMedia(this, media, imageViewMedia)
        }
    }

    fun setPinVideoVisibility(visibility: Int) {
        setViewVisibility(imageViewPinVideo, visibility)
    }

    private fun setViewVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

}
