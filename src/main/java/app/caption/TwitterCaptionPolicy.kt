/*
 * Supplies the Twitter-specific behaviour of the post composer, following the same host calls as
 * the Facebook policy but without variant selection or publish-method views. Each override
 * rewrites only the views it touches and keeps no state. Caption length is styled in
 * hideCaptionCount for the caption layout section and in updateCaptionHashtag for the info
 * binding. Both format the warning string from the caption length and 280. The two methods differ
 * in how they treat a caption within the limit.
 */
package app.caption

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.model.Post
import media.validation.ValidationResult
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.view.caption.CaptionLayoutSection
import me.draviza.latergramme.mvvm.telrotra.view.PostCaptionActivity

class TwitterCaptionPolicy : PlatformCaptionHandler(), PostBindingListener {
    val enabled: Boolean = true

    /**
     * Unlike the Facebook policy, this does not touch the hashtag suggestion icon, so that icon
     * keeps its layout or earlier state.
     */
    override fun hideUnusedViews(viewBinding: ActivityTelroTraBinding) {
        viewBinding.tvMoreOptions.isVisible = false
        viewBinding.tvSetTimeChange.isVisible = true
        viewBinding.ivDaltaLor.isVisible = false
    }

    /**
     * A draft is rejected only when it has no media and its trimmed caption is empty. Either a
     * media item or any non-blank character is enough to pass.
     */
    override fun validateDraftPost(post: Post): ValidationResult =
        if (
            post.postMediaItems.isEmpty() && post.caption.trim().isEmpty()
        ) {
            ValidationResult.ErrorDraftPost(R.string.error_handling_draft_post_no_media_text)
        } else {
            ValidationResult.Valid
        }

    override fun otherValidation(post: Post?) = ValidationResult.Valid

    override fun hideCaptionCount(
        captionLayoutSection: CaptionLayoutSection,
        state: CaptionMeasure
    ) {
        val context = captionLayoutSection.context
        // The length counts UTF-16 units of the untrimmed caption. For example, a 150-unit caption
        // is formatted with the arguments (150, 280).
        val currentCount = state.caption.length
        val captionCharLeft = captionLayoutSection.resources.getString(
            R.string.caption_threshold_warning,
            currentCount,
            280
        )
        // The row is forced visible before the branch, and the else branch hides it again.
        captionLayoutSection.captionInfoCount?.isVisible = true
        captionLayoutSection.characterCountImage?.isVisible = true
        captionLayoutSection.captionInfoDivider?.isVisible = false
        captionLayoutSection.hashtagCountImage?.isVisible = false


        // There is no within-limit branch here. A caption under the limit falls to else, so the
        // count row appears only in the near and over states.
        when (state) {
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
                // Reached for WithinCaptionLimit and for any other subtype: hides the row and
                // clears its text.
                captionLayoutSection.captionInfoCount?.isVisible = false
                captionLayoutSection.clearTextViewCharLeft()
            }
        }
    }


    override fun updateCaptionHashtag(
        captionInfoContainer: CaptionInfoBinding,
        state: CaptionMeasure,
        hashTagState: HashTagCountResult,
        hashTagCount: Int,
        shouldShowIndicator: Boolean
    ) {
        // Same count text as hideCaptionCount. It is written once before the branch, so it updates
        // in every state.
        val captionText = state.caption
        val currentCount = captionText.length

        val captionCharLeft = captionInfoContainer.root.resources.getString(
            R.string.caption_threshold_warning,
            currentCount,
            280
        )

        // Hide hashtags related views
        captionInfoContainer.hashtagCountView.isVisible = false
        captionInfoContainer.captionInfoDivider.isVisible = false
        // Unlike hideCaptionCount, this method does style the within-limit state, with the plain
        // icon and normal colour.
        captionInfoContainer.charLeftCountTextView.text = captionCharLeft

        when (state) {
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
                // Resetting the background in both the within and near branches removes the
                // over-limit error background when the caption shrinks.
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
                // The over-limit state alone gets the inline error background.
                captionInfoContainer.captionCountView.background = ContextCompat.getDrawable(
                    captionInfoContainer.root.context, R.drawable.bg_media_inline_error
                )
                // The alpha is written only in the over-limit branch. shouldShowIndicator dims the
                // error box to half opacity, otherwise it is set fully opaque.
                if (shouldShowIndicator) {
                    captionInfoContainer.captionCountView.alpha = 0.5f
                } else {
                    captionInfoContainer.captionCountView.alpha = 1.0f
                }
            }
            else -> Unit
        }
    }


    /**
     * Opens the caption editor for this post by its local id, tagged as a Twitter post.
     */
    override fun openCaptionScreen(context: Context, post: Post) {
        val intent = Intent(context, PostCaptionActivity::class.java)
        intent.putPostLocalId(post.localId)
        intent.putPostType(PostType.TWITTER)
        // The transition override follows startActivity and is applied only when the context is an
        // Activity.
        context.startActivity(intent)
        (context as? Activity)?.overridePendingTransition(
            R.anim.enter_from_bottom,
            R.anim.fade_out
        )

    }

    /**
     * Works for any Post subtype, with no type check or cast. It only sets the set-time group's
     * visibility from the flag.
     */
    override fun bindPost(
        viewBinding: ActivityTelroTraBinding,
        post: Post,
        dataSyncing: Boolean
    ) {
        if (dataSyncing) {
            viewBinding.setTimeGroup.isVisible = true
        } else {
            viewBinding.setTimeGroup.isVisible = false
        }
    }

    override fun getAvatarPlaceholder(): Int {
        return R.drawable.ic_twitter_profile
    }

    /**
     * The hashtag state is ignored, because both caption-count methods hide the hashtag views
     * themselves.
     */
    override fun applyHashTagState(
        captionLayoutSection: CaptionLayoutSection,
        state: HashTagCountResult
    ) {
        // Do-nothing
    }

    override fun bindProfile(
        viewBinding: ActivityTelroTraBinding,
        postLive: LiveData<Post>,
        socialProfile: SocialProfile
    ) {
        // Do-nothing
    }
}
