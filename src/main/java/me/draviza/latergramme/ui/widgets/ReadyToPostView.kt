package me.draviza.latergramme.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ralbelia.android.core.enums.ImageType
import com.ralbelia.android.core.presentables.Publishable
import app.binding.ReadyToPostBinding
import images.ImageLoader2
import me.draviza.latergramme.R

class ReadyToPostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private var readyPosts = ArrayList<Publishable>()

    private val binding = ReadyToPostBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: ReadyToPostListener? = null

    init {
        binding.moreReadyText.setOnClickListener {
            listener?.onAllPostsSelected(readyPosts)
        }
        binding.postContainer.setOnClickListener {
            readyPosts.firstOrNull()?.let { listener?.onPostSelected(it) }
        }
        binding.postNowButton.setOnClickListener {
            // The post-now button asks to remove the first post; the listener decides what
            // follows.
            readyPosts.firstOrNull()?.let { listener?.onPostRemoveRequested(it) }
        }
        // Clips the thumbnail to the container's outline shape.
        binding.thumbnailContainer.clipToOutline = true
    }

    private fun setupMediaPostView(post: Publishable) {
        binding.textOnlyText.visibility = View.GONE
        val imageLoadingView =
            if (post.isInstagramStory()) {
                binding.readyPostImage.visibility = View.GONE
                binding.readyStoryImage.visibility = View.VISIBLE
                binding.readyStoryImage
            }
            else {
                binding.readyStoryImage.visibility = View.GONE
                binding.readyPostImage.visibility = View.VISIBLE
                binding.readyPostImage
            }
        ImageLoader2.load(context, imageLoadingView, post, ImageType.FIT_CROP)

        // Reel is tested before carousel and single video, so a post with several flags shows
        // exactly one icon, reel winning.
        if (post.isReel()) {
            binding.carouselPinIcon.visibility = View.GONE
            binding.videoPinIcon.visibility = View.GONE
            binding.reelPinIcon.visibility = View.VISIBLE
        }
        else if (post.isCarousel()) {
            binding.carouselPinIcon.visibility = View.VISIBLE
            binding.videoPinIcon.visibility = View.GONE
            binding.reelPinIcon.visibility = View.GONE
        }
        else if (post.isSingleVideo()) {
            binding.carouselPinIcon.visibility = View.GONE
            binding.videoPinIcon.visibility = View.VISIBLE
            binding.reelPinIcon.visibility = View.GONE
        }
        else {
            binding.carouselPinIcon.visibility = View.GONE
            binding.videoPinIcon.visibility = View.GONE
            binding.reelPinIcon.visibility = View.GONE
        }

    }

    private fun setupTextOnlyPostView(post: Publishable) {
        binding.readyPostImage.visibility = View.GONE
        binding.readyStoryImage.visibility = View.GONE
        binding.carouselPinIcon.visibility = View.GONE
        binding.videoPinIcon.visibility = View.GONE
        binding.reelPinIcon.visibility = View.GONE
        binding.textOnlyText.visibility = View.VISIBLE
        // Blank or whitespace-only captions show the empty-caption message instead.
        binding.textOnlyText.text = post.caption.takeUnless { it.isBlank() }
            ?: context.getString(R.string.empty_caption_message)
    }

    fun setReadyPosts(readyPosts: ArrayList<Publishable>) {
        // Keeps the caller's list itself, so the click handlers see whatever that list holds when
        // tapped.
        this.readyPosts = readyPosts
        // An empty list only replaces the stored list: views keep showing the previous post, but
        // clicks find no first post and do nothing.
        if (readyPosts.isEmpty()) {
            return
        }

        val firstPost = readyPosts.first()
        // A post with no resource items is treated as text-only, even if flagged as a story.
        if (firstPost.resourceItems.isEmpty())
            setupTextOnlyPostView(firstPost)
        else
            setupMediaPostView(firstPost)

        binding.readyPostCaption.text =
            if (firstPost.isInstagramStory()) {
                // Stories caption with their item count rather than their text.
                val totalStories = firstPost.getResourceItemsSize()
                resources.getQuantityString(R.plurals.total_stories_message, totalStories, totalStories)
            }
            else
                firstPost.caption
                    .takeUnless { it.isBlank() }
                    ?: context.getString(R.string.empty_caption_message)

        // The first post is shown in full, so the count excludes it: 4 ready posts give "3 more",
        // 1 post hides the text.
        readyPosts.size.minus(1).let { morePosts ->
            if (morePosts > 0) {
                binding.moreReadyText.text = resources.getQuantityString(R.plurals.more_ready_posts, morePosts, morePosts)
                binding.moreReadyText.visibility = View.VISIBLE
            }
            else binding.moreReadyText.visibility = View.GONE
        }
    }

    interface ReadyToPostListener {
        fun onPostSelected(post: Publishable)
        fun onAllPostsSelected(posts: ArrayList<Publishable>)
        fun onPostRemoveRequested(post: Publishable)
    }
}
