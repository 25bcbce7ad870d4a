/*
 * Feeds a grid from a PostsSource with three kinds of row: one placeholder when the source is
 * empty, scheduled posts, and Instagram posts, each with its own view type and layout. New sources
 * arrive through updateData, which diffs them with PreviewDiffCallback before replacing the field
 * that every other method reads. Drags go through one ItemTouchHelper that follows the
 * RecyclerView on attach and detach. The adapter checks each proposed move, then passes it to
 * MoveCallback, and the row moves on screen only when the callback accepts it.
 */
package me.draviza.latergramme.mvvm.visualplanner.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.drag.DragCallback
import app.drag.DragDropAdapter
import app.drag.DragStarter
import media.SelectableMediaAdapter.NoRowViewHolder
import jalvilio.PlaceholderViewHolder
import app.posts.ui.PostImageViewHolder
import app.posts.ui.PublishableViewHolder
import app.schedule2.MixedPostList
import app.schedule2.PostsSource
import com.ralbelia.android.core.models.responses.InstagramResponseBodyInterface
import logging.AppLogger
import me.draviza.latergramme.R

class PreviewAdapter(
    private val callback: MoveCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DragDropAdapter, DragStarter {

    interface MoveCallback {
        /**
         * Requests to move the post from [from] position to [to] position
         *
         * @return true if the post was moved and false otherwise
         */
        fun onMove(from: Int, to: Int): Boolean
    }

    /**
     * Starts as an empty MixedPostList and is replaced only in updateData; every count, view type
     * and bind reads it by position.
     */
    private var dataSource: PostsSource = MixedPostList()

    /**
     * One helper per adapter, built with long-press dragging turned off in DragCallback's
     * arguments, so startDrag is the adapter's own way to begin a drag; it has effect only while
     * attached to a RecyclerView.
     */
    private val itemTouchHelper = ItemTouchHelper(DragCallback(isLongPressDragEnabled = false, this))

    /**
     * A move between [from] and [to] is possible only if both positions are occupied by
     * a scheduled post.
     */
    private fun canMoveBetween(from: Int, to: Int) =
        dataSource.isScheduled(from) && dataSource.isScheduled(to)

    override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    // No-op
    override fun onDragFinished() = Unit

    // No-op
    override fun onItemSwiped(position: Int) = Unit

    /**
     * Decides each step of a drag: a step to the same position, or one whose start or end is not a
     * scheduled post, is refused without asking the callback. Example: dragging from 2 to 5 with
     * both scheduled calls onMove(2, 5), and only a true answer moves the row on screen and
     * returns true.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean = when {
        fromPosition == toPosition -> false
        !canMoveBetween(fromPosition, toPosition) -> false
        callback.onMove(fromPosition, toPosition) -> {
            notifyItemMoved(fromPosition, toPosition)
            true
        }
        else -> false
    }

    override fun getItemCount() = dataSource.itemCount

    /**
     * Resolves the row kind in a fixed order: empty source first, then scheduled or Instagram by
     * position, then the post's own flags; a missing post at the position becomes
     * TYPE_PREVIEW_UNKNOWN.
     */
    override fun getItemViewType(position: Int): Int =
        if (dataSource.isEmpty()) {
            TYPE_PLACE_HOLDER
        } else if (dataSource.isScheduled(position)) {
            dataSource.getScheduledPost(position)?.run {
                when {
                    // A post that is ready and not a draft is not expected here, so it is logged
                    // as an error and falls back to the unknown type instead of throwing.
                    isReady() && !isDraft -> {
                        AppLogger.error(IllegalStateException("Not supposed to have ready post in preview screen"))
                        TYPE_PREVIEW_UNKNOWN
                    }
                    // Draft is tested before the media kind, so a draft carousel or video still
                    // gets the draft type.
                    isDraft -> TYPE_PREVIEW_DRAFT
                    isSinglePhoto() -> TYPE_PREVIEW_SCHEDULED_PHOTO
                    isSingleGif() -> TYPE_PREVIEW_SCHEDULED_PHOTO
                    isSingleVideo() -> TYPE_PREVIEW_SCHEDULED_VIDEO
                    isCarousel() -> TYPE_PREVIEW_SCHEDULED_CAROUSEL
                    else -> TYPE_PREVIEW_UNKNOWN
                }
            } ?: TYPE_PREVIEW_UNKNOWN
        } else {
            dataSource.getInstagramPost(position)?.run {
                when {
                    // A post matching several checks takes the first one listed; IGTV is tested
                    // before video.
                    with(InstagramResponseBodyInterface) { isImage() } -> TYPE_PREVIEW_INSTA_PHOTO
                    with(InstagramResponseBodyInterface) { isIGTV() } -> TYPE_PREVIEW_INSTA_IGTV
                    with(InstagramResponseBodyInterface) { isVideo() } -> TYPE_PREVIEW_INSTA_VIDEO
                    with(InstagramResponseBodyInterface) { isCarousel() } -> TYPE_PREVIEW_INSTA_CAROUSEL
                    else -> TYPE_PREVIEW_UNKNOWN
                }
            } ?: TYPE_PREVIEW_UNKNOWN
        }

    /**
     * Diffs the current and new source on the calling thread, then installs the new source before
     * dispatching, so the notifications that follow already match what the adapter returns. Always
     * returns true.
     */
    fun updateData(newValue: PostsSource): Boolean {
        val result = DiffUtil.calculateDiff(
            PreviewDiffCallback(dataSource, newValue)
        )
        dataSource = newValue
        result.dispatchUpdatesTo(this)
        return true
    }

    /**
     * Gives drag support to whichever RecyclerView this adapter is set on;
     * onDetachedFromRecyclerView undoes it by attaching the helper to null.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Draft rows fall to the else branch and are bound as modified; unknown rows use
        // NoRowViewHolder and placeholder rows have nothing to bind, so both are skipped. If the
        // post is gone, the bind returns early and the holder keeps its old content.
        when (holder.itemViewType) {
            TYPE_PREVIEW_INSTA_PHOTO, TYPE_PREVIEW_INSTA_IGTV,
            TYPE_PREVIEW_INSTA_VIDEO, TYPE_PREVIEW_INSTA_CAROUSEL -> {
                (holder as PostImageViewHolder).bind(dataSource.getInstagramPost(position) ?: return)
            }
            TYPE_PREVIEW_SCHEDULED_PHOTO, TYPE_PREVIEW_SCHEDULED_VIDEO, TYPE_PREVIEW_SCHEDULED_CAROUSEL -> {
                with(holder as PublishableViewHolder) {
                    bind(
                        dataSource.getScheduledPost(position) ?: return,
                        dataSource.isModified(position)
                    )
                    // Runs on every bind, so a recycled holder always refers to this adapter.
                    setListener(this@PreviewAdapter)
                }
            }
            else -> if (holder !is NoRowViewHolder && holder !is PlaceholderViewHolder) {
                (holder as PublishableViewHolder).bind(
                    dataSource.getScheduledPost(position) ?: return,
                    true
                )
            }
        }
    }

    /**
     * Drafts reuse the scheduled photo layout, Instagram types use PostImageViewHolder, scheduled
     * types and drafts use PublishableViewHolder, and any other type, TYPE_PREVIEW_UNKNOWN
     * included, gets the no-row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        with(parent.context) { LayoutInflater.from(this) }.run {
            if (viewType == TYPE_PLACE_HOLDER) {
                PlaceholderViewHolder(inflate(R.layout.item_empty_scheduled, parent, false))
            } else {
                when (viewType) {
                    TYPE_PREVIEW_DRAFT -> PublishableViewHolder(
                        inflate(
                            R.layout.item_preview_scheduled_photo,
                            parent,
                            false
                        )
                    )
                    TYPE_PREVIEW_SCHEDULED_PHOTO -> PublishableViewHolder(
                        inflate(
                            R.layout.item_preview_scheduled_photo,
                            parent,
                            false
                        )
                    )
                    TYPE_PREVIEW_SCHEDULED_CAROUSEL -> PublishableViewHolder(
                        inflate(
                            R.layout.item_preview_scheduled_carousel,
                            parent,
                            false
                        )
                    )
                    TYPE_PREVIEW_SCHEDULED_VIDEO -> PublishableViewHolder(
                        inflate(
                            R.layout.item_preview_scheduled_video,
                            parent,
                            false
                        )
                    )
                    TYPE_PREVIEW_INSTA_PHOTO -> PostImageViewHolder(
                        inflate(
                            R.layout.item_preview_instagram_photo,
                            parent,
                            false
                        )
                    )
                    TYPE_PREVIEW_INSTA_IGTV -> PostImageViewHolder(
                        inflate(
                            R.layout.item_preview_instagram_igtv,
                            parent,
                            false
                        )
                    )
                    TYPE_PREVIEW_INSTA_VIDEO -> PostImageViewHolder(
                        inflate(
                            R.layout.item_preview_instagram_video,
                            parent,
                            false
                        )
                    )
                    TYPE_PREVIEW_INSTA_CAROUSEL -> PostImageViewHolder(
                        inflate(
                            R.layout.item_preview_instagram_carousel,
                            parent,
                            false
                        )
                    )
                    else -> NoRowViewHolder(
                        inflate(
                            R.layout.fragment_item_no_row,
                            parent,
                            false
                        )
                    )
                }
            }
        }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        itemTouchHelper.attachToRecyclerView(null)
    }

    /**
     * TYPE_PLACE_HOLDER is -1, and PreviewFragment compares against that literal to make the
     * placeholder span all three columns, so a change here needs the same change there.
     */
    private companion object {
        const val TYPE_PLACE_HOLDER = -1
        const val TYPE_PREVIEW_UNKNOWN = -2
        const val TYPE_PREVIEW_DRAFT = 28
        const val TYPE_PREVIEW_SCHEDULED_PHOTO = 29
        const val TYPE_PREVIEW_SCHEDULED_VIDEO = 30
        const val TYPE_PREVIEW_INSTA_PHOTO = 31
        const val TYPE_PREVIEW_INSTA_VIDEO = 32
        const val TYPE_PREVIEW_INSTA_IGTV = 33
        const val TYPE_PREVIEW_INSTA_CAROUSEL = 41
        const val TYPE_PREVIEW_SCHEDULED_CAROUSEL = 44
    }
}
