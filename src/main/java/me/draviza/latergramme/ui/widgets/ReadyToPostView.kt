/*
 * Compound view that previews the first of a list of ready posts and shows how many more follow.
 * setReadyPosts drives the whole display: it picks a text-only or media layout depending on
 * whether the first post has resource items, fills the caption or a story count, and toggles the
 * "more" label. Clicks are forwarded to listener; while listener is null they are ignored.
 */
package me.draviza.latergramme.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ralbelia.android.core.enums.ImageType
import com.ralbelia.android.core.presentables.Publishable
import app.binding.ReadyToPostBinding
import images.PostImageLoader
import me.draviza.latergramme.R

class ReadyToPostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the caller's list reference, not a copy, so click handlers act on whatever that list
     * contains at click time.
     */
    private var readyPosts = ArrayList<Publishable>()

    private val binding = ReadyToPostBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: ReadyToPostListener? = null

    init {
        binding.tvMoreReady.setOnClickListener {
            // Hands over the whole list, not only the previewed post.
            listener?.onAllPostsSelected(readyPosts)
        }
        binding.postContainer.setOnClickListener {
            // Acts only on the first post and does nothing when the list is empty.
            readyPosts.firstOrNull()?.let { listener?.onPostSelected(it) }
        }
        binding.btnPostNow.setOnClickListener {
            readyPosts.firstOrNull()?.let { listener?.onPostRemoveRequested(it) }
        }
        // Clips the thumbnail to its background outline, so images follow the container's shape.
        binding.thumbnailContainer.clipToOutline = true
    }

    /**
     * Story posts load into civReadyStory and all others into ivReadyPost; the unused view is
     * hidden so an image from a previously shown post does not stay visible.
     */
    private fun setupMediaPostView(post: Publishable) {
        binding.tvReadyTextOnly.visibility = View.GONE
        val imageLoadingView =
            if (post.isInstagramStory()) {
                binding.ivReadyPost.visibility = View.GONE
                binding.civReadyStory.visibility = View.VISIBLE
                binding.civReadyStory
            }
            else {
                binding.civReadyStory.visibility = View.GONE
                binding.ivReadyPost.visibility = View.VISIBLE
                binding.ivReadyPost
            }
        PostImageLoader.load(context, imageLoadingView, post, ImageType.FIT_CROP)

        // Badge precedence is reel, then carousel, then single video; at most one badge ends up
        // visible.
        if (post.isReel()) {
            binding.ivPinCarousel.visibility = View.GONE
            binding.ivPinVideo.visibility = View.GONE
            binding.ivPinReel.visibility = View.VISIBLE
        }
        else if (post.isCarousel()) {
            binding.ivPinCarousel.visibility = View.VISIBLE
            binding.ivPinVideo.visibility = View.GONE
            binding.ivPinReel.visibility = View.GONE
        }
        else if (post.isSingleVideo()) {
            binding.ivPinCarousel.visibility = View.GONE
            binding.ivPinVideo.visibility = View.VISIBLE
            binding.ivPinReel.visibility = View.GONE
        }
        else {
            binding.ivPinCarousel.visibility = View.GONE
            binding.ivPinVideo.visibility = View.GONE
            binding.ivPinReel.visibility = View.GONE
        }

    }

    /**
     * Hides every image view and badge and shows the caption, or the empty-caption message when
     * the caption is blank.
     */
    private fun setupTextOnlyPostView(post: Publishable) {
        binding.ivReadyPost.visibility = View.GONE
        binding.civReadyStory.visibility = View.GONE
        binding.ivPinCarousel.visibility = View.GONE
        binding.ivPinVideo.visibility = View.GONE
        binding.ivPinReel.visibility = View.GONE
        binding.tvReadyTextOnly.visibility = View.VISIBLE
        binding.tvReadyTextOnly.text = post.getCaption().takeUnless { it.isBlank() }
            ?: context.getString(R.string.empty_caption_message)
    }

    fun setReadyPosts(readyPosts: ArrayList<Publishable>) {
        this.readyPosts = readyPosts
        if (readyPosts.isEmpty()) {
            // An empty list leaves whatever was shown before on screen; only the stored list
            // changes.
            return
        }

        val firstPost = readyPosts.first()
        if (firstPost.resourceItems.isEmpty())
            setupTextOnlyPostView(firstPost)
        else
            setupMediaPostView(firstPost)

        binding.tvReadyPostCaption.text =
            if (firstPost.isInstagramStory()) {
                // For stories the caption line shows the item count instead of text, e.g. 3
                // resource items give the plural message for 3.
                val totalStories = firstPost.resourceItemsSize
                resources.getQuantityString(R.plurals.total_stories_message, totalStories, totalStories)
            }
            else
                firstPost.getCaption()
                    .takeUnless { it.isBlank() }
                    ?: context.getString(R.string.empty_caption_message)

        // Counts the posts after the previewed one: 4 posts show "3 more", while a single post
        // hides the label.
        readyPosts.size.minus(1).let { morePosts ->
            if (morePosts > 0) {
                binding.tvMoreReady.text = resources.getQuantityString(R.plurals.more_ready_posts, morePosts, morePosts)
                binding.tvMoreReady.visibility = View.VISIBLE
            }
            else binding.tvMoreReady.visibility = View.GONE
        }
    }

    interface ReadyToPostListener {
        fun onPostSelected(post: Publishable)
        fun onAllPostsSelected(posts: ArrayList<Publishable>)
        fun onPostRemoveRequested(post: Publishable)
    }
}
