/*
 * Shows the Pinterest version of the post compose screen. It reveals the board, pin title and
 * website link rows, wires the board picker and the link and title dialogs, and draws
 * caption-length feedback. handlePinterest must see a post before the dialog callbacks fire,
 * because its first emission creates the activity-scoped view model those callbacks use.
 * observePinterest follows every post emission: it remembers the board id and either draws the
 * board stored on the post or observes the board result stream. The remembered board id and the
 * binding saved by hideUnusedViews are shared state read by the two validation methods. A failed
 * board load shows a snackbar whose retry action goes to the fragment's view model.
 */
package app.caption

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import banner.BannerContent
import app.binding.ActivityTelroTraBinding
import app.binding.CaptionInfoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.PinterestPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.raws.pinterest.PinterestBoard
import app.network.gson.putPostLocalId
import app.network.gson.putPostType
import java.io.Serializable
import java.lang.ref.WeakReference
import app.caption.limits.CaptionMeasure
import app.caption.limits.HashTagCountResult
import app.telrotra.listeners.PinterestActivityHandler
import app.telrotra.listeners.PinterestPostListener
import app.telrotra.listeners.PostBindingListener
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.view.PostLinkDialogFragment
import me.draviza.latergramme.mvvm.sytaro.view.caption.CaptionLayoutSection
import me.draviza.latergramme.mvvm.telrotra.view.PostCaptionActivity
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment
import me.draviza.latergramme.mvvm.telrotra.view.fragment.PostTitleDialogFragment
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectPinterestBoardFragment
import org.parceler.Parcels
import app.snackbar.SnackbarHelper
import media.validation.ValidationResult
import app.telrotra.viewmodel.PinterestTelroTraViewModel

/**
 * One instance serves the compose screen, the post observers and both dialogs through the
 * interfaces it implements. Its fields below are filled in as those entry points are called, so
 * the order of calls matters.
 */
class PinterestComposeDelegate : PlatformCaptionHandler(),
    PostBindingListener, PinterestPostListener, PinterestActivityHandler,
    PostLinkDialogFragment.CallbackProvider,
    PostTitleDialogFragment.CallbackProvider {

    /**
     * Saved by hideUnusedViews and read by otherValidation. Calling otherValidation before
     * hideUnusedViews throws, because the lateinit property is still unset.
     */
    private lateinit var viewBinding: ActivityTelroTraBinding
    /**
     * Created at most once, on the first post emission seen by handlePinterest. The dialog
     * callbacks and row click listeners use it, so they must not run before that.
     */
    private lateinit var pinterestTelroTraVM: PinterestTelroTraViewModel
    /**
     * Holds the last non-null board id seen on a post emission. An emission with a null board
     * keeps the earlier value, and both validation methods treat null or empty as no board chosen.
     */
    private var pinterestBoardId: String? = null
    /**
     * Held weakly so it does not keep the fragment alive. observeBoardSelection compares it by
     * identity to register the board observer once per fragment instance.
     */
    private var boardSelectionOwner: WeakReference<TelroTraFragment>? = null
    private val isEnabled = true

    /**
     * Drawable resource used as the avatar for Pinterest profiles.
     */
    override fun getAvatarPlaceholder(): Int = R.drawable.ic_pinterest_profile

    /**
     * No profile binding is done for this platform; the call returns Unit.
     */
    override fun bindProfile(
        viewBinding: ActivityTelroTraBinding,
        postLive: LiveData<Post>,
        socialProfile: SocialProfile
    ) = Unit

    /**
     * Mostly reveals views: the website link, pin title, board picker and time-change rows. It
     * fixes the caption preview at exactly four lines by setting min and max to the same value,
     * and hides only ivDaltaLor. It also stores the binding for later validation.
     */
    override fun hideUnusedViews(
        viewBinding: ActivityTelroTraBinding,
    ) {
        this.viewBinding = viewBinding
        with(viewBinding) {
            contentContainer.websiteLinkGroup.visibility = View.VISIBLE
            contentContainer.pinTitleGroup.visibility = View.VISIBLE
            selectBoardGroup.visibility = View.VISIBLE
            tvSetTimeChange.visibility = View.VISIBLE
            tvCaption.maxLines = 4
            tvCaption.minLines = 4
            ivDaltaLor.visibility = View.GONE
        }
    }

    override fun observePinterest(
        fragmentRef: WeakReference<TelroTraFragment>,
        viewBinding: ActivityTelroTraBinding,
        localPost: LiveData<PinterestPost>,
        postRepository: PostRepository,
        result: LiveData<Result<PinterestBoard>>
    ) {
        // If the fragment is already gone, nothing is observed. Otherwise the observer lasts for
        // the fragment's lifecycle and runs on every post emission.
        fragmentRef.get()?.let { fragment ->
            localPost.observe(fragment) { post ->
                post?.let {
                    // Both the local field and the fragment's view model receive the id, so
                    // validation here and the fragment agree on the board.
                    post.board?.let {
                        pinterestBoardId = it
                        fragment.viewModel.setBoardId(it)
                    }
                    // An empty board name sends the post to observeBoardSelection, which takes the
                    // board from the result stream and wires the picker. Any other value, null
                    // included, draws the name and image already on the post. Only the first
                    // branch sets the picker's click listener.
                    if (post.boardName == "") {
                        observeBoardSelection(
                            fragment,
                            viewBinding,
                            post.localId,
                            post.postStatus == PostStatus.PUBLISHED,
                            result
                        )
                    } else {
                        bindBoardPreview(fragment, viewBinding, post)
                    }
                }
            }
        }
    }

    override fun handlePinterest(
        activityRef: WeakReference<AppCompatActivity>,
        manager: FragmentManager,
        viewBinding: ActivityTelroTraBinding,
        localPost: LiveData<PinterestPost>,
        postRepository: PostRepository
    ) {
        // If the activity is already gone, nothing is observed. Otherwise each emission is checked
        // against the guard below.
        activityRef.get()?.let { fragmentActivity ->
            localPost.observe(fragmentActivity) { post ->
                post?.let {
                    // The guard makes setup run once even though the post keeps emitting. So
                    // isPublished and the local id come from the first emission, and later status
                    // changes do not repeat the setup.
                    if (!::pinterestTelroTraVM.isInitialized) {
                        setUpViewModel(
                            activityRef,
                            manager,
                            viewBinding,
                            post.localId,
                            post.postStatus == PostStatus.PUBLISHED,
                            postRepository
                        )
                    }
                }
            }
        }
    }

    /**
     * The time group is shown only when the post status can still be edited.
     */
    override fun bindPost(viewBinding: ActivityTelroTraBinding, post: Post, isPostStatusEditable: Boolean) {
        viewBinding.setTimeGroup.isVisible = isPostStatusEditable
    }

    /**
     * The link chosen in the dialog, or an empty string for null, goes to the view model.
     * Redrawing the row is left to the linkUrlLiveData observer registered in setUpViewModel.
     */
    override fun provideCallback(): PostLinkDialogFragment.LinkCallback {
        return object : PostLinkDialogFragment.LinkCallback {
            override fun onLinkSelected(link: String?) {
                pinterestTelroTraVM.onUrlChanged(link ?: "")
            }
        }
    }

    /**
     * The title chosen in the dialog, or an empty string for null, goes to the view model. The
     * titleLiveData observer registered in setUpViewModel redraws the row.
     */
    override fun getCallback(): PostTitleDialogFragment.TitleCallback {
        return object : PostTitleDialogFragment.TitleCallback {
            override fun onTitleSelected(title: String?) {
                pinterestTelroTraVM.onTitleChanged(title ?: "")
            }
        }
    }

    /**
     * Hashtag state is ignored for Pinterest; both caption-count methods below also hide the
     * hashtag views.
     */
    override fun applyHashTagState(
        captionLayoutSection: CaptionLayoutSection,
        state: HashTagCountResult,
    ) = Unit

    /**
     * Opens PostCaptionActivity for this post's local id, with the type always PINTEREST. The
     * bottom-entry transition is applied only when the context is an Activity; any other context
     * starts the screen with the default animation.
     */
    override fun openCaptionScreen(context: Context, post: Post) {
        context.startActivity(Intent(context, PostCaptionActivity::class.java).apply {
            putPostLocalId(post.localId)
            putPostType(PostType.PINTEREST)
        })
        (context as? Activity)?.overridePendingTransition(
            R.anim.enter_from_bottom,
            R.anim.fade_out
        )
    }

    override fun updateCaptionHashtag(
        captionInfoContainer: CaptionInfoBinding,
        state: CaptionMeasure,
        hashTagState: HashTagCountResult,
        maxCount: Int,
        isDisabled: Boolean,
    ) {
        // The warning string gets the caption length and a fixed 500 as format arguments. For a
        // 520-character caption that is 520 and 500. It is set whatever the limit state.
        val textDescription = captionInfoContainer.root.resources.getString(
            R.string.caption_threshold_warning,
            state.caption.length,
            500
        )
        captionInfoContainer.apply {
            // The divider and the hashtag count are hidden in every case, so only the character
            // count stays.
            captionInfoDivider.isVisible = false
            hashtagCountView.isVisible = false
            charLeftCountTextView.text = textDescription
            // Each limit state picks its own icon and text colour. Any other CaptionMeasure
            // subtype falls to else and leaves the previous icon, colour and background in place.
            when (state) {
                is CaptionMeasure.WithinCaptionLimit -> {
                    savedCharacterCountImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            captionInfoContainer.root.context, R.drawable.ic_character_count
                        )
                    )
                    charLeftCountTextView.setTextColor(
                        ContextCompat.getColor(
                            captionInfoContainer.root.context,
                            R.color.hashtag_suggestion_count_text
                        )
                    )
                    // Clearing the background removes the error frame the over-limit branch may
                    // have set on an earlier call.
                    captionCountView.background = null
                }
                is CaptionMeasure.NearCaptionLimit -> {
                    savedCharacterCountImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            captionInfoContainer.root.context, R.drawable.ic_character_count_threshold
                        )
                    )
                    charLeftCountTextView.setTextColor(
                        ContextCompat.getColor(
                            captionInfoContainer.root.context,
                            R.color.hashtag_suggestion_threshold
                        )
                    )
                    captionCountView.background = null
                }
                is CaptionMeasure.OverCaptionLimit -> {
                    savedCharacterCountImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            captionInfoContainer.root.context, R.drawable.ic_character_count_error
                        )
                    )
                    charLeftCountTextView.setTextColor(
                        ContextCompat.getColor(
                            captionInfoContainer.root.context,
                            R.color.error_handling_text
                        )
                    )
                    // Only the over-limit state gets the inline error frame behind the count.
                    captionCountView.background =
                        ContextCompat.getDrawable(
                            captionInfoContainer.root.context,
                            R.drawable.bg_media_inline_error
                        )
                    // Alpha changes only in this branch: half opacity while the input is disabled,
                    // full otherwise. The other branches leave whatever alpha was last set.
                    if (isDisabled) {
                        captionCountView.alpha = 0.5f
                    } else {
                        captionCountView.alpha = 1f
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Works on the inline CaptionLayoutSection, whose views are nullable, so any missing view is
     * skipped. Count text appears only when the caption is near or over the limit.
     */
    override fun hideCaptionCount(captionLayoutSection: CaptionLayoutSection, state: CaptionMeasure) {
        val textDescription = captionLayoutSection.resources.getString(
            R.string.caption_threshold_warning,
            state.caption.length,
            500
        )
        // The count container and character icon are shown first. The else branch hides the
        // container again but leaves the icon's visibility as set here.
        captionLayoutSection.captionInfoCount?.isVisible = true
        captionLayoutSection.characterCountImage?.isVisible = true
        captionLayoutSection.captionInfoDivider?.isVisible = false
        captionLayoutSection.hashtagCountImage?.isVisible = false
        // Near the limit uses the threshold icon and colour, over the limit uses the error icon
        // and colour. Both branches show the same formatted warning text.
        when {
            state is CaptionMeasure.NearCaptionLimit -> {
                captionLayoutSection.characterCountImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionLayoutSection.context, R.drawable.ic_character_count_threshold
                    )
                )
                captionLayoutSection.textViewCharLeft?.text = textDescription
                captionLayoutSection.textViewCharLeft?.setTextColor(
                    ContextCompat.getColor(
                        captionLayoutSection.context, R.color.threshold_caption_color
                    )
                )
            }
            state is CaptionMeasure.OverCaptionLimit -> {
                captionLayoutSection.characterCountImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionLayoutSection.context, R.drawable.ic_character_count_error
                    )
                )
                captionLayoutSection.textViewCharLeft?.text = textDescription
                captionLayoutSection.textViewCharLeft?.setTextColor(
                    ContextCompat.getColor(
                        captionLayoutSection.context, R.color.invalid_caption_color
                    )
                )
            }
            else -> {
                // Within the limit, or for any other state, the count is hidden and its text
                // cleared. The return only leaves early, since nothing follows the when.
                captionLayoutSection.captionInfoCount?.isVisible = false
                captionLayoutSection.clearTextViewCharLeft()
                return
            }
        }
    }

    /**
     * The post argument is not read; only the remembered board id decides. With no board, the
     * board text, icon and arrow are tinted with the error colour. Binding a board later sets the
     * text black, clears the arrow filter and hides the icon.
     */
    override fun otherValidation(post: Post?): ValidationResult {
        return if (pinterestBoardId.isNullOrEmpty()) {
            viewBinding.tvPinBoard.setTextColor(
                viewBinding.tvPinBoard.context.getColor(
                    R.color.pin_board_error
                )
            )
            viewBinding.ivPinBoardIcon.setColorFilter(
                viewBinding.ivPinBoardIcon.context.getColor(
                    R.color.pin_board_error
                )
            )
            viewBinding.ivSelectBoardArrow.setColorFilter(
                viewBinding.ivSelectBoardArrow.context.getColor(
                    R.color.pin_board_error
                )
            )
            ValidationResult.ErrorOther(R.string.error_board_not_selected)
        } else {
            ValidationResult.Valid
        }
    }

    /**
     * A draft passes only with at least one media item and a non-empty board id. Media without a
     * board, or a board without media, both return ErrorDraftPost.
     */
    override fun validateDraftPost(post: Post): ValidationResult {
        return if (post.postMediaItems.isNotEmpty() && pinterestBoardId.isNullOrEmpty().not()) {
            ValidationResult.Valid
        } else {
            ValidationResult.ErrorDraftPost(R.string.error_handling_draft_post_no_media_board)
        }
    }

    private fun setUpViewModel(
        fragmentActivity: WeakReference<AppCompatActivity>,
        fragmentManager: FragmentManager,
        viewBinding: ActivityTelroTraBinding,
        localPostId: Long,
        isPublished: Boolean,
        postRepository: PostRepository
    ) {
        // The view model comes from ViewModelProvider scoped to the activity, with a factory given
        // the local post id and repository. A recreated activity sharing the same store gets the
        // existing instance back.
        fragmentActivity.get()?.let { activity ->
            pinterestTelroTraVM = ViewModelProvider(
                activity,
                PinterestTelroTraViewModel.PinterestTelroTraViewModelFactory(localPostId, postRepository)
            ).get(PinterestTelroTraViewModel::class.java)
            pinterestTelroTraVM.linkUrlLiveData.observe(activity) { url ->
                with(viewBinding.contentContainer) {
                    // A published post locks the row: it is not clickable and has no arrow. An
                    // empty link greys the text and icon; a present link is shown with a black
                    // icon.
                    if (isPublished) {
                        val context = root.context
                        websiteLinkContainer.isClickable = false
                        ivWebsiteLinkArrow.isVisible = false
                        if (url.isNullOrEmpty()) {
                            tvWebsiteLink.setTextColor(context.getColor(R.color.grey400))
                            ivWebsiteLink.setColorFilter(context.getColor(R.color.grey400))
                        } else {
                            ivWebsiteLink.setColorFilter(Color.BLACK)
                            tvWebsiteLinkAdded.isVisible = true
                            tvWebsiteLinkAdded.text = url
                        }
                    } else {
                        // On an editable post the added-link text is always visible with the
                        // current value, even when that value is null or empty.
                        tvWebsiteLinkAdded.isVisible = true
                        tvWebsiteLinkAdded.text = url
                    }
                }
            }
            pinterestTelroTraVM.titleLiveData.observe(activity) { title ->
                with(viewBinding.contentContainer) {
                    // Same rules as the link observer, applied to the pin title row: locked and
                    // greyed when published with no title, otherwise the title is shown.
                    if (isPublished) {
                        val context = root.context
                        pinTitleContainer.isClickable = false
                        ivPinTitleArrow.isVisible = false
                        if (title.isNullOrEmpty()) {
                            tvPinTitle.setTextColor(context.getColor(R.color.grey400))
                            ivPinTitle.setColorFilter(context.getColor(R.color.grey400))
                        } else {
                            ivPinTitle.setColorFilter(Color.BLACK)
                            tvPinTitleAdded.isVisible = true
                            tvPinTitleAdded.text = title
                        }
                    } else {
                        tvPinTitleAdded.isVisible = true
                        tvPinTitleAdded.text = title
                    }
                }
            }
            with(viewBinding) {
                // Each dialog opens with the view model's current value so it can prefill. Its
                // result returns through provideCallback or getCallback.
                contentContainer.websiteLinkContainer.setOnClickListener {
                    PostLinkDialogFragment.show(
                        fragmentManager,
                        pinterestTelroTraVM.linkUrlLiveData.value
                    )
                }
                contentContainer.pinTitleContainer.setOnClickListener {
                    PostTitleDialogFragment.show(
                        fragmentManager,
                        pinterestTelroTraVM.titleLiveData.value
                    )
                }
            }
        }
    }

    private fun observeBoardSelection(
        fragment: TelroTraFragment,
        viewBinding: ActivityTelroTraBinding,
        postId: Long,
        isPublished: Boolean,
        pinterestBoardsLiveData: LiveData<Result<PinterestBoard>>
    ) {
        // Equal results in a row are skipped, so the same board is not bound or reloaded twice.
        // The board result is observed once per fragment, however often the post emits.
        if (boardSelectionOwner?.get() !== fragment) {
        // The owner is replaced before observing. A new fragment instance gets its own observer,
        // while repeated calls from the same fragment skip this block.
        boardSelectionOwner = WeakReference(fragment)
        pinterestBoardsLiveData.distinctUntilChanged().observe(fragment) { result ->
            result.onSuccess { pinterestBoard ->
                pinterestBoard?.let {
                    // A successful result updates the board row only while the fragment is
                    // attached to an activity; a null board is ignored. The thumbnail cross-fades
                    // in, and the placeholder is shown while loading and on error.
                    fragment.activity?.let { activity ->
                        Glide.with(activity)
                            .load(pinterestBoard.imageThumbnailUrl ?: "")
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(viewBinding.ivPinBoard)
                        viewBinding.ivPinBoardIcon.visibility = View.INVISIBLE
                        viewBinding.tvPinBoard.text = pinterestBoard.name
                        viewBinding.tvPinBoard.setTextColor(Color.BLACK)
                        viewBinding.ivSelectBoardArrow.clearColorFilter()
                    }
                }
            }
            // A failed result shows the retry snackbar.
            result.onFailure { showLoadError(fragment) }
        }
        }
        // The click listener is set again on every call, outside the once-per-fragment guard, so
        // it always captures the latest postId.
        if (!isPublished) {
            viewBinding.pinterestSelectBoardContainer.setOnClickListener {
                // If the last board result was a failure, a tap shows the retry snackbar instead
                // of opening the picker.
                if (pinterestBoardsLiveData.value?.isFailure == true) {
                    showLoadError(fragment)
                } else {
                    // The picker gets the fragment's current board wrapped with Parceler, the
                    // local post id and the last board result, each under its own bundle key.
                    SelectPinterestBoardFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable(
                                "pinterest_board",
                                Parcels.wrap(fragment.viewModel.pinterestBoard.value)
                            )
                            putLong("post_local_id", postId)
                            putSerializable(
                                "pinterest_result",
                                fragment.viewModel.pinterestResult.value as Serializable?
                            )
                        }
                        show(fragment.activity!!.supportFragmentManager, null)
                    }
                }
            }
        } else {
            // On a published post the picker cannot be tapped and its arrow is hidden.
            viewBinding.pinterestSelectBoardContainer.isClickable = false
            viewBinding.ivSelectBoardArrow.isVisible = false
        }
    }

    /**
     * Does nothing once the activity is finishing. The snackbar's retry action calls
     * retryLoadBoards for the same fragment.
     */
    private fun showLoadError(fragment: TelroTraFragment) {
        val activity: Activity = fragment.activity!!
        if (activity.isFinishing) return
        SnackbarHelper.showSnackbarInActivity(
            BannerContent.ActionBanner(
                activity.getString(R.string.error_getting_pinterest_boards),
                activity.getString(R.string.button_title_retry),
                { retryLoadBoards(fragment) }
            ), activity
        )
    }

    /**
     * Draws the board name and image stored on the post itself, not a result from the board
     * stream. It sets no click listener and is skipped when the fragment has no activity.
     */
    fun bindBoardPreview(fragmentRef: TelroTraFragment, viewBinding: ActivityTelroTraBinding, localPost: PinterestPost) {
        fragmentRef.activity?.let { activity ->
            Glide.with(activity)
                .load(localPost.boardImageUrl ?: "")
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(viewBinding.ivPinBoard)
            viewBinding.ivPinBoardIcon.visibility = View.INVISIBLE
            viewBinding.tvPinBoard.text = localPost.boardName
            viewBinding.tvPinBoard.setTextColor(Color.BLACK)
            viewBinding.ivSelectBoardArrow.clearColorFilter()
        }
    }

    /**
     * Retrying is handed to the fragment's view model; this class does not reload boards itself.
     */
    private fun retryLoadBoards(fragment: TelroTraFragment) {
        fragment.viewModel?.retry()
    }
}
