/*
 * Feeds media items from a data source into a RecyclerView picker and tracks which positions the
 * user has picked, numbering them in pick order. Clicks go to MediaSelectionListener. Once a
 * selection exists, clicks toggle items in and out of it, and a long click starts a selection only
 * when multi-select is allowed. Each holder receives the profile's limit validator and the reels
 * flag, and uses them to dim items that cannot be picked. setDataSource swaps the list through a
 * DiffUtil diff, so only changed rows rebind.
 */
package app.medialibrary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.data.MediaLibraryDataSource
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.MediaUploadStatus
import com.ralbelia.android.core.models.SocialProfile
import app.binding.SelectMediaBottomSheetListItemBinding
import diff.MediaDiffCallback
import images.ImageLoader
import app.media.limits.MediaLimitValidator
import me.draviza.latergramme.R
import app.social.profiles.ProfileRuleRegistry
import app.utils.hide
import app.utils.show

/**
 * alreadySelectedMedias holds media ids compared as Long; allowMultiSelect decides whether a
 * long-click listener is installed at all.
 */
class MediaLibraryAdapter(
    _dataSource: MediaLibraryDataSource,
    private val clickListener: MediaSelectionListener,
    private val socialProfile: SocialProfile,
    private val alreadySelectedMedias: List<Long>?,
    private val allowMultiSelect: Boolean,
    private val postReels: Boolean,
) : RecyclerView.Adapter<MediaLibraryAdapter.MediaViewHolder>() {

    /**
     * Replaced only through setDataSource, which diffs the old and new sources before swapping.
     */
    private var dataSource: MediaLibraryDataSource = _dataSource
    /**
     * Overwritten on every onCreateViewHolder; each holder keeps the value it was built with.
     */
    private var mediaConstraint: MediaLimitValidator? = null
    /**
     * Order of this list is pick order, and a row's badge shows its index plus one; picking
     * positions 7 then 2 gives [7, 2], so position 2 shows "2".
     */
    private var selectedPositions: ArrayList<Int> = arrayListOf()
    /**
     * Kept in the same order as selectedPositions: added and removed in the same branches.
     */
    private var selectedMedia: ArrayList<Media> = arrayListOf()

    private val constraintFactory = ProfileRuleRegistry()

    /**
     * False when the list is null or the id is null or absent.
     */
    private fun Media.isAlreadySelected(): Boolean {
        return alreadySelectedMedias?.contains(id?.toLong()) ?: return false
    }

    /**
     * A new position notifies the listener before it is added; a known one is removed first, then
     * the listener is notified and the row rebinds without its badge. Every remaining selected row
     * is then rebound because badge numbers shift: removing 7 from [7, 2] makes position 2 show
     * "1".
     */
    private fun toggleSelection(position: Int, isLongClick: Boolean, media: Media) {
        if (selectedPositions.indexOf(position) == -1) {
            clickListener.onMediaSelectionChanged(position, isLongClick)

            selectedPositions.add(position)
            selectedMedia.add(media)
        } else {
            selectedPositions.remove(position)
            selectedMedia.remove(media)
            clickListener.onMediaSelectionChanged(position, isLongClick)
            notifyItemChanged(position)

        }

        selectedPositions.forEach {
            notifyItemChanged(it)
        }
    }

    override fun getItemCount() = dataSource.mediaItems.size

    /**
     * Rows are not notified here, so badges already on screen stay until those rows rebind.
     */
    fun clearSelection() {
        selectedPositions = arrayListOf()
        selectedMedia = arrayListOf()
    }

    fun getDataSource() = dataSource

    interface MediaSelectionListener {
        fun onMediaSelectionChanged(position: Int, isLongClick: Boolean)
    }

    /**
     * A null item leaves the holder with whatever it showed before. The holder gets the position's
     * index in the selection, or -1 when it is not picked.
     */
    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val item = dataSource.getItemAt(position) ?: return
        val isAlreadySelected = item.isAlreadySelected()
        holder.bindMedia(item, selectedPositions.indexOf(position), isAlreadySelected)

        holder.itemView.setOnClickListener {
            // The position is read at click time, because items may have moved since this holder
            // was bound.
            val absoluteAdapterPosition = holder.absoluteAdapterPosition
            // With an active selection a tap toggles the item; otherwise the tap is only forwarded
            // as a plain selection.
            if (selectedPositions.isNotEmpty()) {
                toggleSelection(absoluteAdapterPosition, false, media = item)
            } else {
                clickListener.onMediaSelectionChanged(absoluteAdapterPosition, false)
            }
        }

        if (allowMultiSelect) {
            // Returns true so the long click is consumed even when a selection already exists and
            // nothing is toggled.
            holder.itemView.setOnLongClickListener {
                if (selectedPositions.isEmpty()) {
                    toggleSelection(holder.absoluteAdapterPosition, true, item)
                }

                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        // This runs for every holder created. A null rule gives a null validator.
        mediaConstraint = constraintFactory.resolveRule(socialProfile)?.validator
        return MediaViewHolder(
            binding = SelectMediaBottomSheetListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            mediaConstraint = mediaConstraint,
            postReels = postReels
        )
    }

    /**
     * The diff compares the old source with the new one, so it must run before the swap. Selected
     * positions are not remapped to the new items.
     */
    fun setDataSource(value: MediaLibraryDataSource) {
        val result = DiffUtil.calculateDiff(MediaDiffCallback(dataSource, value))
        dataSource = value
        result.dispatchUpdatesTo(this)
    }

    class MediaViewHolder(
        private var binding: SelectMediaBottomSheetListItemBinding,
        private val mediaConstraint: MediaLimitValidator?,
        private val postReels: Boolean
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The reels rule runs after the validator rule so it can force the dim overlay on. For
         * example, an allowed, unselected image in reels mode still ends up dimmed.
         */
        private fun bindOverlays(media: Media, isSelected: Boolean, postReels: Boolean) {
            binding.videoIconImageView.visibility = if (media.isVideo) View.VISIBLE else View.GONE

            // Disable items that don't match the current select limit or are already selected
            if (mediaConstraint != null) {
                binding.mediaItemDisabledBackground.visibility =
                    if (!mediaConstraint.hasAllowedMedia(media) || isSelected) View.VISIBLE else View.GONE
            }

            // Disable images that are not videos when in reel mode
            if (!media.isVideo && postReels) {
                binding.mediaItemDisabledBackground.visibility = View.VISIBLE
            }
        }

        /**
         * itemPosition is the index in the selection list, not the adapter position; -1 hides the
         * badge and removes the padding.
         */
        fun bindMedia(media: Media, itemPosition: Int, isSelected: Boolean) {
            val context = binding.root.context
            val enclosingView = binding.mediaItemImageView
            ImageLoader.loadMedia(context, media, enclosingView)

            // The spinner shows only while the upload status is UPLOADING.
            if (media.uploadStatus == MediaUploadStatus.UPLOADING) {
                binding.progressSpinner.show()
            } else {
                binding.progressSpinner.hide()
            }

            if (itemPosition > -1) {
                binding.selectedMediaNumberGroup.visibility = View.VISIBLE
                binding.root.setPadding(
                    binding.root.context.resources.getDimension(R.dimen.dimen_4).toInt(),
                    binding.root.context.resources.getDimension(R.dimen.dimen_4).toInt(),
                    binding.root.context.resources.getDimension(R.dimen.dimen_4).toInt(),
                    binding.root.context.resources.getDimension(R.dimen.dimen_4).toInt(),
                )
                // Index 0 shows "1".
                binding.selectedMediaNumber.text = (itemPosition + 1).toString()
            } else {
                binding.selectedMediaNumberGroup.visibility = View.GONE
                binding.root.setPadding(0, 0, 0, 0)
            }

            bindOverlays(media, isSelected, postReels)
        }
    }

}
