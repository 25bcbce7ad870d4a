/*
 * Binds a media card: it shows a spinner while the media uploads, loads the image through
 * ImageLoader and sets the pin icon's visibility. A tap reports onDeselected and a long press
 * reports onSelected, each with the holder's current adapter position, to a weakly held
 * SelectionListener supplied through setListener. create inflates the card layout for a parent.
 */
package jalvilio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MediaCardBinding
import app.callbacks2.SelectionHost
import app.utils.hide
import app.utils.show
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.MediaUploadStatus
import java.lang.ref.WeakReference
import images.ImageLoader

class MediaViewHolder(private val viewBinding: MediaCardBinding) :
    RecyclerView.ViewHolder(viewBinding.rootCard), SelectionHost {

    /**
     * Empty until setListener is called, so taps before then do nothing.
     */
    private var callback = WeakReference<SelectionHost.SelectionListener>(null)

    override fun setListener(listener: SelectionHost.SelectionListener) {
        this.callback = WeakReference(listener)
    }

    fun bind(media: Media, visibility: Int) {

        if (media.uploadStatus == MediaUploadStatus.UPLOADING)
            viewBinding.progressSpinner.show()
        else
            viewBinding.progressSpinner.hide()

        itemView.context?.let {
            ImageLoader.loadMedia(
                context = it,
                media = media,
                imageView = viewBinding.itemMedia.imageView
            )
        }

        viewBinding.cardView.setOnClickListener {
            val position = adapterPosition
            // NO_POSITION means the holder no longer maps to an adapter item, so no callback is
            // made.
            if (position == RecyclerView.NO_POSITION)
                return@setOnClickListener
            callback.get()?.onDeselected(position)
        }

        viewBinding.cardView.setOnLongClickListener {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION)
                // Returning false leaves the long press unconsumed when there is no valid
                // position.
                return@setOnLongClickListener false
            callback.get()?.onSelected(position)
            true
        }
        setPinVisibility(visibility)
    }

    /**
     * Expects one of the View visibility constants such as View.VISIBLE or View.GONE.
     */
    fun setPinVisibility(visibility: Int){
        setViewVisibility(viewBinding.pinVideo.imageView, visibility)
    }

    private fun setViewVisibility(view: View, visibility: Int){
        view.visibility = visibility
    }

    companion object {
        fun create(parent: ViewGroup): MediaViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val viewBinding = MediaCardBinding.inflate(inflater, parent, false)
            return MediaViewHolder(viewBinding)
        }
    }

}
