/*
 * Shows a post's media items as a RecyclerView list of image, video, GIF or failed tiles, followed
 * by an add tile while showAddButton is set. Dragging goes through ItemTouchHelper: onItemMove
 * only records each step in pendingMoves and moves the views, then onDragFinished replays the
 * steps on a copy of the list, renumbers ordering and submits it. onListSubmitted then clears the
 * queue, rebinds every row and hands the new list to the listener. Each media bind checks the item
 * against the post and socialProfileType with MediaValidatorRouter, and paints an error background
 * when showErrors is on. updatePost must run before any media item is bound.
 */
package app.telrotra.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAddMediaBinding
import app.binding.ItemFailedMediaBinding
import app.binding.ItemGifMediaBinding
import app.binding.ItemImageMediaBinding
import app.binding.VideoMediaItemBinding
import app.telrotra.listeners.PostMediaListener
import app.utils.dpToPx
import com.ralbelia.android.core.enums.ImageType
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.Gif
import com.ralbelia.android.core.post.domain.model.Image
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.Video
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.utils.ImageDimensionsHelper
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Collections
import app.drag.DragCallback
import app.drag.DragDropAdapter
import thumbnails.VideoThumbnailExtractor
import media.validation.MediaValidatorRouter
import media.validation.ValidationResult
import imageloader.loadMedia
import me.draviza.latergramme.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Positions 0 until currentList.size are list items. Position currentList.size is the add tile,
 * which exists only while showAddButton is true.
 */
class PostMediaAdapter(
    gestureListener: WeakReference<PostMediaListener>?,
    private val socialProfile: SocialProfile?
) : ListAdapter<PostMediaItem, RecyclerView.ViewHolder>(MediaDiffCallback()), DragDropAdapter {
    private val listener: WeakReference<PostMediaListener>? = gestureListener
    /**
     * Every media bind reads post for validation, so binding before updatePost throws
     * UninitializedPropertyAccessException.
     */
    lateinit var post: Post
    /**
     * View type codes are returned by getItemViewType and matched in onCreateViewHolder.
     * viewTypeUnknown falls through to FailedMediaViewHolder.
     */
    private var viewTypeImage: Int = 0
    private val viewTypeVideo: Int = 1
    private val viewTypeGif: Int = 2
    private val viewTypeAdd: Int = 3
    private val viewTypeUnknown: Int = 4

    /**
     * When true, drags are refused, the add tile is hidden and image clicks are not wired. It is
     * also read in onCreateViewHolder, so remove-icon hiding and touch listeners follow the value
     * at the time a holder is created.
     */
    private var editing: Boolean = false
    private var showAddButton: Boolean = true
    private var wideLayout: Boolean = false
    /**
     * Resolved once at construction from socialProfile and passed to every validator call.
     */
    val socialProfileType = resolveSocialProfileType()
    private var showErrors: Boolean = false
    /**
     * Holds the (from, to) steps of the current drag in the order they happened. It is replayed in
     * onDragFinished and cleared in onListSubmitted.
     */
    private val pendingMoves: MutableList<Pair<Int, Int>> = mutableListOf()

    /**
     * Attached in onAttachedToRecyclerView and detached in onDetachedFromRecyclerView.
     */
    private val itemTouchHelper: ItemTouchHelper = ItemTouchHelper(DragCallback(true, this))

    /**
     * Sizes are in dp and converted with dpToPx: tiles are 100 wide, and 100 tall or 148 tall in
     * the wide layout.
     */
    private val mediaWidth: Int = 100
    private val squareHeight: Int = 100
    private val tallHeight: Int = 148

    /**
     * One instance serves all image and video roots, which works because it keeps no per-view
     * state.
     */
    private val touchListener = MediaTouchListener()

    @SuppressLint("NotifyDataSetChanged")
    fun setShowAddButton(visible: Boolean) {
        // Editing forces the flag to false. Example: with editing on and the flag false, a call
        // with true still differs, leaves the flag false and refreshes anyway.
        if (visible != showAddButton) {
            showAddButton = when (editing) {
                true -> false
                else -> visible
            }
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEditing(isEditing: Boolean) {
        // Turning editing off neither restores the add tile nor refreshes, so callers must follow
        // with setShowAddButton(true) if they want the tile back.
        editing = isEditing
        if (isEditing) {
            showAddButton = false
            notifyDataSetChanged()
        }
    }

    /**
     * No refresh here: the new post affects validation colours only on the next bind.
     */
    fun updatePost(post: Post) {
        this.post = post
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setShowErrors(isShow: Boolean) {
        showErrors = isShow
        notifyDataSetChanged()
    }

    override fun onItemMove(
        fromPosition: Int,
        toPosition: Int
    ): Boolean {
        // Returning false tells the drag helper the move was rejected.
        if (editing) return false

        // disallow moving to or from the Add Media item
        if (toPosition == currentList.size || fromPosition == currentList.size)
            return false

        if (fromPosition == toPosition)
            return false

        // Queue the move for later
        pendingMoves.add(Pair(fromPosition, toPosition))

        // Visually update without changing the actual list
        notifyItemMoved(fromPosition, toPosition)

        return true
    }

    override fun onItemSwiped(adapterPosition: Int) {}

    /**
     * Replaying the steps as swaps in recorded order rebuilds what the user saw. Example: [A,B,C]
     * with (0,1),(1,2) becomes [B,A,C], then [B,C,A].
     */
    override fun onDragFinished() {
        val updatedList = currentList.toMutableList()

        pendingMoves.forEach { (from, to) ->
            Collections.swap(updatedList, from, to)
        }

        // Passes the target of the last step, or null when the drag recorded none. This runs
        // before the new list is submitted.
        listener?.get()?.onMediaReordered(pendingMoves.lastOrNull()?.second)

        // Rewrites ordering to each item's new index, so the stored order matches display order.
        val reorderedList =
            updatedList.mapIndexed { index, item -> item.copy(ordering = index) }.toMutableList()

        // The commit callback runs after the diff is applied, so clearing the queue and notifying
        // the listener never happen on the stale list.
        submitList(reorderedList) {
            onListSubmitted(this, reorderedList)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setWideLayout(isWide: Boolean) {
        wideLayout = isWide
        notifyDataSetChanged()
    }

    /**
     * Example: three items with the add tile shown gives 4, and position 3 is the add tile.
     */
    override fun getItemCount(): Int {
        val size = currentList.size
        return if (showAddButton) size + 1 else size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        itemTouchHelper.attachToRecyclerView(null)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Stops a thumbnail job still running for the previous item, so it cannot set its bitmap
        // on the reused view.
        if (holder is VideoViewHolder) holder.thumbnailJob?.cancel()
    }

    override fun getItemViewType(position: Int): Int {
        // When the add tile is hidden, getItemCount equals the list size, so this position is
        // never asked for.
        if (position == currentList.size) {
            return viewTypeAdd
        }
        return when (val mediaType = getItem(position).mediaData) {
            is Image -> viewTypeImage
            is Video -> viewTypeVideo
            is Gif -> viewTypeGif
            else -> {
                // Any other mediaData, null included, is logged together with the whole list and
                // shown as a failed tile.
                ExceptionHelper.log(
                    IllegalStateException(
                        "Invalid mediaType " + mediaType + ", pos:" + position + ", item: " + getItem(
                            position
                        ) + ", list:" + currentList
                    )
                )
                viewTypeUnknown
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Views are inflated without a parent. Only image and video roots get the press-animation
        // touch listener, and only when not editing. GIF tiles get none.
        return if (viewType == viewTypeImage) {
            val binding = ItemImageMediaBinding.inflate(inflater)
            if (!editing) {
                binding.root.setOnTouchListener(touchListener)
            } else {
                binding.removeIcon.visibility = View.GONE
            }

            ImageViewHolder(binding)
        } else if (viewType == viewTypeVideo) {
            val binding = VideoMediaItemBinding.inflate(inflater)
            if (!editing) {
                binding.root.setOnTouchListener(touchListener)
            } else {
                binding.ivRemoveMedia.visibility = View.GONE
            }
            VideoViewHolder(binding)
        } else if (viewType == viewTypeGif) {
            val binding = ItemGifMediaBinding.inflate(inflater)
            if (editing) {
                binding.removeMediaImage.visibility = View.GONE
            }
            GifViewHolder(binding)
        } else if (viewType == viewTypeAdd) {
            val binding =
                ItemAddMediaBinding.inflate(inflater)
            AddMediaViewHolder(binding)
        } else {
            val binding =
                ItemFailedMediaBinding.inflate(inflater)
            FailedMediaViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add tile has no item, so item is null there. A new validator is created for each
        // bind.
        val item = if (position == currentList.size) null else getItem(position)
        val validator = MediaValidatorRouter()
        if (holder is ImageViewHolder) {
            bindImageHolder(holder, item, position, validator)
        } else if (holder is VideoViewHolder) {
            bindVideoHolder(holder, item, position, validator)
        } else if (holder is GifViewHolder) {
            bindGifHolder(holder, item, position, validator)
        } else if (holder is FailedMediaViewHolder) {
            bindFailedHolder(holder, item, position)
        } else if (holder is AddMediaViewHolder) {
            bindAddHolder(holder)
        } else {
            throw IllegalStateException("Invalid ViewHolder $holder")
        }
    }

    private fun bindImageHolder(
        holder: ImageViewHolder,
        item: PostMediaItem?,
        position: Int,
        validator: MediaValidatorRouter
    ) {
        // Guard for the add-tile position, which never reaches here with an image holder.
        if (item == null) return

        val binding = holder.binding
        val context = binding.container.context

        val bestImageUrl = ImageDimensionsHelper.getBestAvailableImageURL(item)

        // The wide layout uses the 148dp height, otherwise the 100dp square.
        if (wideLayout) {
            binding.mediaImage.applyTallSize(context)
        } else {
            binding.mediaImage.applySquareSize(context)
        }

        loadMedia(context, bestImageUrl, binding.mediaImage, imageType = ImageType.CENTER_CROP)

        // Position labels are 1-based, so index 0 shows "1".
        binding.positionText.text = "${position + 1}"

        if (!editing) {
            binding.container.setOnClickListener {
                listener?.get()?.onMediaClick(item, position)
            }
        }

        // The 0-based position is appended directly after the localized text.
        binding.removeIcon.contentDescription =
            "${context.getString(R.string.qa_post_modal_remove_media)}" + position

        binding.removeIcon.setOnClickListener {
            listener?.get()?.onRemoveClick(item)
        }

        // get limit for type and validate
        val mediaLimit = item.mediaData?.let { validator.getMediaLimit(socialProfileType, it, post) }?:0
        val validationResult = validator.validateMediaItem(socialProfileType, item, post)

        val isCompatibleMediaType =  validator.isMediaTypeCompatible(socialProfileType, post, position, socialProfile)
        // Clearing the background in the other branches also removes red left over from an earlier
        // bind of a recycled holder.
        if (showErrors) {
            //true for valid - whole item is valid and rules applied
            if (validationResult is ValidationResult.Valid && isCompatibleMediaType && position < mediaLimit) {
                binding.mediaImage.background = null
            } else {
                binding.mediaImage.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.error_red
                    )
                )
            }
        } else {
            binding.mediaImage.background = null
        }
    }

    private fun bindVideoHolder(
        holder: VideoViewHolder,
        item: PostMediaItem?,
        position: Int,
        validator: MediaValidatorRouter
    ) {
        if (item == null) return

        val binding = holder.binding
        val context = binding.videoContainer.context


        if (wideLayout) {
            binding.ivVideo.applyTallSize(context)
        } else {
            binding.ivVideo.applySquareSize(context)
        }

        // Cancels this holder's previous job before deciding how to load the new thumbnail.
        holder.thumbnailJob?.cancel()
        // The pair's first value is the video source and its second is the time passed to the
        // extractor. A null time means loading the best image URL instead.
        val thumb = ImageDimensionsHelper.getVideoThumbnailData(item)

        if (thumb?.second == null) {
            val bestImageUrl = ImageDimensionsHelper.getBestAvailableImageURL(item)
            loadMedia(context, bestImageUrl, binding.ivVideo, imageType = ImageType.CENTER_CROP)
        } else {
            // Extract the timed thumbnail off the main thread, fall back to the image URL on failure
            holder.thumbnailJob = CoroutineScope(Dispatchers.Default).launch {
                try {
                    ExceptionHelper.logMessage("Getting timed thumbnail")
                    loadVideoThumbnail(thumb, binding.ivVideo)
                } catch (e: Throwable) {
                    ExceptionHelper.logMessage("Getting timed thumbnail FAILED $e")
                    withContext(Dispatchers.Main) {

                        val bestImageUrl = ImageDimensionsHelper.getBestAvailableImageURL(item)
                        loadMedia(context, bestImageUrl, binding.ivVideo, imageType = ImageType.CENTER_CROP)

                    }
                }
            }
        }

        binding.tvPosition.text = "${position + 1}"
        // Unlike image tiles, this listener is always set. Outside editing it opens the media, and
        // while editing it reports onVideoClick.
        binding.videoContainer.setOnClickListener {
            if (!editing) {
                listener?.get()?.onMediaClick(item, position)
            } else {
                ExceptionHelper.logMessage("Video click: $item")
                listener?.get()?.onVideoClick(item)
            }
        }

        binding.ivRemoveMedia.contentDescription =
            "${context.getString(R.string.qa_post_modal_remove_media)}" + position

        binding.ivRemoveMedia.setOnClickListener {
            listener?.get()?.onRemoveClick(item)
        }


        // get limit for type and validate
        val mediaLimit = item.mediaData?.let { validator.getMediaLimit(socialProfileType, it, post) }?:0
        val validationResult = validator.validateMediaItem(socialProfileType, item, post)

        val isCompatibleMediaType =  validator.isMediaTypeCompatible(socialProfileType, post, position, socialProfile)
        if (showErrors) {
            //true for valid - whole item is valid and rules applied
            if (validationResult is ValidationResult.Valid && isCompatibleMediaType && position < mediaLimit) {
                binding.ivVideo.background = null
            } else {
                binding.ivVideo.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.error_red
                    )
                )
            }
        } else {
            binding.ivVideo.background = null
        }


    }

    private fun bindGifHolder(
        holder: GifViewHolder,
        item: PostMediaItem?,
        position: Int,
        validator: MediaValidatorRouter
    ) {
        if (item == null) return

        val binding = holder.binding
        val context = binding.gifContainer.context

        // GIF tiles load mediaData.imageUrl directly and apply neither tile size.
        loadMedia(context, item.mediaData?.imageUrl, binding.gifMediaImage, imageType = ImageType.CENTER_CROP)

        binding.positionText.text = "${position + 1}"
        // The listener is always installed but does nothing while editing.
        binding.gifContainer.setOnClickListener {
            if (!editing) {
                listener?.get()?.onMediaClick(item, position)
            }
        }

        binding.removeMediaImage.contentDescription =
            "${context.getString(R.string.qa_post_modal_remove_media)}" + position

        binding.removeMediaImage.setOnClickListener {
            listener?.get()?.onRemoveClick(item)
        }

        // get limit for type and validate
        val mediaLimit = item.mediaData?.let { validator.getMediaLimit(socialProfileType, it, post) }?:0
        val validationResult = validator.validateMediaItem(socialProfileType, item, post)

        val isCompatibleMediaType =  validator.isMediaTypeCompatible(socialProfileType, post, position, socialProfile)
        if (showErrors) {
            //true for valid - whole item is valid and rules applied
            if (validationResult is ValidationResult.Valid && isCompatibleMediaType && position < mediaLimit) {
                binding.gifMediaImage.background = null
            } else {
                binding.gifMediaImage.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.error_red
                    )
                )
            }
        } else {
            binding.gifMediaImage.background = null
        }
    }

    /**
     * Failed tiles get only size, position label and remove action: no image load and no
     * validation.
     */
    private fun bindFailedHolder(
        holder: FailedMediaViewHolder,
        item: PostMediaItem?,
        position: Int
    ) {
        if (item == null) return

        val binding = holder.binding
        val context = binding.imageContainer.context

        if (wideLayout) {
            binding.failedMediaImageView.applyTallSize(context)
        } else {
            binding.failedMediaImageView.applySquareSize(context)
        }

        binding.positionTextView.text = "${position + 1}"

        binding.removeMediaImageView.contentDescription =
            "${context.getString(R.string.qa_post_modal_remove_media)}" + position

        binding.removeMediaImageView.setOnClickListener {
            listener?.get()?.onRemoveClick(item)
        }
    }

    /**
     * The add tile needs no item, only sizing and the add callback.
     */
    private fun bindAddHolder(holder: AddMediaViewHolder) {
        val binding = holder.binding
        val context = binding.rootLayout.context

        if (wideLayout) {
            binding.addMedia.applyTallSize(context)
        } else {
            binding.addMedia.applySquareSize(context)
        }

        binding.rootLayout.setOnClickListener {
            listener?.get()?.onAddClick()
        }
    }

    /**
     * Receives the adapter and list from the submitList callback. notifyItemRangeChanged rebinds
     * every item so labels and content descriptions match the new indexes.
     */
    private fun onListSubmitted(adapter: PostMediaAdapter, updatedList: MutableList<PostMediaItem>) {
        adapter.pendingMoves.clear()
        adapter.notifyItemRangeChanged(0, updatedList.size)
        adapter.listener?.get()?.onListUpdated(updatedList)
    }

    /**
     * Checks flags in a fixed order, so the first match wins. A profile matching none of them
     * resolves to NONE, as does a missing profile.
     */
    private fun resolveSocialProfileType(): SocialProfileType {
        return if (socialProfile == null) {
            SocialProfileType.NONE
        } else if (socialProfile.isInstagram) {
            SocialProfileType.INSTAGRAM
        } else if (socialProfile.isFacebook) {
            SocialProfileType.FACEBOOK
        } else if (socialProfile.isLinkedin) {
            SocialProfileType.LINKEDIN
        } else if (socialProfile.isTiktok) {
            SocialProfileType.TIKTOK
        } else if (socialProfile.isTwitter) {
            SocialProfileType.TWITTER
        } else if (socialProfile.isPinterest) {
            SocialProfileType.PINTEREST
        } else {
            SocialProfileType.NONE
        }
    }

    /**
     * requestLayout makes the changed width and height take effect on the next layout pass.
     */
    private fun ImageView.applySquareSize(context: Context) {
        layoutParams.width = context.dpToPx(mediaWidth)
        layoutParams.height = context.dpToPx(squareHeight)
        layoutParams.let { requestLayout() }
    }

    private fun ImageView.applyTallSize(context: Context) {
        layoutParams.width = context.dpToPx(mediaWidth)
        layoutParams.height = context.dpToPx(tallHeight)
        layoutParams.let { requestLayout() }
    }

    /**
     * Items match by id and compare by full equality. Because onDragFinished changes ordering,
     * moved items count as changed and are rebound.
     */
    class MediaDiffCallback : DiffUtil.ItemCallback<PostMediaItem>() {
        override fun areItemsTheSame(
            oldItem: PostMediaItem,
            newItem: PostMediaItem
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: PostMediaItem,
            newItem: PostMediaItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Presses shrink the view to 97% with haptic feedback. Release restores the scale and calls
     * performClick so click listeners still fire. Cancel restores the scale without a click.
     */
    private class MediaTouchListener : View.OnTouchListener {

        override fun onTouch(
            view: View?,
            motionEvent: MotionEvent?
        ): Boolean {
            // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this
            // listener. Other actions, such as ACTION_MOVE, return false.
            if (view == null) return false

            when (motionEvent?.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                    view.animate()
                        .scaleX(0.97f)
                        .scaleY(0.97f)
                        .setDuration(100)
                        .start()
                }

                MotionEvent.ACTION_CANCEL -> {
                    view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(100)
                        .start()
                }

                MotionEvent.ACTION_UP -> {
                    view.performClick()
                    view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(100)
                        .start()
                }

                else -> return false
            }

            return true
        }
    }

    private class ImageViewHolder(val binding: ItemImageMediaBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class VideoViewHolder(val binding: VideoMediaItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The running timed-thumbnail job, so rebinding or recycling can cancel it.
         */
        var thumbnailJob: Job? = null
    }

    private class GifViewHolder(val binding: ItemGifMediaBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class AddMediaViewHolder(val binding: ItemAddMediaBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class FailedMediaViewHolder(val binding: ItemFailedMediaBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Extraction runs on the caller's dispatcher, Default from bindVideoHolder, and only the
     * bitmap assignment switches to Main. A null bitmap is logged and still set, which clears the
     * image view.
     */
    @Throws(IOException::class)
    private suspend fun loadVideoThumbnail(videoThumb: Pair<String, Long?>, ivVideo: ImageView) {
        if (videoThumb.second == null) return
        ExceptionHelper.logMessage("videoThumb first: ${videoThumb.first} second: ${videoThumb.second}")

        val bitmap =
            VideoThumbnailExtractor.extractThumbnail(
                videoThumb.first,
                videoThumb.second!!
            )
        if (bitmap == null) ExceptionHelper.logMessage("Returned thumbnail bitmap was null")

        withContext(Dispatchers.Main) {
            ivVideo.setImageBitmap(bitmap)
        }
    }
}
