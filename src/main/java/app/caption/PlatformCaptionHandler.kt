/*
 * Base class for per-post-type behaviour on the post compose screen. Subclasses supply the
 * abstract hooks: counters, validation, placeholder icon, hidden views and caption screen launch.
 * The concrete methods here update the shared ActivityTelroTraBinding for every type.
 * refreshCaptionInfo reads the caption off the screen, measures it with a CaptionLimitPolicy and
 * passes the results to the subclass's updateCaptionHashtag, and the profile methods take their
 * icon from getAvatarPlaceholder. The class keeps no state of its own. setupMediaAdapter must run
 * before refreshMedia and setMediaDragEnabled, which do nothing while the RecyclerView has no
 * ListAdapter.
 */
package app.caption

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventFactory
import app.analytics.events.UpgradePromptArea
import app.binding.ActivityTelroTraBinding
import app.binding.CaptionInfoBinding
import app.caption.limits.CaptionLimitPolicy
import app.caption.limits.CaptionMeasure
import app.caption.limits.HashTagCountResult
import images.ImageLoader
import app.telrotra.adapter.PostMediaAdapter
import app.utils.HashtagCounter
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.getPostType
import com.ralbelia.android.core.utils.asDisplayedDateTime
import media.validation.ValidationResult
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.view.caption.CaptionLayoutSection
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment
import me.draviza.latergramme.mvvm.telrotra.view.fragment.UpgradePlanAlertBottomSheet

abstract class PlatformCaptionHandler {

    /**
     * Subclasses fill the counter container, and count carries the first-comment hashtag count
     * from refreshCaptionInfo, which is 0 for every non-Instagram post.
     */
    abstract fun updateCaptionHashtag(
        captionInfoContainer: CaptionInfoBinding,
        state: CaptionMeasure,
        hashTagState: HashTagCountResult,
        count: Int = 0,
        isEditing: Boolean = false
    )
    abstract fun hideCaptionCount(captionLayoutSection: CaptionLayoutSection, state:CaptionMeasure)
    abstract fun applyHashTagState(captionLayoutSection: CaptionLayoutSection, hashTagState:HashTagCountResult)
    abstract fun validateDraftPost(post: Post): ValidationResult?
    abstract fun otherValidation(post:Post?): ValidationResult?
    abstract fun getAvatarPlaceholder():Int
    abstract fun hideUnusedViews(viewBinding: ActivityTelroTraBinding)
    abstract fun openCaptionScreen(context: Context, post: Post)

    fun refreshCaptionInfo(
        viewBinding: ActivityTelroTraBinding,
        post: Post,
        captionRule:CaptionLimitPolicy,
        isEditing: Boolean = false,
    ) {
        // The caption is read from the TextView rather than from post.caption, so the counts match
        // what the screen shows right now.
        val captionText = viewBinding.tvCaption.text.toString()
        val state = captionRule.measure(captionText)
        val hashTagState = captionRule.checkHashTags(captionText)

        // Only an InstagramPost has a first comment, and its hashtags are counted and passed as
        // count. For example, a first comment with 3 hashtags passes 3, while any other post
        // passes 0.
        if (post is InstagramPost) {
            val firstComment =
                HashtagCounter.countHashtags(post.firstComment)
            updateCaptionHashtag(viewBinding.counterContainerInfo, state, hashTagState, firstComment, isEditing)
        }
        else{
            updateCaptionHashtag(viewBinding.counterContainerInfo, state, hashTagState, 0, isEditing)

        }
    }
    fun refreshMedia(viewBinding: ActivityTelroTraBinding, post: Post, isEditing: Boolean) {
        // Returns early unless the adapter is a ListAdapter. The post and editing flag reach only
        // a PostMediaAdapter, but the sorted list is submitted to any ListAdapter.
        val adapter = viewBinding.rvPostMedia.adapter as? ListAdapter<PostMediaItem, RecyclerView.ViewHolder> ?: return
        (adapter as? PostMediaAdapter)?.post = post

        // Editing is only ever switched on here, so a false flag leaves the adapter's current
        // editing state as it was.
        if(isEditing) {
            (adapter as? PostMediaAdapter)?.setEditing(isEditing)
        }
        // The list is sorted by ordering before submission, so orderings 2, 0, 1 display as 0, 1,
        // 2 whatever order postMediaItems holds.
        val newList = post.postMediaItems.sortedWith(OrderingComparator())

        ExceptionHelper.logMessage("refreshMedia post: $post")
        adapter.submitList(newList)
    }

    fun updateCropHint(viewBinding: ActivityTelroTraBinding, media: List<PostMediaItem>, isPinterest: Boolean) {
        // The hint shows only for non-Pinterest posts with at least one image, so two videos and
        // no image hide it.
        val isVisible: Int = if (isPinterest) View.GONE else if (media.any { it.mediaType == GramType.IMAGE }) View.VISIBLE else View.GONE

        val mediaCount: Int = media.filter { it.mediaType == GramType.IMAGE }.size
        // The plural text is used when there are two or more images, and the text is set even when
        // the hint ends up hidden.
        val tapCropStringRes: String = if (mediaCount > 1) viewBinding.tvTapCrop.context.getString(R.string.tap_images_to_crop) else viewBinding.tvTapCrop.context.getString(R.string.tap_image_to_crop)

        viewBinding.tvTapCrop.text = tapCropStringRes
        viewBinding.tvTapCrop.visibility = isVisible
    }

    fun updateScheduleInfo(viewBinding: ActivityTelroTraBinding, post: Post) {
        viewBinding.tvSetTime.setTextColor(viewBinding.root.resources.getColor(R.color.post_compose_caption, viewBinding.root.context.theme))
        viewBinding.ivClock.setColorFilter(viewBinding.root.resources.getColor(R.color.post_compose_caption, viewBinding.root.context.theme))
        // The colors are reset first, and when scheduledTime is null the ?: return exits before
        // the text is touched, leaving whatever the label already showed.
        viewBinding.tvSetTime.text = post.scheduledTime?.asDisplayedDateTime() ?: return
    }

    /**
     * Makes the caption TextView non-clickable with no hint, and hides the crop hint, caption
     * tools and counters.
     */
    fun hideOptionalViews(viewBinding: ActivityTelroTraBinding) {
        viewBinding.tvTapCrop.visibility = View.GONE

        viewBinding.tvCaption.isClickable = false
        viewBinding.tvCaption.hint = ""
        viewBinding.captionDivider.visibility = View.GONE
        viewBinding.ivSavedCaption.visibility = View.GONE
        viewBinding.ivHashtagSuggestion.visibility = View.GONE
        viewBinding.counterContainerInfo.captionInfoContainer.visibility = View.GONE
        viewBinding.ivDaltaLor.visibility = View.GONE
    }

    fun updateMediaCounter(viewBinding: ActivityTelroTraBinding, isEditable: Boolean, profileCount: Int) {
        val isVisible: Int = if (isEditable) View.VISIBLE else View.GONE

        viewBinding.ivSelectProfileMore.visibility = isVisible
        // The badge is touched only for two or more profiles, so with 0 or 1 it keeps its previous
        // visibility and text.
        if (profileCount > 1)
        {
            viewBinding.numOfProfilesContainer.visibility = isVisible
            viewBinding.numOfProfiles.text = profileCount.toString()
        }
    }

    fun checkCarouselPlan(telroTraFragment: TelroTraFragment, postMediaItems: List<PostMediaItem>, account: Account,
                               analyticsFactory: AnalyticsEventFactory, isAutoPublish: Boolean ){
        // Only a list of exactly one item is checked against the plan; with zero or two or more
        // items the media picker opens regardless. Auto-publish posts check the Instagram carousel
        // auto-publish flag instead of canCarousel.
        val allowedOnCurrentPlan =  postMediaItems.size != 1 ||
                if (isAutoPublish) account.canInstagramCarouselAutoPublish
                else account.canCarousel

        if (allowedOnCurrentPlan) {
            telroTraFragment.pickMediaOrOpenLibrary()
        }
        else {
            analyticsFactory.trackAreaPlan(UpgradePromptArea.ADD_MEDIA.value, account.planName ?: "").send()
            // Requires the fragment to be attached, because activity!! throws when it is null, and
            // isFreePlan simply mirrors isAutoPublish.
            UpgradePlanAlertBottomSheet.show(
                telroTraFragment.activity!!.supportFragmentManager,
                UpgradePlanAlertBottomSheet.UpgradePlanType.MULTI_PHOTO,
                isFreePlan = isAutoPublish
            )
        }
    }

    fun updateToolbarTitle(viewBinding: ActivityTelroTraBinding, post: Post, postId: Int, postNumber: Int) {
        val resources = viewBinding.root.resources

        // Menu item titles are tinted with their own label colors
        val copyItem = viewBinding.toolbar.menu?.findItem(R.id.action_copy_post)
        val copyTitle = SpannableString(copyItem?.title.toString())
        copyTitle.setSpan(ForegroundColorSpan(ContextCompat.getColor(viewBinding.root.context, R.color.copy_post_label_color)), 0, copyTitle.length, 0)
        copyItem?.title = copyTitle

        val deleteItem = viewBinding.toolbar.menu?.findItem(R.id.action_delete_post)
        val deleteTitle = SpannableString(deleteItem?.title.toString())
        deleteTitle.setSpan(ForegroundColorSpan(ContextCompat.getColor(viewBinding.root.context, R.color.delete_post_label_color)), 0, deleteTitle.length, 0)
        deleteItem?.title = deleteTitle

        // Branch order matters here. isNew is tested before status and PUBLISHED before isDraft,
        // so a new post always gets a create title and hides both actions. For example, postId 2
        // with postNumber 3 formats numbered_create_post with (2, 3), while postNumber 1 uses the
        // plain create title.
        if (post.isNew) {
            viewBinding.toolbar.title = if (postNumber > 1) resources.getString(R.string.numbered_create_post, postId, postNumber) else resources.getString(R.string.create_post)
            deleteItem?.isVisible = false
            copyItem?.isVisible = false
        }
        else if (post.postStatus == PostStatus.PUBLISHED) {
            viewBinding.toolbar.title = resources.getString(R.string.published_post)
            deleteItem?.isVisible = false
            copyItem?.isVisible = true
        }
        else if (post.isDraft) {
            viewBinding.toolbar.title = resources.getString(R.string.edit_draft_post)
            deleteItem?.isVisible = true
            copyItem?.isVisible = false
        }
        else {
            // Any existing post that is neither published nor a draft is titled as scheduled and
            // can be both copied and deleted.
            viewBinding.toolbar.title = resources.getString(R.string.edit_scheduled_post)
            deleteItem?.isVisible = true
            copyItem?.isVisible = true
        }
    }

    fun setMediaDragEnabled(viewBinding: ActivityTelroTraBinding, isEnabled: Boolean) {
        // Passes isEnabled to setShowAddButton on a PostMediaAdapter, and other adapter types are
        // left untouched.
        val adapter = viewBinding.rvPostMedia.adapter as? ListAdapter<PostMediaItem, RecyclerView.ViewHolder> ?: return
        (adapter as? PostMediaAdapter)?.setShowAddButton(isEnabled)
    }

    fun updateNextButtonStyle(isAutoPublishPost: Boolean, viewBinding: ActivityTelroTraBinding) {
        // Auto-publish posts get the primary tint with white text, and all others get the grey
        // disabled colors. Only colors change here, not the button's enabled state.
        if (isAutoPublishPost) {
            viewBinding.btnSubmit.background.setTint(viewBinding.root.resources.getColor(R.color.colorPrimary, viewBinding.root.context.theme))
            viewBinding.btnSubmit.setTextColor(viewBinding.root.resources.getColor(com.ralbelia.android.core.R.color.white, viewBinding.root.context.theme))
        } else {
            viewBinding.btnSubmit.background.setTint(viewBinding.root.resources.getColor(R.color.grey_disable_bg, viewBinding.root.context.theme))
            viewBinding.btnSubmit.setTextColor(viewBinding.root.resources.getColor(R.color.grey_disable_text, viewBinding.root.context.theme))
        }
    }

    fun updateActionButtons(viewBinding: ActivityTelroTraBinding, post: Post, isAutoPublishPost: Boolean, includeMediaVisibility: Boolean) {
        // On this path only the Next label is set, so the submit button's visibility and colors
        // stay as they were.
        if(!includeMediaVisibility) {
            viewBinding.btnReschedule.visibility = View.GONE
            viewBinding.btnPublishNow.visibility = View.GONE
            viewBinding.btnSubmit.text = viewBinding.root.context.getText(R.string.next_button_title)
        } else {
            // Because && binds tighter than ||, this reads as (new, not draft, not auto-publish)
            // or type NONE. A NONE post takes this branch whatever its status, and btnPublishNow
            // becomes a save-draft button.
            if (post.isNew && !post.isDraft && !isAutoPublishPost || post.getPostType() == PostType.NONE) {
                viewBinding.btnReschedule.visibility = View.GONE
                viewBinding.btnSubmit.text = viewBinding.btnSubmit.context.getString(R.string.schedule_post)
                viewBinding.btnPublishNow.visibility = View.VISIBLE
                viewBinding.btnPublishNow.text = viewBinding.btnPublishNow.context.getString(R.string.save_draft)
            }
            else if (post.isNew && !post.isDraft && isAutoPublishPost) {
                viewBinding.btnPublishNow.visibility = View.VISIBLE
                viewBinding.btnPublishNow.text = viewBinding.btnPublishNow.context.getString(R.string.save_draft)

                viewBinding.btnReschedule.visibility = View.GONE
                viewBinding.btnSubmit.text = viewBinding.btnSubmit.context.getString(R.string.schedule_post)
            }
            else if (post.isDraft) {
                viewBinding.btnPublishNow.visibility = View.VISIBLE
                viewBinding.btnPublishNow.text = viewBinding.btnPublishNow.context.getString(R.string.save_draft)

                viewBinding.btnReschedule.visibility = View.GONE
                viewBinding.btnSubmit.text = viewBinding.btnSubmit.context.getString(R.string.schedule_post)
            }
            else if (post.postStatus == PostStatus.PUBLISHED) {
                viewBinding.btnReschedule.visibility = View.GONE
                viewBinding.btnPublishNow.visibility = View.GONE
                viewBinding.btnSubmit.text = viewBinding.btnSubmit.context.getString(R.string.button_title_done)
            }
            else {
                // Existing scheduled posts only show btnPublishNow, and every label keeps what
                // earlier calls or the layout set.
                viewBinding.btnPublishNow.visibility = View.VISIBLE
            }

            // Every branch on this path ends by showing the submit button and restyling it for
            // auto-publish.
            viewBinding.btnSubmit.visibility = View.VISIBLE
            updateNextButtonStyle(isAutoPublishPost, viewBinding)
        }
    }

    fun setupMediaAdapter(viewBinding: ActivityTelroTraBinding, adapter: ListAdapter<PostMediaItem, RecyclerView.ViewHolder>) {
        val context = viewBinding.root.context

        viewBinding.rvPostMedia.adapter = adapter
        viewBinding.rvPostMedia.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Removing the item animator means submitted list changes appear without move or change
        // animations.
        viewBinding.rvPostMedia.itemAnimator = null
    }

    fun bindSocialProfile(viewBinding: ActivityTelroTraBinding,
                               socialProfile: SocialProfile) {
        val profileAvatar = socialProfile.avatarUrl
        val userName = socialProfile.nickname
        val displayedName = socialProfile.displayName

        ImageLoader.load(viewBinding.ivProfileAvatar, profileAvatar)
        // The type icon comes from the subclass's getAvatarPlaceholder and is set as a background,
        // not as the image.
        viewBinding.ivSocialType.setBackgroundResource(getAvatarPlaceholder())
        viewBinding.displayNameTextView.text = displayedName
        viewBinding.socialProfileNameTextView.text = userName
    }

    fun showStatelessProfile(viewBinding: ActivityTelroTraBinding) {
        // The placeholder is drawn into the avatar itself, the type icons go INVISIBLE so they
        // still take up space, and both name labels turn error red.
        viewBinding.ivProfileAvatar.setImageDrawable(ContextCompat.getDrawable(viewBinding.ivProfileAvatar.context, getAvatarPlaceholder()))
        viewBinding.ivSocialType.visibility = View.INVISIBLE
        viewBinding.ivProfileIconBackground.visibility = View.INVISIBLE
        viewBinding.displayNameTextView.text = viewBinding.displayNameTextView.context.getString(R.string.stateless_profile_label)
        viewBinding.displayNameTextView.setTextColor(viewBinding.displayNameTextView.context.getColor(R.color.error_red))
        viewBinding.socialProfileNameTextView.text = viewBinding.socialProfileNameTextView.context.getString(R.string.stateless_profile_text)
        viewBinding.socialProfileNameTextView.setTextColor(viewBinding.socialProfileNameTextView.context.getColor(R.color.error_red))
    }

    fun setProfileVisibility(viewBinding: ActivityTelroTraBinding, isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        // Only the loading scrim's visibility changes here.
        viewBinding.loadingScrim.visibility = visibility
    }

    fun setCaptionText(viewBinding: ActivityTelroTraBinding, post: Post) {
        val newCaption = post.caption
        val displayedCaption = viewBinding.tvCaption.text

        // An empty caption clears a non-empty display, and otherwise the post's caption replaces
        // whatever is shown.
        if (newCaption.isEmpty() && displayedCaption.isNotEmpty()) {
            viewBinding.tvCaption.text = ""
        } else {
            viewBinding.tvCaption.text = newCaption
        }
    }

    /**
     * Sorts media by ordering in ascending order. Equal orderings compare as 0, and since
     * sortedWith is stable, those items keep their stored order.
     */
    class OrderingComparator : Comparator<PostMediaItem> {
        override fun compare(a: PostMediaItem, b: PostMediaItem) = compareValues(a.ordering, b.ordering)
    }
}
