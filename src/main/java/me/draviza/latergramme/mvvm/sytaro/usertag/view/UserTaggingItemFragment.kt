/*
 * Shows one media item of a post for user tagging, sharing an activity-scoped UserTaggingViewModel
 * with its sibling pages. newInstance stores a media index and a display position in the
 * arguments. On each media-list emission the observer picks this page's item, switches between the
 * video texts and the tag list plus overlay, loads the image, and updates the count and swipe
 * hint. Overlay gestures and tag-list clicks are forwarded to the view model. The host pushes tag
 * data in through submitUserTags, refreshOverlay and drawTagMarkers.
 */
package me.draviza.latergramme.mvvm.sytaro.usertag.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.binding.FragmentUserTagsItemBinding
import app.post.edit.ModifiedChange
import app.post.edit.TaggedUser
import app.post.edit.UserTagAtIndex
import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.domain.model.InstagramUserTag
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.usertag.vm.UserTaggingViewModel

class UserTaggingItemFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserTagsItemBinding.inflate(inflater, container, false)

        // LiveData delivers to viewLifecycleOwner only once it is started, which is after
        // onViewCreated has run bindViews, so the lateinit views are set before this block touches
        // them.
        viewModel.mediaItems.observe(viewLifecycleOwner) { mediaItems ->
            val media = mediaItems?.get(mediaIndex) ?: return@observe
            mediaItem = media
            applyMediaTypeVisibility()
            bindMedia()
            updateItemCountText()
            updateSwipeHintVisibility()
        }
        return binding.root
    }

    // Binding related
    private lateinit var binding: FragmentUserTagsItemBinding
    private lateinit var mediaImageView: ImageView
    private lateinit var overLayView: UserTagsOverlayView
    private lateinit var recyclerView: RecyclerView
    private lateinit var userVideoText: TextView
    private lateinit var userVideoSubText: TextView
    private lateinit var userItemCount: TextView
    private lateinit var userTagSwipeText: TextView

    /**
     * Set only by the observer; bindMedia, setupRecyclerView and the overlay delegate read it, so
     * they must not run before the first emission.
     */
    lateinit var mediaItem: PostMediaItem
    /**
     * Index into viewModel.mediaItems; -1 when the argument is absent.
     */
    private val mediaIndex by lazy { arguments?.getInt(MEDIA_INDEX) ?: -1 }
    /**
     * Number shown to the user in the count text and compared with the list size for the swipe
     * hint; -1 when absent.
     */
    private val position by lazy { arguments?.getInt(POSITION) ?: -1 }
    /**
     * Read once on first use and cached, so later changes to the view model's postStatus are not
     * seen here.
     */
    private val status by lazy { viewModel.postStatus }
    private val viewModel by activityViewModels<UserTaggingViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    /**
     * Formats position and list size, e.g. position 2 with 5 items passes (2, 5); a null list
     * passes null as the size.
     */
    private fun updateItemCountText() {
        val ctx = binding.root.context

        val text = ctx.getString(
            R.string.item_count_text,
            position,
            viewModel.mediaItems.value?.size
        )

        userItemCount.text = text
    }

    /**
     * The hint hides only when position equals the list size, e.g. position 3 of 3 items, so the
     * last page shows no swipe hint.
     */
    private fun updateSwipeHintVisibility() {
        val myIndex = position
        val lastIndex = viewModel.mediaItems.value?.size

        userTagSwipeText.visibility =
            if (lastIndex != null && myIndex == lastIndex) View.GONE else View.VISIBLE
    }

    private fun bindViews() {
        mediaImageView = binding.imageViewMedia
        overLayView = binding.overlay
        recyclerView = binding.recyclerViewUserTags
        userVideoText = binding.userItemVideoText
        userVideoSubText = binding.userItemVideoSubText
        userItemCount = binding.itemCount
        userTagSwipeText = binding.userTagSwipeMore
        // The overlay keeps its delegate only weakly; this fragment's overlayDelegate field is
        // what keeps it alive.
        overLayView.delegate = overlayDelegate
    }

    private fun isPublished() = status == PostStatus.PUBLISHED.ordinal

    /**
     * Returns before loading anything when either the URL or the media type is null. Video
     * thumbnails are drawn at half alpha. Glide ties the request to this fragment's lifecycle and
     * shows image_error on failure.
     */
    private fun bindMedia() {
        val imageUrl = mediaItem.mediaData?.imageUrl ?: return
        val mediaType = mediaItem.mediaType ?: return

        when (mediaType) {
            GramType.VIDEO -> binding.imageViewMedia.alpha = 0.5f
            else -> binding.imageViewMedia.alpha = 1.0f

        }
        Glide.with(this)
            .load(Uri.parse(imageUrl))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.image_error)
            .into(binding.imageViewMedia)
    }

    private fun setupRecyclerView() {
        val lay = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = lay
        val dividerItemDecoration = DividerItemDecoration(
            context,
            lay.orientation
        )
        // This runs on every emission for non-video items, so the check stops dividers from
        // stacking up.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(dividerItemDecoration)
        }
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = userTagAdapter

        val userTags = mediaItem.userTags
        // A non-null empty list returns without submitting, so the adapter keeps whatever it
        // showed before; a null list is still submitted.
        if (userTags != null && userTags.isEmpty()) return
        userTagAdapter.submitList(mediaItem.userTags)
    }

    private fun applyMediaTypeVisibility() {
        val isVideo = mediaItem.mediaType == GramType.VIDEO

        if (isVideo) {
            userVideoText.visibility = View.VISIBLE
            userVideoSubText.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            overLayView.visibility = View.GONE
        } else {
            userVideoText.visibility = View.GONE
            userVideoSubText.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            overLayView.visibility = View.VISIBLE
            setupRecyclerView()
        }
        // Only ever made visible here, never hidden again.
        if (isPublished()) {
            binding.itemTopLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Created with the fragment, not its view, so it outlives view recreation; clicks report the
     * tag and its adapter index.
     */
    private val userTagAdapter = UserTagAdapter(::onUserTagClicked)

    private fun onUserTagClicked(userTag: InstagramUserTag, position: Int) {
        // Published posts ignore list clicks.
        if (isPublished()) return
        viewModel.editTag(userTag, position)
    }

    /**
     * The overlay calls onTagMoved when isTagDragging is true, i.e. the editor state is
     * ModifiedChange, and onTapAt otherwise. The new tag gets this item's localId and the
     * adapter's current count as its index.
     */
    private val overlayDelegate = object : UserTagsOverlayView.OverlayDelegate {
        override fun onTapAt(normalizedPoint: Pair<Double, Double>) {
            viewModel.updatePosition(normalizedPoint.first, normalizedPoint.second)
        }

        override fun onTagMoved(normalizedPoint: Pair<Double, Double>) {
            if (isPublished()) return
            viewModel.startNewTag(
                normalizedPoint.first,
                normalizedPoint.second,
                mediaItem.localId,
                userTagAdapter.itemCount
            )
        }

        override fun isTagDragging(): Boolean {
            return viewModel.editorState.value is ModifiedChange
        }

        // Fires once the overlay has a positive size. It redraws the view model's tags without
        // clearing. If the editor holds a tag, it also puts the username in the edit text and
        // re-adds that marker unlabeled, reusing the view with the same markerId.
        override fun onOverlaySized() {
            viewModel.tags.value?.let { tags ->
                drawTagMarkers(tags, false)
            }
            val state = viewModel.editorState.value
            if (state is TaggedUser) {
                showUserTag(state.userTag)
            } else if (state is UserTagAtIndex) {
                showUserTag(state.userTag)
            }

        }
    }

    private fun showUserTag(userTag: InstagramUserTag) {
        viewModel.setEditText(userTag.username)
        val marker = UserTagMarker(
            identifier = userTag.markerId,
            position = userTag.x to userTag.y,
            label = ""
        )
        overLayView.addMarker(marker)
    }

    fun submitUserTags(tags: List<InstagramUserTag>) {
        val alreadyPresentItems = userTagAdapter.currentList.size
        // When the new list is shorter, the adapter is first cleared with a null submission before
        // the new list goes in.
        if (alreadyPresentItems > tags.size) {
            userTagAdapter.submitList(null)
        }
        userTagAdapter.submitList(tags)
    }

    fun refreshOverlay() {
        // Redraws from the adapter's current list and clears first, so markers of removed tags
        // disappear.
        drawTagMarkers(userTagAdapter.currentList, true)
    }

    fun drawTagMarkers(
        tags: List<InstagramUserTag>,
        clear: Boolean
    ) {
        // Only tags of viewModel.selectedMediaId are kept, labelled 1-based in filtered order. For
        // example, tags A on other media, then B and C, give B "1" and C "2". Without clear,
        // existing views with the same markerId are moved and relabelled, and the others stay.
        val markers =
            tags.filter { it.postMediaItemLocalId == viewModel.selectedMediaId }
                .mapIndexed { index, tag ->
                    UserTagMarker(
                        identifier = tag.markerId,
                        position = tag.x to tag.y,
                        label = (index + 1).toString(),
                        visible = true
                    )
                }
        if (clear) overLayView.clearMarkers()
        markers.forEach { marker ->
            overLayView.addMarker(marker)
        }
    }

    companion object {

        private const val MEDIA_INDEX = "MEDIA_INDEX"

        private const val POSITION = "POSITION"

        /**
         * Both values travel in the arguments Bundle, so they survive fragment recreation.
         */
        fun newInstance(mediaItemIndex: Int, position: Int): UserTaggingItemFragment {
            return UserTaggingItemFragment().also {
                val b = Bundle()
                b.putInt(MEDIA_INDEX, mediaItemIndex)
                b.putInt(POSITION, position)
                it.arguments = b
            }
        }
    }
}
