/*
 * Supplies the Facebook-specific behaviour of the post composer: which composer views show, how
 * the caption length indicator is styled, when a draft counts as empty, and how the reel or
 * page-post variant is picked and displayed. The host screen calls these overrides with its own
 * view bindings and a CaptionMeasure state. Each call rewrites only the views it touches and keeps
 * no state between calls. Caption length is styled in two places: hideCaptionCount for the caption
 * layout section and updateCaptionHashtag for the info binding. applyVariantDefault sets the
 * initial variant label, while setupVariantSheet opens the picker that changes it.
 */
package app.caption

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import app.caption.limits.CaptionMeasure
import app.caption.limits.HashTagCountResult
import app.binding.ActivityTelroTraBinding
import app.binding.CaptionInfoBinding
import app.network.gson.putPostLocalId
import app.network.gson.putPostType
import app.telrotra.listeners.PostBindingListener
import app.utils.setDebouncedClickListener
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.utils.SharedPrefsUtil
import media.validation.ValidationResult
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.view.caption.CaptionLayoutSection
import me.draviza.latergramme.mvvm.telrotra.view.PostCaptionActivity
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectVariantBottomSheet

class FacebookCaptionPolicy : PlatformCaptionHandler(), PostBindingListener {

    val enabled: Boolean = true

    /**
     * Only sets visibility. Views not named here keep whatever the layout or earlier calls gave
     * them.
     */
    override fun hideUnusedViews(viewBinding: ActivityTelroTraBinding) {
        viewBinding.tvMoreOptions.isVisible = false
        viewBinding.tvSetTimeChange.isVisible = true
        viewBinding.ivHashtagSuggestion.isVisible = false
        viewBinding.ivDaltaLor.isVisible = false
    }

    /**
     * A draft is rejected only when both parts are missing: no media and a caption that is blank
     * after trimming. For example, a caption of three spaces with no media gives ErrorDraftPost,
     * while the same caption with one media item is Valid.
     */
    override fun validateDraftPost(post: Post): ValidationResult =
        if (
            post.postMediaItems.isEmpty() && post.caption.trim().isEmpty()
        ) {
            ValidationResult.ErrorDraftPost(R.string.error_handling_draft_post_no_media_text)
        } else {
            ValidationResult.Valid
        }

    /**
     * No platform checks beyond the draft rule apply here, so every post, including null, returns
     * Valid.
     */
    override fun otherValidation(post: Post?) = ValidationResult.Valid

    override fun hideCaptionCount(
        captionLayoutSection: CaptionLayoutSection,
        state: CaptionMeasure
    ) {
        val context = captionLayoutSection.context
        // Length counts UTF-16 units of the untrimmed caption, so spaces and each half of a
        // surrogate pair are counted. For example, a 120-unit caption is formatted with the
        // arguments (120, 63206).
        val currentCount = state.caption.length
        val captionCharLeft = captionLayoutSection.resources.getString(
            R.string.caption_threshold_warning,
            currentCount,
            63206
        )
        // The row and icon are forced visible first, and the divider and hashtag icon hidden, so
        // the branches below only restyle. The else branch hides the row again.
        captionLayoutSection.captionInfoCount?.isVisible = true
        captionLayoutSection.characterCountImage?.isVisible = true
        captionLayoutSection.captionInfoDivider?.isVisible = false
        captionLayoutSection.hashtagCountImage?.isVisible = false


        // Only the within-limit branch clears the background. The near and over branches leave it
        // as an earlier call set it.
        when (state) {
            is CaptionMeasure.WithinCaptionLimit -> {
                // Caption character still within maximum length
                captionLayoutSection.characterCountImage?.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_character_count)
                )
                captionLayoutSection.textViewCharLeft?.text = captionCharLeft
                captionLayoutSection.textViewCharLeft?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.hashtag_suggestion_count_text
                    )
                )
                captionLayoutSection.captionCountView?.background = null
            }

            is CaptionMeasure.NearCaptionLimit -> {
                // Caption character is near the maximum
                captionLayoutSection.characterCountImage?.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_character_count_threshold)
                )
                captionLayoutSection.textViewCharLeft?.text = captionCharLeft
                captionLayoutSection.textViewCharLeft?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.threshold_caption_color
                    )
                )
            }

            is CaptionMeasure.OverCaptionLimit -> {
                // Caption character exceeds maximum allowed length
                captionLayoutSection.characterCountImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_character_count_error
                    )
                )
                captionLayoutSection.textViewCharLeft?.text = captionCharLeft
                captionLayoutSection.textViewCharLeft?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.error_handling_text
                    )
                )
            }

            else -> {
                // Any CaptionMeasure subtype other than the three above hides the count row and
                // clears its text.
                captionLayoutSection.captionInfoCount?.isVisible = false
                captionLayoutSection.clearTextViewCharLeft()
            }
        }
    }

    override fun updateCaptionHashtag(
        captionInfoContainer: CaptionInfoBinding,
        captionState: CaptionMeasure,
        hashTagState: HashTagCountResult,
        hashTagCount: Int,
        shouldShowIndicator: Boolean
    ) {
        // Builds the same count text as hideCaptionCount, but for the info binding.
        val captionText = captionState.caption
        val currentCount = captionText.length

        val captionCharLeft = captionInfoContainer.root.resources.getString(
            R.string.caption_threshold_warning,
            currentCount,
            63206
        )

        // Hide hashtags related views
        captionInfoContainer.hashtagCountView.isVisible = false
        captionInfoContainer.captionInfoDivider.isVisible = false
        // The text is written before the branch, so every state, including the unmatched else,
        // shows the fresh count.
        captionInfoContainer.charLeftCountTextView.text = captionCharLeft

        when (captionState) {
            is CaptionMeasure.WithinCaptionLimit -> {
                captionInfoContainer.savedCharacterCountImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionInfoContainer.root.context,
                        R.drawable.ic_character_count
                    )
                )
                captionInfoContainer.charLeftCountTextView.setTextColor(
                    ContextCompat.getColor(
                        captionInfoContainer.root.context,
                        R.color.hashtag_suggestion_count_text
                    )
                )
                // Clearing the background here and in the near branch removes the error background
                // set by the over-limit branch once the caption shrinks again.
                captionInfoContainer.captionCountView.background = null
            }

            is CaptionMeasure.NearCaptionLimit -> {
                captionInfoContainer.savedCharacterCountImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionInfoContainer.root.context,
                        R.drawable.ic_character_count_threshold
                    )
                )
                captionInfoContainer.charLeftCountTextView.setTextColor(
                    ContextCompat.getColor(
                        captionInfoContainer.root.context,
                        R.color.hashtag_suggestion_threshold
                    )
                )
                captionInfoContainer.captionCountView.background = null
            }

            is CaptionMeasure.OverCaptionLimit -> {
                captionInfoContainer.savedCharacterCountImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionInfoContainer.root.context,
                        R.drawable.ic_character_count_error
                    )
                )
                captionInfoContainer.charLeftCountTextView.setTextColor(
                    ContextCompat.getColor(
                        captionInfoContainer.root.context,
                        R.color.error_handling_text
                    )
                )
                // Only the over-limit state gets the inline error background.
                captionInfoContainer.captionCountView.background = ContextCompat.getDrawable(
                    captionInfoContainer.root.context, R.drawable.bg_media_inline_error
                )
            }
            else -> Unit
        }
    }

    /**
     * Opens the caption editor for this post, identified by its local id and tagged as a Facebook
     * post.
     */
    override fun openCaptionScreen(context: Context, post: Post) {
        val intent = Intent(context, PostCaptionActivity::class.java)
        intent.putPostLocalId(post.localId)
        intent.putPostType(PostType.FACEBOOK)
        // The transition override runs after startActivity and only when the context is an
        // Activity. Other contexts start the screen without it.
        context.startActivity(intent)
        (context as? Activity)?.overridePendingTransition(
            R.anim.enter_from_bottom,
            R.anim.fade_out
        )
    }

    /**
     * Wires the variant container so that tapping it opens the variant picker bottom sheet. The
     * chosen variant is reported back through the given listener.
     */
    fun setupVariantSheet(
        viewBinding: ActivityTelroTraBinding,
        localPost: LiveData<FacebookPost>,
        initialData: Account?,
        listener: SelectVariantBottomSheet.VariantSelectionListener
    ) {
        viewBinding.instagramSelectVariantContainer.setDebouncedClickListener {
            // The post is read at click time, not at setup, so the latest value decides. A null
            // value, or a post whose isNew is false, makes the tap do nothing.
            localPost.value?.let {
                if (it.isNew) {
                    // Requires the root view's context to be a ContextWrapper whose baseContext is
                    // an AppCompatActivity. Any other context throws ClassCastException on tap.
                    val activity =
                        viewBinding.root.context as ContextWrapper
                    val appCompatActivity = activity.baseContext as AppCompatActivity
                    val fragmentManager = appCompatActivity.supportFragmentManager
                    val dialogFragment = SelectVariantBottomSheet(
                        listener
                    )
                    // The "variant_type" key carries the post's current isReel flag as a boolean.
                    val args = Bundle()
                    args.putBoolean(
                        "variant_type",
                        it.isReel
                    )
                    args.putString(
                        "social_profile_type",
                        SocialProfileType.FACEBOOK.toString()
                    )
                    // This is true only when an account is present and its canFacebookReels flag
                    // is true. A null account gives false.
                    args.putBoolean(
                        "can_reels",
                        initialData?.canFacebookReels == true
                    )
                    dialogFragment.arguments = args
                    dialogFragment.show(
                        fragmentManager,
                        "VariantSelectBottomSheet"
                    )
                }
            }
        }
    }

    /**
     * Accepts only a FacebookPost and throws TypeCastException for any other Post subtype.
     */
    override fun bindPost(
        viewBinding: ActivityTelroTraBinding,
        post: Post,
        capability: Boolean
    ) {
        if (post is FacebookPost) {
            // Always shows the publish method as the auto-publish title with the instant icon,
            // whatever the post's contents.
            viewBinding.publishMethodGroup.isVisible = true
            viewBinding.tvPublishMethod.text =
                viewBinding.root.context.getString(R.string.dialog_title_create_auto_publish)
            viewBinding.ivPublishMethod.setImageResource(R.drawable.ic_instant)
            // The set-time group's visibility follows the capability flag directly.
            if (capability) {
                viewBinding.setTimeGroup.isVisible = true
            } else {
                viewBinding.setTimeGroup.isVisible = false
            }
        } else {
            throw TypeCastException("Expecting type InstagramPost.")
        }
    }

    override fun bindProfile(
        viewBinding: ActivityTelroTraBinding,
        postLive: LiveData<Post>,
        socialProfile: SocialProfile
    ) {
        // Only wires the publish-method change tap. postLive and socialProfile are not read.
        viewBinding.tvPublishMethodChange.setOnClickListener(::onViewClick)
    }

    override fun getAvatarPlaceholder(): Int {
        return R.drawable.ic_facebook_profile
    }

    /**
     * The hashtag state is ignored, because both caption-count methods above already hide the
     * hashtag views.
     */
    override fun applyHashTagState(
        captionLayoutSection: CaptionLayoutSection,
        state: HashTagCountResult
    ) {
        // Do-nothing
    }

    /**
     * Picks and displays the initial variant label, but only when the account's
     * rolloutInstagramReelsAndroid flag is true. Otherwise nothing is changed, including the
     * visibility of the variant group.
     */
    fun applyVariantDefault(
        viewBinding: ActivityTelroTraBinding,
        post: Post?,
        dataSyncing: Account?,
        dialogVariant: VariantType?,
        isOpenedBySplit: Boolean
    ) {
        viewBinding.let {
            if (dataSyncing?.rolloutInstagramReelsAndroid == true) {
                viewBinding.selectVariantGroup.isVisible = true
                // Once the rollout flag is on, the post must be a FacebookPost. A null post or any
                // other subtype throws TypeCastException.
                val facebookPost = post as? FacebookPost
                    ?: throw TypeCastException("Expecting type ${FacebookPost::class.simpleName}")

                // Order of precedence: first a split-opened new post with an explicit dialog
                // variant, then the saved last-selected choice, then the post's own flag. For
                // example, a new post opened by split with a null dialogVariant skips both split
                // branches and reaches the else.
                when {
                    (facebookPost.isNew &&
                            isOpenedBySplit &&
                            dialogVariant == VariantType.REEL) -> {
                        // try to apply split if it's available and new post
                        applyVariantIcon(viewBinding, true)
                    }

                    (facebookPost.isNew &&
                            isOpenedBySplit &&
                            dialogVariant == VariantType.FEED) -> {
                        // try to apply split if it's available and new post
                        applyVariantIcon(viewBinding, false)
                    }

                    else -> {
                        // dataSyncing is known to be non-null here because of the `== true` check
                        // above. The saved preference is used only for new posts on accounts that
                        // can post reels.
                        if (facebookPost.isNew &&
                            dataSyncing.canFacebookReels &&
                            SharedPrefsUtil.isLastSelectedVariantReel(viewBinding.root.context)
                        ) {
                            // Use the last selected variant if it was a reel.
                            applyVariantIcon(viewBinding, true)
                        } else {
                            // Existing posts, and new posts that fail the checks above, show the
                            // variant stored on the post.
                            val isReel =
                                facebookPost.isReel
                            applyVariantIcon(viewBinding, isReel)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the variant icon and label as a pair: reel when true, page post when false.
     */
    private fun applyVariantIcon(viewBinding: ActivityTelroTraBinding, isReelVariant: Boolean) {
        if (isReelVariant) {
            viewBinding.ivVariantIcon.setImageResource(R.drawable.reel_selected)
            viewBinding.tvVariant.text =
                viewBinding.root.context.getString(R.string.reel_item)
        } else {
            viewBinding.ivVariantIcon.setImageResource(R.drawable.page_post)
            viewBinding.tvVariant.text =
                viewBinding.root.context.getString(R.string.page_post_item)
        }
    }

    private fun onViewClick(view: View) {}
}
