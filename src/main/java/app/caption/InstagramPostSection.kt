/*
 * Binds the Instagram-specific parts of the post-editing screen and checks an Instagram post's
 * caption. The screen parts are the caption and hashtag counters, the first comment, location,
 * user tag and link-in-bio rows, the publish method row, the feed-or-reel variant picker and the
 * reel-only cover photo and share-to-feed controls. Most bind methods cast the post to
 * InstagramPost, throwing TypeCastException for any other type, then set visibility, colors, text
 * and clickability on ActivityTelroTraBinding. For unpublished posts, PostTagRestrictions decides
 * per feature whether a row is Allowed or Disabled with a reason string. Click handlers live in
 * the companion object, reread the LiveData post when tapped, recheck the same restriction, and
 * then either start an editor activity keyed by the post's local id or show an upgrade sheet.
 * Instance state is limited to the link-in-bio flags that updatePost and updateStatus write.
 */
package app.caption

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import app.analytics.AnalyticsEventFactory
import app.analytics.events.UpgradePromptArea
import banner.BannerContent
import app.binding.ActivityTelroTraBinding
import app.binding.CaptionInfoBinding
import app.caption.limits.CaptionLimitPolicy
import app.caption.limits.CaptionMeasure
import app.caption.limits.HashTagCountResult
import app.caption.limits.InstagramCaptionPolicy
import app.caption.limits.PostRestriction
import app.caption.limits.PostTagRestrictions
import app.network.gson.putPostLocalId
import app.network.gson.putPostStatus
import app.network.gson.putPostType
import app.network.gson.putSocialProfile
import app.network.gson.putSocialProfileId
import app.telrotra.listeners.PostActionListener
import app.telrotra.listeners.PostBindingListener
import app.telrotra.listeners.TelroTraHandler
import app.telrotra.listeners.TelroTraListener
import app.telrotra.listeners.PostStateListener
import app.snackbar.SnackbarHelper
import app.utils.HashtagCounter
import app.utils.setDebouncedClickListener
import app.utils.setDebouncedClickListener
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.LinkinBioPostData
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.getPostType
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.utils.SharedPrefsUtil
import java.lang.ref.WeakReference
import media.validation.ValidationResult
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.linkinbio.addlink.AddLinkinBioUrlActivity
import me.draviza.latergramme.mvvm.sytaro.firstcomment.FirstCommentActivity
import me.draviza.latergramme.mvvm.sytaro.locationsearch.view.LocationSearchActivity
import me.draviza.latergramme.mvvm.sytaro.publishmethod.view.PublishMethodPickerActivity
import me.draviza.latergramme.mvvm.sytaro.usertag.view.UserTaggingActivity
import me.draviza.latergramme.mvvm.sytaro.view.caption.CaptionLayoutSection
import me.draviza.latergramme.mvvm.telrotra.view.PostCaptionActivity
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment
import me.draviza.latergramme.mvvm.telrotra.view.fragment.FeaturePresentationBottomSheet
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectVariantBottomSheet
import me.draviza.latergramme.mvvm.telrotra.view.fragment.UpgradePlanAlertBottomSheet

/**
 * Acts as the Instagram implementation of the caption handler and of the telrotra listener
 * interfaces, so a single instance answers both caption-counter callbacks and post-row binding
 * callbacks. displayRule is the only collaborator held for its lifetime. The companion click
 * handlers get this instance passed in as a parameter and read displayRule through it, so a row's
 * enabled look and its click behaviour come from the same restriction checks.
 */
class InstagramPostSection(
    private val displayRule: PostTagRestrictions
) : PlatformCaptionHandler(),
    PostBindingListener,
    TelroTraListener,
    TelroTraHandler,
    PostStateListener,
    PostActionListener
{
    private val visible = true
    // Returned unchanged by getAvatarPlaceholder for every post.
    private val iconResId = R.drawable.ic_instagram

    // Passes in the number of hashtags already used outside the caption. validateCaption takes
    // that number from the first comment and then asks the returned policy about the caption text
    // only.
    private fun createHashTagRule(usedHashTagCount: Int): CaptionLimitPolicy {
        return InstagramCaptionPolicy(usedHashTagCount)
    }

    // Draws the first comment row for a Disabled restriction in one of two layouts. If the label
    // equals the learn_more text, the row shows the upgrade prompt: upgrade text, a blue
    // learn-more link, no arrow, and a clickable row so the click handler can open the upgrade
    // sheet. Any other label gives the disabled-reason layout: a greyed title with the reason
    // under it, the arrow shown, and a row that is not clickable.
    private fun bindFirstCommentState(
        viewBinding: ActivityTelroTraBinding,
        label: String
    ) {
        val contentBinding = viewBinding.contentContainer
        val context = contentBinding.root.context
        val grey400 = ContextCompat.getColor(context, R.color.grey400)
        // The comparison is on resolved text, not on the resource id. Callers turn reasonResId
        // into a string first, so only a reason whose text equals the learn_more string picks the
        // upgrade layout.
        if (label == context.getString(R.string.learn_more)) {
            contentBinding.tvFirstCommentUpgrade.visibility = View.VISIBLE
            contentBinding.tvFirstCommentLearnMore.visibility = View.VISIBLE
            contentBinding.tvFirstCommentDisabledReason.visibility = View.GONE
            contentBinding.tvFirstComment.visibility = View.GONE
            contentBinding.ivFirstCommentArrow.visibility = View.GONE
            // Blue is used only for the learn-more link. Every other part of the row, including
            // the icon tint, stays grey in both layouts.
            val blue500Color = ContextCompat.getColor(context, R.color.color_blue_500)
            contentBinding.tvFirstCommentUpgrade.setTextColor(grey400)
            contentBinding.tvFirstCommentLearnMore.setTextColor(blue500Color)
            contentBinding.tvFirstCommentLearnMore.text = label
            contentBinding.ivFirstComment.setColorFilter(grey400)
            // The click handler shows the upgrade sheet only when the reason id is
            // R.string.learn_more, so this is the only Disabled layout where a tap does anything.
            contentBinding.firstCommentContainer.isClickable = true
        } else {
            contentBinding.tvFirstCommentUpgrade.visibility = View.GONE
            contentBinding.tvFirstCommentLearnMore.visibility = View.GONE
            contentBinding.tvFirstComment.visibility = View.VISIBLE
            contentBinding.tvFirstCommentDisabledReason.visibility = View.VISIBLE
            contentBinding.ivFirstCommentArrow.visibility = View.VISIBLE
            contentBinding.tvFirstComment.setTextColor(grey400)
            contentBinding.tvFirstCommentDisabledReason.setTextColor(grey400)
            contentBinding.tvFirstCommentDisabledReason.text = label
            contentBinding.ivFirstComment.setColorFilter(grey400)
            // View.setOnClickListener marks a view clickable, so this false holds only while no
            // listener is attached to the container after this call.
            contentBinding.firstCommentContainer.isClickable = false
        }
        // The layouts share this step. A restricted post never shows the added-comment badge, even
        // if it already has a first comment.
        contentBinding.firstCommentAddedContainer.visibility = View.GONE
    }

    // Mirrors bindFirstCommentState for the location row. The learn_more text picks a clickable
    // upgrade layout, and any other label picks a greyed, non-clickable reason layout. Both
    // layouts hide the selected location name.
    private fun bindLocationState(
        viewBinding: ActivityTelroTraBinding,
        label: String
    ) {
        val contentBinding = viewBinding.contentContainer
        val context = contentBinding.root.context
        val grey400 = ContextCompat.getColor(context, R.color.grey400)
        if (label == context.getString(R.string.learn_more)) {
            contentBinding.tvLocation.visibility = View.GONE
            contentBinding.tvLocationDisabledReason.visibility = View.GONE
            contentBinding.tvLocationUpgrade.visibility = View.VISIBLE
            contentBinding.tvLocationLearnMore.visibility = View.VISIBLE
            val blue500Color = ContextCompat.getColor(context, R.color.color_blue_500)
            contentBinding.tvLocationUpgrade.setTextColor(grey400)
            contentBinding.tvLocationLearnMore.setTextColor(blue500Color)
            contentBinding.tvLocationLearnMore.text = label
            contentBinding.ivLocation.setColorFilter(grey400)
            contentBinding.ivLocationArrow.visibility = View.GONE
            contentBinding.locationContainer.isClickable = true
        } else {
            contentBinding.tvLocationUpgrade.visibility = View.GONE
            contentBinding.tvLocationLearnMore.visibility = View.GONE
            contentBinding.tvLocationDisabledReason.visibility = View.VISIBLE
            contentBinding.tvLocation.visibility = View.VISIBLE
            contentBinding.tvLocation.setTextColor(grey400)
            contentBinding.tvLocationDisabledReason.setTextColor(grey400)
            contentBinding.tvLocationDisabledReason.text = label
            contentBinding.ivLocation.setColorFilter(grey400)
            contentBinding.ivLocationArrow.visibility = View.VISIBLE
            contentBinding.locationContainer.isClickable = false
        }
        // Hides the location name in both layouts, so a restricted post never shows a chosen
        // location here.
        contentBinding.tvLocationName.visibility = View.GONE
    }

    // Greys the cover photo and share-to-feed rows and makes both containers non-clickable
    // whatever the flag is. The flag only swaps which helper views appear. With true, both hints
    // show and the switch is hidden. With false, the hints are hidden and the switch shows.
    // bindReelControls passes true for reels that are not auto-published and false for published
    // reels.
    private fun setReelControlsEnabled(
        viewBinding: ActivityTelroTraBinding,
        enabled: Boolean
    ) {
        val contentBinding = viewBinding.contentContainer
        val visibility = if (enabled) View.VISIBLE else View.GONE
        val color = ContextCompat.getColor(viewBinding.root.context, R.color.grey400)
        contentBinding.ivCoverPhoto.setColorFilter(color)
        contentBinding.tvCoverPhoto.setTextColor(color)
        contentBinding.tvCoverPhotoHint.visibility = visibility
        contentBinding.ivShareToFeed.setColorFilter(color)
        contentBinding.tvShareToFeed.setTextColor(color)
        contentBinding.tvShareToFeedHint.visibility = visibility
        // Inverse of the hint visibility above. For example, enabled = true gives hints VISIBLE
        // and switch GONE.
        contentBinding.switchShareToFeed.visibility = if (enabled) View.GONE else View.VISIBLE
        // Neither branch of the flag restores clickability. Only the auto-publish path in
        // bindReelControls sets these containers clickable.
        contentBinding.selectCoverPhotoContainer.isClickable = false
        contentBinding.shareToFeedContainer.isClickable = false
    }

    // Mirrors bindFirstCommentState for the user tag row. The learn_more text picks a clickable
    // upgrade layout, and any other label picks a greyed, non-clickable reason layout. Both
    // layouts hide the tag count.
    private fun bindUserTagState(
        viewBinding: ActivityTelroTraBinding,
        label: String
    ) {
        val contentBinding = viewBinding.contentContainer
        val context = contentBinding.root.context
        val grey400 = ContextCompat.getColor(context, R.color.grey400)
        if (label == context.getString(R.string.learn_more)) {
            contentBinding.tvUserTagUpgrade.visibility = View.VISIBLE
            contentBinding.tvUserTagLearnMore.visibility = View.VISIBLE
            contentBinding.ivUserTagArrow.visibility = View.GONE
            contentBinding.tvUserTag.visibility = View.GONE
            contentBinding.tvUserTagDisabledReason.visibility = View.GONE
            val blue500Color = ContextCompat.getColor(context, R.color.color_blue_500)
            contentBinding.tvUserTagUpgrade.setTextColor(grey400)
            contentBinding.tvUserTagLearnMore.setTextColor(blue500Color)
            contentBinding.tvUserTagLearnMore.text = label
            contentBinding.ivUserTag.setColorFilter(grey400)
            contentBinding.userTagContainer.isClickable = true
        } else {
            contentBinding.tvUserTagUpgrade.visibility = View.GONE
            contentBinding.tvUserTagLearnMore.visibility = View.GONE
            contentBinding.tvUserTagDisabledReason.visibility = View.VISIBLE
            contentBinding.tvUserTag.visibility = View.VISIBLE
            contentBinding.ivUserTagArrow.visibility = View.VISIBLE
            contentBinding.tvUserTag.setTextColor(grey400)
            contentBinding.tvUserTagDisabledReason.setTextColor(grey400)
            contentBinding.tvUserTagDisabledReason.text = label
            contentBinding.ivUserTag.setColorFilter(grey400)
            contentBinding.userTagContainer.isClickable = false
        }
        contentBinding.tvUserTagCount.visibility = View.GONE
    }

    // Fills the CaptionInfoBinding counters. The caption counter is styled by the CaptionMeasure
    // subtype. The hashtag counter is styled by the summed number, not by the subtype of
    // hashTagState. Both texts use the same "used of limit" string resource, formatted with a
    // count and a limit.
    override fun updateCaptionHashtag(
        captionInfoContainer: CaptionInfoBinding,
        captionState: CaptionMeasure,
        hashTagState: HashTagCountResult,
        baseHashTagCount: Int,
        isDimmed: Boolean
    ) {
        // Instagram limits: 2200 caption characters, 30 hashtags
        val resources = captionInfoContainer.root.resources
        // Formats the caption's character length against 2200. This text is set even for
        // EmptyCaption, whose styling branch below changes nothing.
        val captionText = resources.getString(
            R.string.instagram_caption_threshold_warning_text,
            captionState.caption.length,
            2200
        )

        // A null total counts as 0, and baseHashTagCount is added on top. For example, 12 hashtags
        // in the result plus a base of 3 gives 15, which is both shown and used to pick the style
        // below.
        val hashTagsUsed = (hashTagState.totalHashtags ?: 0) + baseHashTagCount
        val hashTagText = captionInfoContainer.root.resources.getString(
            R.string.instagram_caption_threshold_warning_text,
            hashTagsUsed,
            30
        )

        captionInfoContainer.charLeftCountTextView.text = captionText
        captionInfoContainer.hashtagLeftCountTextView.text = hashTagText

        // Each state sets its own icon and text color. Only OverCaptionLimit adds the error
        // background. EmptyCaption leaves the icon, color and background as the previous call left
        // them.
        when (captionState) {
            is CaptionMeasure.WithinCaptionLimit -> {
                captionInfoContainer.savedCharacterCountImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionInfoContainer.root.context,
                        R.drawable.ic_character_count
                    )
                )
                captionInfoContainer.charLeftCountTextView.setTextColor(ContextCompat.getColor(captionInfoContainer.root.context, R.color.hashtag_suggestion_count_text))
                captionInfoContainer.captionCountView.background = null
            }
            is CaptionMeasure.NearCaptionLimit -> {
                captionInfoContainer.savedCharacterCountImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionInfoContainer.root.context,
                        R.drawable.ic_character_count_threshold
                    )
                )
                captionInfoContainer.charLeftCountTextView.setTextColor(ContextCompat.getColor(captionInfoContainer.root.context, R.color.hashtag_suggestion_threshold))
                captionInfoContainer.captionCountView.background = null
            }
            is CaptionMeasure.OverCaptionLimit -> {
                captionInfoContainer.savedCharacterCountImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionInfoContainer.root.context,
                        R.drawable.ic_character_count_error
                    )
                )
                captionInfoContainer.charLeftCountTextView.setTextColor(ContextCompat.getColor(captionInfoContainer.root.context, R.color.error_handling_text))
                captionInfoContainer.captionCountView.background = ContextCompat.getDrawable(captionInfoContainer.root.context, R.drawable.bg_media_inline_error)
                // Alpha is written only in this branch. Returning to a within-limit or near-limit
                // state does not reset it, so the earlier alpha stays.
                if(isDimmed)
                    captionInfoContainer.captionCountView.alpha = 0.5f else captionInfoContainer.captionCountView.alpha = 1f
            }
            is CaptionMeasure.EmptyCaption -> {
            }
        }

        when {
            // Checked from the top. For example, 31 is an error, 30 and 14 are the threshold
            // style, and 13 or fewer is the normal style.
            hashTagsUsed > 30 -> {
                captionInfoContainer.savedHashtagCountImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionInfoContainer.root.context,
                        R.drawable.ic_hashtag_count_error
                    )
                )
                captionInfoContainer.hashtagLeftCountTextView.setTextColor(ContextCompat.getColor(captionInfoContainer.root.context, R.color.error_handling_text))
                captionInfoContainer.hashtagCountView.background = ContextCompat.getDrawable(captionInfoContainer.root.context, R.drawable.bg_media_inline_error)
                // As with the caption counter, only the error branch writes alpha. Leaving the
                // error state keeps whatever alpha was last set here.
                if(isDimmed)
                    captionInfoContainer.hashtagCountView.alpha = 0.5f else captionInfoContainer.hashtagCountView.alpha = 1f
            }
            // The inclusive range makes both 14 and exactly 30 the threshold style. Only 31 and
            // above reach the error branch.
            hashTagsUsed in 14..30 -> {
                captionInfoContainer.savedHashtagCountImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionInfoContainer.root.context,
                        R.drawable.ic_hashtag_count_threshold
                    )
                )
                captionInfoContainer.hashtagLeftCountTextView.setTextColor(ContextCompat.getColor(captionInfoContainer.root.context, R.color.hashtag_suggestion_threshold))
                captionInfoContainer.hashtagCountView.background = null
            }
            else -> {
                captionInfoContainer.savedHashtagCountImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionInfoContainer.root.context,
                        R.drawable.ic_hashtag_count
                    )
                )
                captionInfoContainer.hashtagLeftCountTextView.setTextColor(ContextCompat.getColor(captionInfoContainer.root.context, R.color.hashtag_suggestion_count_text))
                captionInfoContainer.hashtagCountView.background = null
            }
        }
    }

    // Works on the caption section's own views rather than on a CaptionInfoBinding. The count
    // block, icon and divider are made visible first, then styled per state. Each view is reached
    // with ?., so a null view is skipped without error.
    override fun hideCaptionCount(
        captionLayoutSection: CaptionLayoutSection,
        state: CaptionMeasure
    ) {
        // Built once before the branch and reused by the three styled states. The empty path below
        // clears the text instead of using it.
        val captionText = captionLayoutSection.getResources().getString(
            R.string.instagram_caption_threshold_warning_text,
            state.caption.length,
            2200
        )
        captionLayoutSection.captionInfoCount?.visibility = View.VISIBLE
        captionLayoutSection.characterCountImage?.visibility = View.VISIBLE
        captionLayoutSection.captionInfoDivider?.visibility = View.VISIBLE

        // The styled states match updateCaptionHashtag's caption styling, but there is no isDimmed
        // alpha handling here.
        when (state) {
            is CaptionMeasure.WithinCaptionLimit -> {
                captionLayoutSection.characterCountImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionLayoutSection.getContext(),
                        R.drawable.ic_character_count
                    )
                )
                captionLayoutSection.textViewCharLeft?.text = captionText
                captionLayoutSection.textViewCharLeft?.setTextColor(ContextCompat.getColor(captionLayoutSection.getContext(), R.color.hashtag_suggestion_count_text))
                captionLayoutSection.captionCountView?.background = null
            }
            is CaptionMeasure.NearCaptionLimit -> {
                captionLayoutSection.characterCountImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionLayoutSection.getContext(),
                        R.drawable.ic_character_count_threshold
                    )
                )
                captionLayoutSection.textViewCharLeft?.text = captionText
                captionLayoutSection.textViewCharLeft?.setTextColor(ContextCompat.getColor(captionLayoutSection.getContext(), R.color.hashtag_suggestion_threshold))
                captionLayoutSection.captionCountView?.background = null
            }
            is CaptionMeasure.OverCaptionLimit -> {
                captionLayoutSection.characterCountImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionLayoutSection.getContext(),
                        R.drawable.ic_character_count_error
                    )
                )
                captionLayoutSection.textViewCharLeft?.text = captionText
                captionLayoutSection.textViewCharLeft?.setTextColor(ContextCompat.getColor(captionLayoutSection.getContext(), R.color.error_handling_text))
                captionLayoutSection.captionCountView?.background = ContextCompat.getDrawable(captionLayoutSection.getContext(), R.drawable.bg_media_inline_error)
            }
            else -> {
                // Covers EmptyCaption and any other subtype. The count container goes back to GONE
                // right after being made visible above, while the icon and divider stay visible.
                captionLayoutSection.captionInfoCount?.visibility = View.GONE
                captionLayoutSection.clearTextViewCharLeft()
            }
        }
    }

    // Styles the hashtag counter on the caption section from the HashTagCountResult subtype alone,
    // with no threshold numbers in this method.
    override fun applyHashTagState(
        captionLayoutSection: CaptionLayoutSection,
        state: HashTagCountResult
    ) {
        // Unlike updateCaptionHashtag, no base count is added. The shown number is whatever the
        // result carries, or 0 when it is null, while the style still follows the result's
        // subtype.
        val hashTagsUsed = state.totalHashtags ?: 0
        val hashTagText = captionLayoutSection.getResources().getString(
            R.string.instagram_caption_threshold_warning_text,
            hashTagsUsed,
            30
        )
        // Visibility is forced on before the branch, so a counter hidden earlier reappears on any
        // hashtag update.
        captionLayoutSection.hashtagCountView?.visibility = View.VISIBLE
        captionLayoutSection.hashtagCountImage?.visibility = View.VISIBLE
        captionLayoutSection.hashtagTextViewCharLeft?.visibility = View.VISIBLE
        captionLayoutSection.captionInfoDivider?.visibility = View.VISIBLE

        when (state) {
            is HashTagCountResult.ValidHashTagCount -> {
                captionLayoutSection.hashtagCountImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionLayoutSection.getContext(),
                        R.drawable.ic_hashtag_count
                    )
                )
                captionLayoutSection.hashtagTextViewCharLeft?.text = hashTagText
                captionLayoutSection.hashtagTextViewCharLeft?.setTextColor(ContextCompat.getColor(captionLayoutSection.getContext(), R.color.hashtag_suggestion_count_text))
                captionLayoutSection.hashtagCountView?.background = null
            }
            is HashTagCountResult.NearHashTagLimit -> {
                captionLayoutSection.hashtagCountImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionLayoutSection.getContext(),
                        R.drawable.ic_hashtag_count_threshold
                    )
                )
                captionLayoutSection.hashtagTextViewCharLeft?.text = hashTagText
                captionLayoutSection.hashtagTextViewCharLeft?.setTextColor(ContextCompat.getColor(captionLayoutSection.getContext(), R.color.hashtag_suggestion_threshold))
                captionLayoutSection.hashtagCountView?.background = null
            }
            is HashTagCountResult.OverHashTagLimit -> {
                captionLayoutSection.hashtagCountImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionLayoutSection.getContext(),
                        R.drawable.ic_hashtag_count_error
                    )
                )
                captionLayoutSection.hashtagTextViewCharLeft?.text = hashTagText
                captionLayoutSection.hashtagTextViewCharLeft?.setTextColor(ContextCompat.getColor(captionLayoutSection.getContext(), R.color.error_handling_text))
                captionLayoutSection.hashtagCountView?.background = ContextCompat.getDrawable(captionLayoutSection.getContext(), R.drawable.bg_media_inline_error)
            }
        }
    }

    // Draft validation only requires at least one media item. Caption length and hashtag limits
    // are not checked for drafts here.
    override fun validateDraftPost(post: Post): ValidationResult {
        return when {
            post.postMediaItems.isEmpty() -> ValidationResult.ErrorDraftPost(R.string.error_handling_draft_post_no_media)
            else -> ValidationResult.Valid
        }
    }

    // Produces Unchecked, Valid or ErrorOther. A post that is not an InstagramPost is logged and
    // gives Unchecked rather than an error, so callers must treat Unchecked as distinct from both
    // pass and fail.
    private fun validateCaption(post: Post?): ValidationResult {
        // A null post also takes this path, and the string template then prints null as the
        // received type.
        val ig = post as? InstagramPost ?: run {
            ExceptionHelper.log(TypeCastException("Expecting type ${InstagramPost::class.simpleName} received: ${post?.getPostType()}"))
            return ValidationResult.Unchecked
        }

        // Only the first comment's hashtags go into the policy here. The caption text is given
        // separately to measure and checkHashTags below.
        val hashtagCount = HashtagCounter.countHashtags(ig.firstComment)
        val rule = createHashTagRule(hashtagCount)

        val measure = rule.measure(ig.caption)
        // A caption over the length limit or over the hashtag limit fails. Near-limit and empty
        // captions both count as Valid.
        return when {
            // The || short-circuits, so checkHashTags runs only when the caption is not already
            // over the length limit. Either failure yields the same caption-limit error string.
            measure is CaptionMeasure.OverCaptionLimit || rule.checkHashTags(ig.caption) is HashTagCountResult.OverHashTagLimit -> {
                ValidationResult.ErrorOther(R.string.error_handling_caption_limit)
            }
            else -> {
                ValidationResult.Valid
            }
        }
    }

    // Records the flag from the most recent updateStatus call. Nothing else in this class writes
    // it.
    private var isLinkInBioEnabled = false
    // Starts true. updatePost sets it true when there is no link data and sets it to the URL regex
    // result for a Simple link. Reels, External links and Shopify links leave it as it was.
    private var linkInBioValid = true

    /**
     * This reflects the most recent updatePost call, not the current post. It must be
     * called after binding to be meaningful.
     */
    fun linkInBioValidation() = if (linkInBioValid) {
        ValidationResult.Valid
    } else {
        ValidationResult.ErrorOther(R.string.error_invalid_link_in_bio_url)
    }

    // Delegates to validateCaption, so non-Instagram posts yield Unchecked here as well.
    override fun otherValidation(post: Post?) = validateCaption(post)

    override fun getAvatarPlaceholder() = iconResId

    // Shows the four Instagram rows together with the publish method and post options areas, and
    // hides only otherOptionsContainer.
    override fun hideUnusedViews(viewBinding: ActivityTelroTraBinding) {
        val contentBinding = viewBinding.contentContainer
        contentBinding.firstCommentSection.visibility = View.VISIBLE
        contentBinding.linkinBioSection.visibility = View.VISIBLE
        contentBinding.locationSection.visibility = View.VISIBLE
        contentBinding.userTagSection.visibility = View.VISIBLE
        // Setting both limits to the same value keeps the caption preview at exactly three lines
        // tall, whether the caption is short or long.
        viewBinding.tvCaption.maxLines = 3
        viewBinding.tvCaption.minLines = 3
        viewBinding.publishMethodGroup.visibility = View.VISIBLE
        viewBinding.postOptionsContainer.visibility = View.VISIBLE
        viewBinding.otherOptionsContainer.visibility = View.GONE
    }

    // Only hides the variant arrow for a published post. Nothing here shows it again, so an arrow
    // hidden on an earlier binding stays hidden for an unpublished post.
    fun hidePublishedState(
        viewBinding: ActivityTelroTraBinding,
        post: Post?
    ) {
        val ig = post as? InstagramPost ?: throw TypeCastException("Expecting type ${InstagramPost::class.simpleName}")
        when (ig.postStatus) {
            PostStatus.PUBLISHED -> {
                viewBinding.ivSelectVariantArrow.visibility = View.GONE
            }
            else -> Unit
        }
    }

    // Binds the reel controls first, then the switch state. Call order matters here.
    // CompoundButton.setChecked fires an attached OnCheckedChangeListener when the state changes,
    // so if bindOptionListeners has already run, this call reaches onOptionSelect.
    fun bindShareToFeed(
        viewBinding: ActivityTelroTraBinding,
        post: Post?
    ) {
        val ig = post as? InstagramPost ?: throw TypeCastException("Expecting type ${InstagramPost::class.simpleName}")
        bindReelControls(viewBinding, ig)
        // A post with no shareToFeed value shows the switch checked.
        val shareToFeed = ig.shareToFeed ?: true
        viewBinding.contentContainer.switchShareToFeed.isChecked = shareToFeed
        when (ig.postStatus) {
            PostStatus.PUBLISHED -> {
                // Published posts get a disabled switch. Unpublished posts keep whatever enabled
                // state the switch already had.
                viewBinding.contentContainer.switchShareToFeed.isEnabled = false
            }
            else -> Unit
        }
    }

    // Runs only when the account's rolloutInstagramReelsAndroid flag is true. Otherwise the
    // variant group is left untouched and the post is not even cast. Only the icon and label are
    // set, and the post's own variant is not changed.
    fun bindVariantSection(
        viewBinding: ActivityTelroTraBinding,
        post: Post?,
        account: Account?,
        defaultVariant: VariantType?,
        isLaunchPicker: Boolean
    ) {
        if (account?.rolloutInstagramReelsAndroid == true) {
            viewBinding.selectVariantGroup.visibility = View.VISIBLE

            val instagramPost = post as? InstagramPost ?: throw TypeCastException("Expecting type ${InstagramPost::class.simpleName}")
            // Checked in order. For example, a new post opened from the picker with defaultVariant
            // FEED shows Feed, even if the stored last choice was Reel. A new post not opened from
            // the picker shows Reel if the account can post reels and the last stored pick was a
            // reel. Every other case, including any existing post, follows instagramPost.isReel.
            val shouldShowReel = when {
                instagramPost.isNew && isLaunchPicker && defaultVariant == VariantType.REEL -> true
                instagramPost.isNew && isLaunchPicker && defaultVariant == VariantType.FEED -> false
                // account is non-null here because the enclosing check on
                // rolloutInstagramReelsAndroid only passes for a non-null account.
                instagramPost.isNew && account.canInstagramReels &&
                    SharedPrefsUtil.isLastSelectedVariantReel(viewBinding.root.context) -> true
                else -> instagramPost.isReel
            }
            setVariantIcon(viewBinding, shouldShowReel)
        }
    }

    // Sets both the icon and the label, so the two always match the chosen variant.
    private fun setVariantIcon(viewBinding: ActivityTelroTraBinding, isReel: Boolean) {
        if (isReel) {
            viewBinding.ivVariantIcon.setImageResource(R.drawable.reel_selected)
            viewBinding.tvVariant.text = viewBinding.root.context.getString(R.string.reel_item)
        } else {
            viewBinding.ivVariantIcon.setImageResource(R.drawable.feed_selected)
            viewBinding.tvVariant.text = viewBinding.root.context.getString(R.string.feed_post_item)
        }
    }

    // Non-reels hide both reel sections and make their containers non-clickable. Reels show both
    // sections and then pick a look. Auto-published reels get the active look and are the only
    // case that becomes clickable. Other reels get the greyed look with hints. A published reel is
    // then overridden by the block below.
    private fun bindReelControls(
        viewBinding: ActivityTelroTraBinding,
        post: InstagramPost
    ) {
        if (post.isReel) {
            viewBinding.contentContainer.coverPhotoSection.visibility = View.VISIBLE
            viewBinding.contentContainer.shareToFeedSection.visibility = View.VISIBLE
            val contentBinding = viewBinding.contentContainer
            // This branch undoes the grey tints and hints that setReelControlsEnabled may have
            // applied on an earlier binding.
            if (post.isAutoPublish) {
                contentBinding.ivCoverPhoto.clearColorFilter()
                contentBinding.tvCoverPhoto.setTextColor(Color.BLACK)
                contentBinding.tvCoverPhotoHint.visibility = View.GONE

                contentBinding.ivShareToFeed.clearColorFilter()
                contentBinding.tvShareToFeed.setTextColor(Color.BLACK)
                contentBinding.tvShareToFeedHint.visibility = View.GONE

                contentBinding.switchShareToFeed.visibility = View.VISIBLE
                contentBinding.selectCoverPhotoContainer.isClickable = true
                contentBinding.shareToFeedContainer.isClickable = true
            } else {
                setReelControlsEnabled(viewBinding, true)
            }
            // Runs after the auto-publish choice, so a published reel always ends greyed and
            // non-clickable, with the switch visible and the cover photo arrow hidden.
            when (post.postStatus) {
                PostStatus.PUBLISHED -> {
                    val contentBinding = viewBinding.contentContainer
                    setReelControlsEnabled(viewBinding, false)
                    contentBinding.ivCoverPhotoArrow.visibility = View.GONE
                }
                else -> Unit
            }
        } else {
            viewBinding.contentContainer.coverPhotoSection.visibility = View.GONE
            viewBinding.contentContainer.shareToFeedSection.visibility = View.GONE
            val contentBinding = viewBinding.contentContainer
            contentBinding.selectCoverPhotoContainer.isClickable = false
            contentBinding.shareToFeedContainer.isClickable = false
        }
    }

    // Wires the cover photo row and the share-to-feed controls to one callback. A tap on the
    // share-to-feed row only flips the switch, and the switch's change listener then calls
    // onOptionSelect with the switch view and its new state. Row and switch taps therefore arrive
    // the same way.
    fun bindOptionListeners(
        viewBinding: ActivityTelroTraBinding,
        onOptionSelect: (View, Boolean) -> Unit
    ) {
        // The cover photo row always reports false as its Boolean, since it has no on/off state of
        // its own.
        viewBinding.contentContainer.selectCoverPhotoContainer.setDebouncedClickListener {
            onOptionSelect.invoke(it, false)
        }

        viewBinding.contentContainer.shareToFeedContainer.setDebouncedClickListener {
            viewBinding.contentContainer.switchShareToFeed.apply {
                isChecked = !isChecked
            }
        }

        // This listener is not debounced and also fires on programmatic setChecked calls, such as
        // the one in bindShareToFeed.
        viewBinding.contentContainer.switchShareToFeed.setOnCheckedChangeListener { button, isChecked ->
            onOptionSelect.invoke(button, isChecked)
        }
    }

    // Reads the LiveData value at tap time and opens SelectVariantBottomSheet only for a new post.
    // An unset value or an existing post makes the tap do nothing. The sheet gets the current
    // variant, reel permission and media shape through its arguments Bundle.
    fun bindVariantSheet(
        viewBinding: ActivityTelroTraBinding,
        localPost: LiveData<InstagramPost>,
        account: Account?,
        listener: SelectVariantBottomSheet.VariantSelectionListener
    ) {
        viewBinding.instagramSelectVariantContainer.setDebouncedClickListener {
            val ig = localPost.value ?: return@setDebouncedClickListener
            if (!ig.isNew) return@setDebouncedClickListener
            // Requires the root view's context to be a ContextWrapper whose base context is an
            // AppCompatActivity. Any other context throws ClassCastException when tapped.
            val fragmentManager = ((viewBinding.root.context as ContextWrapper).baseContext as AppCompatActivity).supportFragmentManager

            val sheet = SelectVariantBottomSheet(listener)
            val bundle = Bundle().apply {
                val isReel = ig.isReel
                putBoolean("variant_type", isReel)
                // True only for exactly one item that is an image. A single video gives false.
                val isSingleImage = ig.postMediaItems.size == 1 && ig.postMediaItems.firstOrNull()?.mediaType == GramType.IMAGE
                putString("social_profile_type", SocialProfileType.INSTAGRAM.toString())
                putBoolean("can_reels", account?.canInstagramReels ?: false)
                putBoolean("IS_MEDIA_LIST_EMPTY", ig.postMediaItems.isEmpty())
                // Examples: one image gives true, two or more items of any type give true, and a
                // single video or no media gives false.
                putBoolean("single_carousel", isSingleImage || ig.postMediaItems.size > 1)
            }
            sheet.arguments = bundle
            sheet.show(fragmentManager, "VariantSelectBottomSheet")
        }
    }

    // Shows the reel introduction sheet at most once per stored preference. The flag is saved
    // right after show is called, so later calls skip the sheet even if it was closed at once. The
    // same AppCompatActivity context cast as in bindVariantSheet applies.
    fun showReelEducation(viewBinding: ActivityTelroTraBinding) {
        val ctx = viewBinding.root.context
        val baseContext = (ctx as ContextWrapper).baseContext as AppCompatActivity
        val fragmentActivity = baseContext.supportFragmentManager
        if (!SharedPrefsUtil.isIGReelsEducated(viewBinding.root.context)) {
            FeaturePresentationBottomSheet.show(fragmentActivity, FeaturePresentationBottomSheet.FeatureType.IG_REEL_VIDEO)
            SharedPrefsUtil.setIGReelsEducated(viewBinding.root.context)
        }
    }

    // Counts the first comment's hashtags and passes them under "hash_tags_used", so the caption
    // screen receives the count from outside the caption. A post that is not Instagram throws
    // before any activity starts.
    override fun openCaptionScreen(context: Context, post: Post) {
        val instagramPost = post as? InstagramPost ?: throw TypeCastException("Expecting type ${InstagramPost::class.simpleName}")
        val hashTagsUsed = HashtagCounter.countHashtags(instagramPost.firstComment)
        Intent(context, PostCaptionActivity::class.java).apply {
            putPostLocalId(post.localId)
            putPostType(PostType.INSTAGRAM)
            putExtra("hash_tags_used", hashTagsUsed)
            context.startActivity(this)
            // The slide-up transition is applied only when the context is an Activity. Other
            // contexts start the screen with the default animation.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.enter_from_bottom, R.anim.fade_out)
            }
        }
    }

    // Attaches the first comment row's click handler. This instance is passed as the handler's
    // displayRule argument so the tap rechecks the same restrictions. The post is read from the
    // LiveData at tap time, not at binding time.
    override fun observePost(
        fragmentRef: WeakReference<TelroTraFragment>,
        viewBinding: ActivityTelroTraBinding,
        post: LiveData<Post>,
        account: Account,
        analyticsFactory: AnalyticsEventFactory
    ) {
        // If the fragment has already been collected, no listener is attached and earlier
        // listeners stay in place.
        val fragment = fragmentRef.get() ?: return
        viewBinding.contentContainer.firstCommentContainer.setOnClickListener {
            onFirstCommentClick(account, post, this, viewBinding, analyticsFactory, fragment, it)
        }
    }

    // Binds the user tag row. Reels hide the row and stop. Published posts get a read-only row
    // with the tag count. Unpublished posts ask displayRule.checkUserTagging and get either the
    // Disabled layouts or the active row with a count shown only when it is above zero.
    override fun handleCompose(
        viewBinding: ActivityTelroTraBinding,
        post: Post,
        account: Account
    ) {
        val ig = post as? InstagramPost ?: throw TypeCastException("Expecting type ${InstagramPost::class.simpleName}")

        account ?: return

        if (ig.isReel) {
            viewBinding.contentContainer.userTagSection.visibility = View.GONE
            return
        } else {
            viewBinding.contentContainer.userTagSection.visibility = View.VISIBLE
        }

        // Sums tag counts over all media items, with a null list counting 0. For example, items
        // with 2, null and 1 tags give 3. fold over an empty list would also return 0.
        val userTagCount = if (post.postMediaItems.isNotEmpty()) post.postMediaItems.fold(0) { acc, item -> acc + (item.userTags?.size ?: 0) } else {
            0
        }

        when (post.postStatus) {
            PostStatus.PUBLISHED -> {
                val contentBinding = viewBinding.contentContainer
                val context = contentBinding.root.context
                contentBinding.userTagContainer.isClickable = false
                contentBinding.ivUserTagArrow.visibility = View.GONE
                if (userTagCount == 0) {
                    contentBinding.ivUserTag.setColorFilter(ContextCompat.getColor(context, R.color.grey400))
                    contentBinding.tvUserTag.setTextColor(ContextCompat.getColor(context, R.color.grey400))
                } else {
                    // getQuantityString picks the plural form by count and formats it with the
                    // same number, for example 3 picks the "other" form with 3 filled in.
                    contentBinding.tvUserTagCount.text = contentBinding.root.resources.getQuantityString(R.plurals.schedule_option_user_tags, userTagCount, userTagCount)
                    contentBinding.tvUserTagCount.visibility = View.VISIBLE
                    contentBinding.ivUserTag.setColorFilter(Color.BLACK)
                }
            }
            else -> {
                // The Allowed branch restores every view that bindUserTagState may have changed,
                // so switching from a Disabled result to Allowed on rebinding leaves no stale
                // reason or upgrade text.
                when (val eligible = displayRule.checkUserTagging(ig, account)) {
                    is PostRestriction.Disabled -> {
                        val label = viewBinding.root.resources.getString(eligible.reasonResId)
                        bindUserTagState(viewBinding, label)
                    }
                    is PostRestriction.Allowed -> {
                        val contentBinding = viewBinding.contentContainer
                        val resources = contentBinding.root.resources
                        val context = contentBinding.root.context
                        val userTagsDescription = resources.getQuantityString(R.plurals.schedule_option_user_tags, userTagCount, userTagCount)
                        contentBinding.tvUserTag.visibility = View.VISIBLE
                        contentBinding.tvUserTag.setTextColor(Color.BLACK)
                        contentBinding.ivUserTag.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary))
                        contentBinding.tvUserTagUpgrade.visibility = View.GONE
                        contentBinding.tvUserTagLearnMore.visibility = View.GONE
                        contentBinding.tvUserTagDisabledReason.visibility = View.GONE
                        contentBinding.ivUserTagArrow.visibility = View.VISIBLE
                        contentBinding.userTagContainer.isClickable = true
                        if (userTagCount == 0) {
                            contentBinding.tvUserTagCount.visibility = View.GONE
                        } else {
                            contentBinding.tvUserTagCount.visibility = View.VISIBLE
                            contentBinding.tvUserTagCount.text = userTagsDescription
                        }
                    }
                }
            }
        }
    }

    // Attaches the user tag row's click handler, using the same weak-reference and tap-time lookup
    // pattern as observePost.
    override fun handleComposeForFragment(
        fragmentRef: WeakReference<TelroTraFragment>,
        viewBinding: ActivityTelroTraBinding,
        post: LiveData<Post>,
        account: Account,
        analyticsFactory: AnalyticsEventFactory
    ) {
        val fragment = fragmentRef.get() ?: return
        viewBinding.contentContainer.userTagContainer.setOnClickListener {
            onUserTagClick(account, post, this, viewBinding, analyticsFactory, fragment, it)
        }
    }

    // Binds the first comment row, which stays visible for every post type, reels included.
    // Published posts are read-only with an added badge when a comment exists. Unpublished posts
    // follow displayRule.checkFirstComment. When a comment is present, its badge is tinted by the
    // result of caption validation.
    override fun setupActions(viewBinding: ActivityTelroTraBinding, post: Post, account: Account) {
        val ig = post as? InstagramPost ?: throw TypeCastException("Expecting type ${InstagramPost::class.simpleName}")
        viewBinding.contentContainer.firstCommentSection.visibility = View.VISIBLE
        val firstComment = ig.firstComment
        if (account == null) return
        when (post.postStatus) {
            PostStatus.PUBLISHED -> {
                val contentBinding = viewBinding.contentContainer
                val context = contentBinding.root.context
                contentBinding.firstCommentContainer.isClickable = false
                contentBinding.ivFirstCommentArrow.visibility = View.GONE
                // isEmpty treats a comment of only spaces as present, so it gets the added badge.
                if (firstComment.isEmpty()) {
                    contentBinding.ivFirstComment.setColorFilter(ContextCompat.getColor(context, R.color.grey400))
                    contentBinding.tvFirstComment.setTextColor(ContextCompat.getColor(context, R.color.grey400))
                } else {
                    contentBinding.ivFirstComment.setColorFilter(Color.BLACK)
                    // Only the published path sets the badge text here. The unpublished path
                    // relies on whatever text the badge already holds.
                    contentBinding.tvFirstCommentAdded.text = context.getString(R.string.first_comment_added)
                    contentBinding.firstCommentAddedContainer.visibility = View.VISIBLE
                }
            }
            else -> {
                when (val eligible = displayRule.checkFirstComment(ig, account)) {
                    is PostRestriction.Disabled -> {
                        val label = viewBinding.root.resources.getString(eligible.reasonResId)
                        bindFirstCommentState(viewBinding, label)
                    }
                    is PostRestriction.Allowed -> {
                        val context = viewBinding.root.context
                        val contentBinding = viewBinding.contentContainer
                        contentBinding.tvFirstComment.visibility = View.VISIBLE
                        contentBinding.tvFirstComment.setTextColor(Color.BLACK)
                        contentBinding.ivFirstComment.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary))
                        contentBinding.tvFirstCommentUpgrade.visibility = View.GONE
                        contentBinding.tvFirstCommentLearnMore.visibility = View.GONE
                        contentBinding.ivFirstCommentArrow.visibility = View.VISIBLE
                        contentBinding.firstCommentContainer.isClickable = true
                        contentBinding.tvFirstCommentDisabledReason.visibility = View.GONE
                        val isFirstCommentBlank = firstComment.isEmpty()
                        when {
                            isFirstCommentBlank -> {
                                contentBinding.firstCommentAddedContainer.visibility = View.GONE
                            }
                            else -> {
                                contentBinding.firstCommentAddedContainer.visibility = View.VISIBLE
                                // Uses the full caption check, so a caption that fails on length
                                // alone also turns the first comment badge to the error look, not
                                // just a hashtag overflow. A non-Instagram post cannot reach this
                                // point because of the cast at the top.
                                val validationResult = validateCaption(post)
                                if (validationResult is ValidationResult.Valid) {
                                    contentBinding.firstCommentAddedContainer.background = null
                                    contentBinding.tvFirstCommentAdded.setTextColor(
                                        ContextCompat.getColor(
                                            contentBinding.root.context,
                                            R.color.post_more_option
                                        )
                                    )
                                    // The null overload clears any info icon left by an earlier
                                    // error state.
                                    contentBinding.tvFirstCommentAdded.setCompoundDrawablesWithIntrinsicBounds(
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                } else {
                                    contentBinding.firstCommentAddedContainer.background =
                                        ContextCompat.getDrawable(
                                            contentBinding.root.context,
                                            R.drawable.bg_media_inline_error
                                        )
                                    contentBinding.tvFirstCommentAdded.setTextColor(
                                        ContextCompat.getColor(
                                            contentBinding.root.context,
                                            R.color.error_handling_text
                                        )
                                    )
                                    // In the int overload, 0 means no drawable for that side, so
                                    // only the start icon is set.
                                    contentBinding.tvFirstCommentAdded.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.ic_info,
                                        0,
                                        0,
                                        0
                                    )
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    // Attaches the link-in-bio click handler. socialProfile is captured when binding, while the
    // post is read from the LiveData at tap time.
    override fun updateProfile(
        viewBinding: ActivityTelroTraBinding,
        post: LiveData<Post>,
        socialProfile: SocialProfile
    ) {
        viewBinding.contentContainer.linkinBioContainer.setOnClickListener {
            onLinkInBioClick(post, viewBinding, socialProfile, it)
        }
    }

    // Binds the link-in-bio row and updates linkInBioValid. Reels hide the whole row and return
    // before the flag is touched. Other posts show the row with the arrow hidden, and the arrow
    // comes back only for a Simple link or for no link on a clickable container. External and
    // Shopify links switch the row to a greyed, non-clickable note.
    override fun updatePost(
        viewBinding: ActivityTelroTraBinding,
        post: Post
    ) {
        val instagramPost = post as? InstagramPost ?: throw TypeCastException("Expecting type ${InstagramPost::class.simpleName}")
        if (instagramPost.isReel) {
            viewBinding.contentContainer.linkinBioSection.visibility = View.GONE
            viewBinding.contentContainer.tvLinkinBioHint.visibility = View.GONE
            viewBinding.contentContainer.tvLinkinBioAdded.visibility = View.GONE
            viewBinding.contentContainer.ivLinkinBioArrow.visibility = View.GONE
            return
        } else {
            viewBinding.contentContainer.linkinBioSection.visibility = View.VISIBLE
            // Hidden first so that the External and Shopify branches, which never show it, end
            // without an arrow.
            viewBinding.contentContainer.ivLinkinBioArrow.visibility = View.GONE
        }

        val linkInBioData = (instagramPost.linkinBioPostData)?.linkData
        if (linkInBioData == null) {
            linkInBioValid = true
        }
        val linkLayout = viewBinding.contentContainer.linkinBioContainer
        val linkinBioAddedView = viewBinding.contentContainer.tvLinkinBioAdded
        val color = ContextCompat.getColor(viewBinding.root.context, R.color.grey400)
        val context = viewBinding.root.context
        when (linkInBioData) {
            is LinkinBioPostData.LinkData.Simple -> {
                linkinBioAddedView.visibility = View.VISIBLE
                val linkInBioUrl = linkInBioData.linkUrl
                linkinBioAddedView.text = linkInBioUrl
                // matches() requires the whole string to match the WEB_URL pattern, so text with
                // spaces fails. The result also picks the URL's text color just below.
                linkInBioValid = Patterns.WEB_URL.matcher(linkInBioUrl).matches()
                linkinBioAddedView.setTextColor(ContextCompat.getColor(viewBinding.root.context,
                    if (linkInBioValid) R.color.post_more_option
                    else R.color.error_handling_text))
                // The Simple branch does not change clickability, the row title or the hint, so
                // those keep what updateStatus last set.
                viewBinding.contentContainer.ivLinkinBioArrow.visibility = View.VISIBLE
            }

            is LinkinBioPostData.LinkData.External -> {
                // External and Shopify differ only in the title text. Both grey the row, show the
                // web-app hint and make the container non-clickable.
                viewBinding.contentContainer.tvLinkinBio.text = context.getString(R.string.multiple_links)
                viewBinding.contentContainer.tvLinkinBioHint.text = context.getString(R.string.hint_use_web_app)
                viewBinding.contentContainer.tvLinkinBio.setTextColor(color)
                viewBinding.contentContainer.tvLinkinBioHint.visibility = View.VISIBLE
                viewBinding.contentContainer.tvLinkinBioHint.setTextColor(color)
                viewBinding.contentContainer.ivLinkinBio.setColorFilter(color)
                linkLayout.isClickable = false
                linkLayout.tag = null
            }

            is LinkinBioPostData.LinkData.Shopify -> {
                viewBinding.contentContainer.tvLinkinBio.text = context.getString(R.string.linkin_bio_cannot_edit_shopify)
                viewBinding.contentContainer.tvLinkinBioHint.text = context.getString(R.string.hint_use_web_app)
                viewBinding.contentContainer.tvLinkinBio.setTextColor(color)
                viewBinding.contentContainer.tvLinkinBioHint.visibility = View.VISIBLE
                viewBinding.contentContainer.tvLinkinBioHint.setTextColor(color)
                viewBinding.contentContainer.ivLinkinBio.setColorFilter(color)
                linkLayout.isClickable = false
                linkLayout.tag = null
            }

            null -> {
                linkinBioAddedView.text = ""
                linkinBioAddedView.visibility = View.GONE
                // The hint and arrow are only restored when the container is clickable, so this
                // branch depends on updateStatus having already run for this binding.
                if (viewBinding.contentContainer.linkinBioContainer.isClickable) {
                    viewBinding.contentContainer.tvLinkinBioHint.visibility = View.GONE
                    viewBinding.contentContainer.ivLinkinBioArrow.visibility = View.VISIBLE
                }
            }
        }
    }

    // Sets the link-in-bio row's enabled look and records the flag. When disabled, the row is
    // greyed and non-clickable, with an enable-on-web hint. When enabled, it is clickable with the
    // arrow and the default colors, but the hint is not hidden here. The hint is hidden only when
    // updatePost later runs its no-link branch on the now clickable container.
    override fun updateStatus(viewBinding: ActivityTelroTraBinding, enabled: Boolean, post: Post) {
        isLinkInBioEnabled = enabled
        val contentBinding = viewBinding.contentContainer
        val context = contentBinding.root.context
        if (!enabled) {
            val grey = ContextCompat.getColor(context, R.color.grey_400)
            contentBinding.ivLinkinBio.setColorFilter(grey)
            contentBinding.tvLinkinBio.setTextColor(grey)
            contentBinding.linkinBioContainer.isClickable = false
            contentBinding.ivLinkinBioArrow.visibility = View.GONE
            contentBinding.tvLinkinBioHint.text = context.getString(R.string.enable_on_web)
            contentBinding.tvLinkinBioHint.visibility = View.VISIBLE
        } else {
            contentBinding.ivLinkinBioArrow.visibility = View.VISIBLE
            contentBinding.linkinBioContainer.isClickable = true
            contentBinding.ivLinkinBio.clearColorFilter()
            contentBinding.tvLinkinBio.setTextColor(Color.BLACK)
        }
    }

    override fun bindProfile(
        viewBinding: ActivityTelroTraBinding,
        postLive: LiveData<Post>,
        socialProfile: SocialProfile
    ) {
        viewBinding.publishMethodContainer.setOnClickListener {
            onPublishMethodClick(postLive, socialProfile, it)
        }
    }

    // Binds the publish method row from isAutoPublish. For example, an auto-published post shows
    // the auto-publish text with the instant icon, and any other post shows the notification text
    // and icon. Published posts hide the tappable container and arrow. isEnabled only controls the
    // info view.
    override fun bindPost(viewBinding: ActivityTelroTraBinding, post: Post, isEnabled: Boolean) {
        val ig = post as? InstagramPost ?: throw TypeCastException("Expecting type InstagramPost.")

        val resources = viewBinding.root.resources

        // Returns a text resource id paired with a drawable id, destructured into textId and
        // imageId below.
        fun deriveStringAndIcon(): Pair<Int, Int> {
            return if (ig.isAutoPublish) {
                Pair(R.string.auto_publish_to_instagram, R.drawable.ic_instant)
            } else {
                Pair(R.string.summary_section_subtitle2, R.drawable.ic_notification)
            }
        }

        viewBinding.publishMethodGroup.visibility = View.VISIBLE
        val (textId, imageId) = deriveStringAndIcon()
        viewBinding.tvPublishMethod.text = resources.getString(textId)
        viewBinding.ivPublishMethod.setImageResource(imageId)

        if (post.postStatus == PostStatus.PUBLISHED) {
            viewBinding.publishMethodContainer.visibility = View.GONE
            viewBinding.ivPublishMethodArrow.visibility = View.GONE
        } else {
            viewBinding.publishMethodContainer.visibility = View.VISIBLE
            viewBinding.ivPublishMethodArrow.visibility = View.VISIBLE
        }

        if (isEnabled) {
            viewBinding.publishMethodInfo.visibility = View.VISIBLE
        } else {
            viewBinding.publishMethodInfo.visibility = View.GONE
        }
    }

    // Attaches the location row's click handler, following the same weak-reference and tap-time
    // lookup pattern as observePost.
    override fun performActionForFragment(
        fragmentRef: WeakReference<TelroTraFragment>,
        viewBinding: ActivityTelroTraBinding,
        post: LiveData<Post>,
        account: Account,
        analyticsFactory: AnalyticsEventFactory
    ) {
        val fragment = fragmentRef.get() ?: return
        viewBinding.contentContainer.locationContainer.setOnClickListener {
            onLocationClick(account, post, this, viewBinding, analyticsFactory, fragment, it)
        }
    }

    // Binds the location row. Published posts are read-only and show the location name when there
    // is one. Unpublished posts follow displayRule.checkLocationTagging, either through
    // bindLocationState or through the active row.
    override fun performAction(viewBinding: ActivityTelroTraBinding, post: Post, account: Account) {
        val ig = post as? InstagramPost ?: throw TypeCastException("Expecting type ${InstagramPost::class.simpleName}")
        viewBinding.contentContainer.locationSection.visibility = View.VISIBLE
        val context = viewBinding.root.context
        val location = ig.locationData
        // Empty when there is no location data or its name is null, and that empty value drives
        // every name check below.
        val name = location?.name ?: ""

        account ?: return

        when (post.postStatus) {
            PostStatus.PUBLISHED -> {
                val contentBinding = viewBinding.contentContainer
                contentBinding.locationContainer.isClickable = false
                contentBinding.ivLocationArrow.visibility = View.GONE
                if (name.isEmpty()) {
                    contentBinding.ivLocation.setColorFilter(ContextCompat.getColor(context, R.color.grey400))
                    contentBinding.tvLocation.setTextColor(ContextCompat.getColor(context, R.color.grey400))
                } else {
                    // Reads locationData again, so the text is the same name already known to be
                    // non-empty.
                    val locationInfo = ig.locationData
                    contentBinding.tvLocationName.text = locationInfo?.name
                    contentBinding.tvLocationName.visibility = View.VISIBLE
                    contentBinding.ivLocation.setColorFilter(Color.BLACK)
                }
            }
            else -> {
                when (val eligible = displayRule.checkLocationTagging(ig, account)) {
                    is PostRestriction.Disabled -> {
                        val label = viewBinding.root.resources.getString(eligible.reasonResId)
                        bindLocationState(viewBinding, label)
                    }
                    is PostRestriction.Allowed -> {
                        val contentBinding = viewBinding.contentContainer
                        contentBinding.tvLocation.visibility = View.VISIBLE
                        contentBinding.tvLocation.setTextColor(Color.BLACK)
                        contentBinding.ivLocation.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary))
                        contentBinding.tvLocationUpgrade.visibility = View.GONE
                        contentBinding.tvLocationLearnMore.visibility = View.GONE
                        contentBinding.ivLocationArrow.visibility = View.VISIBLE
                        contentBinding.locationContainer.isClickable = true
                        contentBinding.tvLocationDisabledReason.visibility = View.GONE
                        // The two branches below cover every case, so the name view always ends
                        // either shown with the name or hidden.
                        val isLocationBlank = name.isEmpty()
                        when {
                            !isLocationBlank -> {
                                contentBinding.tvLocationName.visibility = View.VISIBLE
                                contentBinding.tvLocationName.text = name
                            }
                            isLocationBlank -> {
                                contentBinding.tvLocationName.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    // Holds the tap handlers attached by the bind methods. Each one takes the section instance as
    // a parameter named displayRule and reads the post from LiveData when tapped, so the decision
    // uses the latest post and restrictions rather than the state at binding time.
    companion object {
        /**
         * Returns quietly if there is no account or no post value yet, and throws for a post that
         * is not Instagram. Allowed opens FirstCommentActivity with the post's local id and type.
         * Disabled does something only when the reason is R.string.learn_more: it sends an upgrade
         * analytics event and shows the upgrade sheet on the fragment's child manager. Any other
         * reason ignores the tap.
         */
        private fun onFirstCommentClick(
            account: Account?,
            post: LiveData<Post>,
            displayRule: InstagramPostSection,
            viewBinding: ActivityTelroTraBinding,
            analyticsFactory: AnalyticsEventFactory,
            fragment: TelroTraFragment,
            it: View
        ) {
            account ?: return
            val livePost = post.value ?: return
            val instagramPost = livePost as? InstagramPost ?: throw TypeCastException("Expecting type ${InstagramPost::class.simpleName}")
            // The parameter is a section instance, so the second displayRule is that instance's
            // PostTagRestrictions property.
            when (val eligibility = displayRule.displayRule.checkFirstComment(instagramPost, account)) {
                is PostRestriction.Allowed -> {
                    val localId = livePost.localId
                    val context = viewBinding.root.context
                    Intent(context, FirstCommentActivity::class.java).apply {
                        putPostLocalId(localId)
                        putPostType(PostType.INSTAGRAM)
                        context.startActivity(this)
                        if (context is Activity) {
                            context.overridePendingTransition(R.anim.enter_from_bottom, R.anim.fade_out)
                        }
                    }
                }

                is PostRestriction.Disabled -> {
                    val message = eligibility.reasonResId
                    if (message == R.string.learn_more) {
                        // A null plan name returns before both the analytics event and the sheet,
                        // so neither one happens without the other.
                        val planName = account.planName ?: return
                        analyticsFactory.trackAreaPlan(UpgradePromptArea.FIRST_COMMENT.value, planName).send()
                        val upgradePlanType = UpgradePlanAlertBottomSheet.UpgradePlanType.FIRST_COMMENT
                        UpgradePlanAlertBottomSheet.show(fragment.childFragmentManager, upgradePlanType, true)
                    }
                }
            }
        }

        /**
         * Rechecks the user tag restriction for the current post. When Allowed, the post must have
         * at least one media item. A post with no media shows a snackbar and logs an error.
         * Otherwise UserTaggingActivity starts with the status, local id and social profile id.
         * The Disabled path matches onFirstCommentClick with the TAG_USER area and sheet type.
         */
        private fun onUserTagClick(
            account: Account?,
            post: LiveData<Post>,
            displayRule: InstagramPostSection,
            viewBinding: ActivityTelroTraBinding,
            analyticsFactory: AnalyticsEventFactory,
            fragment: TelroTraFragment,
            it: View
        ) {
            account ?: return

            val livePost = post.value ?: return

            val instagramPost = livePost as? InstagramPost ?: throw TypeCastException("Expecting type ${InstagramPost::class.simpleName}")
            when (val eligibility = displayRule.displayRule.checkUserTagging(instagramPost, account)) {
                is PostRestriction.Allowed -> {
                    val context = viewBinding.root.context
                    // Gives null when the post has no media items. The id is used only to choose
                    // the branch and is not put into the intent.
                    val firstImageLocalId = livePost.postMediaItems.let { if (it.isEmpty()) null else it[0].localId }
                    val socialProfileId = livePost.socialProfileId

                    when (firstImageLocalId) {
                        null -> {
                            SnackbarHelper.showSnackbarInView(BannerContent.MessageDialogConfig(viewBinding.root.context.getString(R.string.error_user_tag_media)), viewBinding.root)
                            // Logged alongside the snackbar, so the user sees the message while
                            // the no-media case still gets reported.
                            ExceptionHelper.log(NullPointerException("Post localId cannot be null."))
                        }
                        else -> {
                            Intent(context, UserTaggingActivity::class.java).apply {
                                val postLocalId = livePost.localId
                                // Passes the enum position, so the receiving screen decodes it
                                // against the same PostStatus declaration order.
                                putPostStatus(livePost.postStatus.ordinal)
                                putPostLocalId(postLocalId)
                                putSocialProfileId(socialProfileId)
                                context.startActivity(this)
                                if (context is Activity) {
                                    context.overridePendingTransition(R.anim.enter_from_bottom, R.anim.fade_out)
                                }
                            }
                        }
                    }
                }

                is PostRestriction.Disabled -> {
                    val message = eligibility.reasonResId
                    if (message == R.string.learn_more) {
                        val planName = account.planName ?: return
                        analyticsFactory.trackAreaPlan(UpgradePromptArea.TAG_USER.value, planName).send()
                        val upgradePlanType = UpgradePlanAlertBottomSheet.UpgradePlanType.TAG_USER
                        UpgradePlanAlertBottomSheet.show(fragment.childFragmentManager, upgradePlanType, true)
                    }
                }
            }
        }

        /**
         * Unlike the other handlers, this one has no account check, and a post that is not an
         * InstagramPost is ignored rather than thrown on. A Simple link and no link both open
         * AddLinkinBioUrlActivity with the same extras. External and Shopify links do nothing,
         * matching their non-clickable row in updatePost.
         */
        private fun onLinkInBioClick(
            post: LiveData<Post>,
            viewBinding: ActivityTelroTraBinding,
            socialProfile: SocialProfile,
            it: View
        ) {
            val instagramPost = post.value as? InstagramPost ?: return
            val linkInBioData = (instagramPost.linkinBioPostData)?.linkData
            when (linkInBioData) {
                null -> {
                    val localId = instagramPost.localId
                    val context = viewBinding.root.context
                    Intent(context, AddLinkinBioUrlActivity::class.java).apply {
                        putPostLocalId(localId)
                        putPostType(PostType.INSTAGRAM)
                        putSocialProfile(socialProfile)
                        context.startActivity(this)
                        if (context is Activity) {
                            context.overridePendingTransition(R.anim.enter_from_bottom, R.anim.fade_out)
                        }
                    }
                }
                is LinkinBioPostData.LinkData.Simple -> {
                    val localId = instagramPost.localId
                    val context = viewBinding.root.context
                    Intent(context, AddLinkinBioUrlActivity::class.java).apply {
                        putPostLocalId(localId)
                        putPostType(PostType.INSTAGRAM)
                        putSocialProfile(socialProfile)
                        context.startActivity(this)
                        if (context is Activity) {
                            context.overridePendingTransition(R.anim.enter_from_bottom, R.anim.fade_out)
                        }
                    }
                }
                else -> Unit
            }
        }

        /**
         * Accepts any Post type without a cast. The intent carries the local id, the profile and
         * the media count under "MEDIA_COUNT". It uses the tapped view's context and applies no
         * custom transition. A tap before the LiveData has a value does nothing.
         */
        private fun onPublishMethodClick(
            postLive: LiveData<Post>,
            socialProfile: SocialProfile,
            it: View
        ) {
            val post = postLive.value
            if (post != null) {
                val postLocalId = post.localId
                val mediaCount = post.postMediaItems.size
                Intent(it.context, PublishMethodPickerActivity::class.java).apply {
                    putPostLocalId(postLocalId)
                    putSocialProfile(socialProfile)
                    putExtra("MEDIA_COUNT", mediaCount)
                    it.context.startActivity(this)
                }
            }
        }

        /**
         * Rechecks the location restriction at tap time. Allowed opens LocationSearchActivity with
         * only the post's local id, unlike the other editors, which also pass a post type. The
         * Disabled path matches onFirstCommentClick, but pairs the ADD_LOCATION analytics area
         * with the TAG_LOCATION sheet type.
         */
        private fun onLocationClick(
            account: Account?,
            post: LiveData<Post>,
            displayRule: InstagramPostSection,
            viewBinding: ActivityTelroTraBinding,
            analyticsFactory: AnalyticsEventFactory,
            fragment: TelroTraFragment,
            it: View
        ) {
            account ?: return

            val livePost = post.value ?: return

            val instagramPost = livePost as? InstagramPost ?: throw TypeCastException("Expecting type ${InstagramPost::class.simpleName}")
            when (val eligibility = displayRule.displayRule.checkLocationTagging(instagramPost, account)) {
                is PostRestriction.Allowed -> {
                    val localId = livePost.localId
                    val context = viewBinding.root.context
                    Intent(context, LocationSearchActivity::class.java).apply {
                        putPostLocalId(localId)
                        context.startActivity(this)
                        if (context is Activity) {
                            context.overridePendingTransition(R.anim.enter_from_bottom, R.anim.fade_out)
                        }
                    }
                }

                is PostRestriction.Disabled -> {
                    val message = eligibility.reasonResId
                    // Only the learn_more reason reacts to a tap. Other reasons match the
                    // non-clickable layout that bindLocationState draws for them.
                    if (message == R.string.learn_more) {
                        val planName = account.planName ?: return
                        analyticsFactory.trackAreaPlan(UpgradePromptArea.ADD_LOCATION.value, planName).send()
                        val upgradePlanType = UpgradePlanAlertBottomSheet.UpgradePlanType.TAG_LOCATION
                        UpgradePlanAlertBottomSheet.show(fragment.childFragmentManager, upgradePlanType, true)
                    }
                }
            }
        }

    }
}
