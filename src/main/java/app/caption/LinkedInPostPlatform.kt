/*
 * Supplies the LinkedIn caption behavior for the post editor. It opens the caption screen for a
 * post, draws the character counter against a fixed limit of 3000, and checks drafts.
 * updateCaptionHashtag and hideCaptionCount build the same "length of limit" text from
 * state.caption.length. Each then picks an icon and a text color based on which CaptionMeasure
 * subtype it receives. Both always hide the hashtag views, so this platform shows no hashtag
 * count, and the remaining binding hooks are empty or fixed.
 */
package app.caption

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import app.binding.ActivityTelroTraBinding
import app.binding.CaptionInfoBinding
import app.caption.limits.CaptionMeasure
import app.caption.limits.HashTagCountResult
import app.network.gson.putPostLocalId
import app.network.gson.putPostType
import app.telrotra.listeners.PostBindingListener
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.Post
import media.validation.ValidationResult
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.view.caption.CaptionLayoutSection
import me.draviza.latergramme.mvvm.telrotra.view.PostCaptionActivity

/**
 * One instance serves both roles: caption rendering from PlatformCaptionHandler and post screen
 * binding from PostBindingListener.
 */
class LinkedInPostPlatform : PlatformCaptionHandler(), PostBindingListener {

    private val enabled: Boolean = true
    /**
     * Returned unchanged by getAvatarPlaceholder.
     */
    private val iconRes: Int = R.drawable.ic_linkedin_profile

    override fun openCaptionScreen(context: Context, post: Post) {
        val intent = Intent(context, PostCaptionActivity::class.java)
        // Only the post's local id and the LINKEDIN type go into the intent, never the Post object
        // itself.
        intent.putPostLocalId(post.localId)
        intent.putPostType(com.ralbelia.android.core.post.PostType.LINKEDIN)
        // startActivity runs first. The slide-up transition is applied only when context is an
        // Activity; for any other context the safe cast yields null and the transition is skipped.
        context.startActivity(intent)
        (context as? Activity)?.overridePendingTransition(R.anim.enter_from_bottom, R.anim.fade_out)
    }
    /**
     * Intentionally empty: LinkedIn does nothing when a profile is bound or a hashtag state is
     * applied.
     */
    override fun bindProfile(viewBinding: ActivityTelroTraBinding, postLive: LiveData<Post>, socialProfile: SocialProfile) {}
    override fun applyHashTagState(captionLayoutSection: CaptionLayoutSection, state: HashTagCountResult) {}

    /**
     * Example: a 3120-character caption arriving as OverCaptionLimit gets the text formatted with
     * 3120 and 3000, the error icon, error color and error background, and alpha 0.5 when dimmed.
     * The caller decides which subtype a given length belongs to; this method only styles it.
     */
    override fun updateCaptionHashtag(
        captionInfoContainer: CaptionInfoBinding,
        state: CaptionMeasure,
        hashTagState: HashTagCountResult,
         hashtagCount: Int,
        dimmed: Boolean
    ) {
        // 3000 is the LinkedIn caption character limit
        val formattedText = captionInfoContainer.root.resources.getString(
            R.string.caption_threshold_warning,
            state.caption.length,
            3000
        )
        // Hidden on every call, whatever the state.
        captionInfoContainer.captionInfoDivider.visibility = View.GONE
        captionInfoContainer.hashtagCountView.visibility = View.GONE
        captionInfoContainer.charLeftCountTextView.text = formattedText
        when(state) {
            is CaptionMeasure.WithinCaptionLimit -> {
                captionInfoContainer.savedCharacterCountImageView.setImageDrawable(
                    ContextCompat.getDrawable(captionInfoContainer.root.context,
                        R.drawable.ic_character_count
                    )
                )

                captionInfoContainer.charLeftCountTextView.setTextColor(
                    ContextCompat.getColor(captionInfoContainer.root.context,
                        R.color.hashtag_suggestion_count_text
                    )
                )

                // Clearing the background removes the error background that an earlier over-limit
                // render may have left.
                captionInfoContainer.captionCountView.background = null
            }
            is CaptionMeasure.NearCaptionLimit -> {
                captionInfoContainer.savedCharacterCountImageView.setImageDrawable(
                    ContextCompat.getDrawable(captionInfoContainer.root.context,
                        R.drawable.ic_character_count_threshold
                    )
                )

                captionInfoContainer.charLeftCountTextView.setTextColor(
                    ContextCompat.getColor(captionInfoContainer.root.context,
                        R.color.hashtag_suggestion_threshold
                    )
                )

                captionInfoContainer.captionCountView.background = null
            }
            is CaptionMeasure.OverCaptionLimit -> {

                captionInfoContainer.savedCharacterCountImageView.setImageDrawable(
                    ContextCompat.getDrawable(captionInfoContainer.root.context,
                        R.drawable.ic_character_count_error
                    )
                )

                captionInfoContainer.charLeftCountTextView.setTextColor(
                    ContextCompat.getColor(captionInfoContainer.root.context,
                        R.color.error_handling_text
                    )
                )

                captionInfoContainer.captionCountView.background = ContextCompat.getDrawable(captionInfoContainer.root.context,
                    R.drawable.bg_media_inline_error)


                // Alpha is written only in this branch, so in the other branches the view keeps
                // whatever alpha it last had.
                if(dimmed) {
                    captionInfoContainer.captionCountView.alpha = 0.5F
                } else {
                    captionInfoContainer.captionCountView.alpha = 1F
                }
            }
            else -> Unit
        }
    }

    /**
     * Despite its name, this shows the counter for near and over states and hides it only in every
     * other state. Each view is nullable, and any call on a null view is skipped.
     */
    override fun hideCaptionCount(captionLayoutSection: CaptionLayoutSection, state: CaptionMeasure) {
        // 3000 is the LinkedIn caption character limit
        val formattedText = captionLayoutSection.resources.getString(
            R.string.caption_threshold_warning,
            state.caption.length,
            3000
        )
        // Made visible before the branch so the near and over states show it; the fallback branch
        // hides it again.
        captionLayoutSection.captionInfoCount?.visibility = View.VISIBLE
        captionLayoutSection.characterCountImage?.visibility = View.VISIBLE
        captionLayoutSection.captionInfoDivider?.visibility = View.GONE
        captionLayoutSection.hashtagCountImage?.visibility = View.GONE

        when(state) {
            is CaptionMeasure.NearCaptionLimit -> {
                captionLayoutSection.characterCountImage?.setImageDrawable(
                    ContextCompat.getDrawable(captionLayoutSection.context,
                        R.drawable.ic_character_count_threshold)
                )
                captionLayoutSection.textViewCharLeft?.text = formattedText
                captionLayoutSection.textViewCharLeft?.setTextColor(ContextCompat.getColor(captionLayoutSection.context, R.color.threshold_caption_color))
            }
            is CaptionMeasure.OverCaptionLimit -> {
                captionLayoutSection.characterCountImage?.setImageDrawable(
                    ContextCompat.getDrawable(captionLayoutSection.context,
                        R.drawable.ic_character_count_error)
                )
                captionLayoutSection.textViewCharLeft?.text = formattedText
                captionLayoutSection.textViewCharLeft?.setTextColor(ContextCompat.getColor(captionLayoutSection.context, R.color.error_handling_text))
            }
            else -> {
                captionLayoutSection.captionInfoCount?.visibility = View.GONE
                captionLayoutSection.clearTextViewCharLeft()
            }
        }
    }

    /**
     * Example: no media and a caption of three spaces trims to length 0, so this returns
     * ErrorDraftPost. A single media item passes even with an empty caption.
     */
    override fun validateDraftPost(post: Post): ValidationResult {

        // A draft needs either media or a non-blank caption
        if(post.postMediaItems.isNotEmpty() || post.caption.trim().length > 0) {
            return ValidationResult.Valid
        }
        return  ValidationResult.ErrorDraftPost(R.string.error_handling_draft_post_no_media_text)
    }

    /**
     * Returns Valid for every post, including null, so this platform adds no extra checks.
     */
    override fun otherValidation(post: Post?): ValidationResult.Valid {
        return ValidationResult.Valid
    }

    override fun bindPost(viewBinding: ActivityTelroTraBinding, post: Post, loading: Boolean) {

        // The time group is visible only while loading is true.
        if (loading) {
            viewBinding.setTimeGroup.visibility = View.VISIBLE
        } else {
            viewBinding.setTimeGroup.visibility = View.GONE
        }
    }
    override fun getAvatarPlaceholder() = iconRes
    /**
     * Fixed visibility for this platform: the more-options and ivDaltaLor views are hidden and the
     * set-time change view is shown.
     */
    override fun hideUnusedViews(viewBinding: ActivityTelroTraBinding) {
        viewBinding.tvMoreOptions.visibility = View.GONE
        viewBinding.tvSetTimeChange.visibility = View.VISIBLE
        viewBinding.ivDaltaLor.visibility = View.GONE
    }

}
