/*
 * Binds a fixed list of resource items into RecyclerView rows. Each row shows a thumbnail, sized
 * by the kind of post, plus a video badge. The adapter keeps the list, the shared Publishable, the
 * AdapterType and the click callback, and onBindViewHolder hands all four to ViewHolder.bind for
 * each position. ViewHolder.create inflates the row binding. Only items whose domain media type is
 * VIDEO get a click listener, and that listener passes the item's video url to the callback.
 */
package core.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultipostItemBinding
import app.utils.DisplayUtils
import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.domain.model.Video
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.presentables.ResourceItem
import com.ralbelia.android.core.presentables.asDomainModel
import images.ImageLoader

/**
 *
 * Shows the media previews; clicking a video preview
 * passes its url to [onVideoClicked].
 *
 */
class VideoPreviewAdapter(
    private val onVideoClicked: (String?) -> Unit,
    private val resourceItems : List<ResourceItem>,
    private val publishable: Publishable,
    private val adapterType: AdapterType,
) :
    RecyclerView.Adapter<VideoPreviewAdapter.ViewHolder>() {

    /**
     * Chooses the row height. STORY rows are tall like reels, and POST rows are square unless the
     * Publishable is a reel.
     */
    enum class AdapterType {
        POST,
        STORY
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(resourceItems[position],
            publishable,
            adapterType,
            onVideoClicked)
    }

    override fun getItemCount() = resourceItems.size

    /**
     * viewType is ignored, so every row is inflated from the same MultipostItemBinding layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    class ViewHolder(private val binding: MultipostItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = MultipostItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }

        /**
         * Must set every view property it touches on each call, because RecyclerView reuses
         * holders across positions and stale values would otherwise carry over.
         */
        fun bind(
            resourceItem: ResourceItem,
            publishable: Publishable,
            adapterType: AdapterType,
            onVideoClicked: (String?) -> Unit,
        ) {
            val layoutParams = binding.multipostImageMedia.layoutParams
            val context= binding.root.context
            layoutParams.width = DisplayUtils.toDp(140, context)

            // A reel, or any item in a STORY adapter, gets 140 by 250 passed through
            // DisplayUtils.toDp. A non-reel item in a POST adapter gets 140 by 140.
            layoutParams.height =
                if (publishable.isReel() || adapterType == AdapterType.STORY) {
                    DisplayUtils.toDp(250, context)
                } else {
                    DisplayUtils.toDp(140, context)
                }

            // Prefers the medium thumbnail url and falls back to the media url when the
            // thumbnails, the medium entry or its url is null.
            ImageLoader.loadImage(
                context,
                resourceItem.thumbnails?.medium?.url ?: resourceItem.media?.url,
                binding.multipostImageMedia,
            )

            val mediaType = resourceItem.asDomainModel().mediaType

            binding.multipostVideoIcon.visibility =
                if (mediaType == GramType.VIDEO)
                    View.VISIBLE
                else
                    View.GONE

            if (resourceItem.asDomainModel().mediaType == GramType.VIDEO) {
                binding.root.setOnClickListener {
                    onVideoClicked.invoke((resourceItem.asDomainModel().mediaData as Video).videoUrl)
                }
            } else {
                // Clearing the listener and clickability matters on reuse. Without it, a holder
                // that last showed a video would still fire the callback while showing a photo.
                binding.root.setOnClickListener(null)
                binding.root.isClickable = false
            }
        }
    }
}
