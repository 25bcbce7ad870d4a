/*
 * Presents TikTok posts in the caption and post-detail screens. It opens the caption editor, draws
 * the caption character count against a fixed limit of 150, and checks that a draft has media. It
 * also binds the comment, duet and stitch switches and the publish-method row, and turns the
 * profile token and video status into a status message. Several binders write the same view
 * properties, so their result depends on call order. createMessage can also swap the action
 * buttons as a side effect.
 */
package app.caption

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import app.binding.ActivityTelroTraBinding
import app.binding.CaptionInfoBinding
import app.caption.limits.CaptionMeasure
import app.caption.limits.HashTagCountResult
import app.network.gson.putPostLocalId
import app.network.gson.putPostType
import app.network.gson.putSocialProfile
import app.telrotra.listeners.PostBindingListener
import app.telrotra.listeners.PostViewFactory
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.TikTokPost
import media.validation.ValidationResult
import notices.EmptyMessage
import notices.Error
import notices.MessageBase
import notices.VideoPublishStatus
import notices.Warning
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.publishmethod.view.PublishMethodPickerActivity
import me.draviza.latergramme.mvvm.sytaro.view.caption.CaptionLayoutSection
import me.draviza.latergramme.mvvm.telrotra.view.PostCaptionActivity

/**
 * Acts as the caption handler, the post binder and the view factory for TikTok. The only state it
 * holds is two constant fields.
 */
class TikTokSectionPresenter :
    PlatformCaptionHandler(),
    PostBindingListener,
    PostViewFactory {
    private val enabled: Boolean = true
    /**
     * Returned by getAvatarPlaceholder as the TikTok avatar placeholder.
     */
    private val iconRes: Int = R.drawable.ic_tiktok_profile

    override fun openCaptionScreen(
        context: Context,
        post: Post
    ) {
        // The caption screen gets only the local id and the TIKTOK type, so it has to load the
        // post itself from that id.
        context.startActivity(
            Intent(context, PostCaptionActivity::class.java).apply {
                // post.localId is passed through unchanged, without checks.
                putPostLocalId(post.localId)
                putPostType(PostType.TIKTOK)
            }
        )
        (context as? Activity)?.overridePendingTransition(R.anim.enter_from_bottom, R.anim.fade_out)
    }

    /**
     * No hashtag state is applied to the caption layout section for TikTok, so every
     * HashTagCountResult leaves it unchanged.
     */
    override fun applyHashTagState(
        captionLayoutSection: CaptionLayoutSection,
        state: HashTagCountResult
    ) {
    }

    /**
     * hashTagState and count are not read here; only the caption measure and dimmed change the
     * output.
     */
    override fun updateCaptionHashtag(
        captionInfoContainer: CaptionInfoBinding,
        state: CaptionMeasure,
        hashTagState: HashTagCountResult,
        count: Int,
        dimmed: Boolean,
    ) {
        // Despite its name, this holds Resources, not a Context.
        val context = captionInfoContainer.root.resources
        // The text is formatted from the caption length and the 150 limit. For example, a
        // 160-character caption passes 160 and 150 to the format string.
        val aiCurrentCap = context.getString(
            R.string.caption_threshold_warning,
            state.caption.length,
            // TikTok caption character limit
            150
        )

        captionInfoContainer.apply {
            // The hashtag divider and hashtag count are hidden in every state, so only the
            // character count shows.
            captionInfoDivider.visibility = View.GONE
            hashtagCountView.visibility = View.GONE
            charLeftCountTextView.text = aiCurrentCap
            // Any other measure state updates only the text above. It leaves the icon, color,
            // background and alpha from an earlier bind.
            when (state) {
                is CaptionMeasure.WithinCaptionLimit -> {
                    savedCharacterCountImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            captionInfoContainer.root.context,
                            R.drawable.ic_character_count
                        )
                    )
                    charLeftCountTextView.setTextColor(
                        ContextCompat.getColor(
                            captionInfoContainer.root.context,
                            R.color.hashtag_suggestion_count_text
                        )
                    )
                    // Clearing the background removes the error background that an earlier
                    // over-limit bind may have set.
                    captionCountView.background = null
                }

                is CaptionMeasure.NearCaptionLimit -> {
                    savedCharacterCountImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            captionInfoContainer.root.context,
                            R.drawable.ic_character_count_threshold
                        )
                    )
                    charLeftCountTextView.setTextColor(
                        ContextCompat.getColor(
                            captionInfoContainer.root.context,
                            R.color.hashtag_suggestion_threshold
                        )
                    )
                    // Also cleared here, so moving from over-limit to near-limit drops the error
                    // styling.
                    captionCountView.background = null
                }

                is CaptionMeasure.OverCaptionLimit -> {
                    savedCharacterCountImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            captionInfoContainer.root.context,
                            R.drawable.ic_character_count_error
                        )
                    )
                    charLeftCountTextView.setTextColor(
                        ContextCompat.getColor(
                            captionInfoContainer.root.context,
                            R.color.error_handling_text
                        )
                    )
                    captionCountView.background = ContextCompat.getDrawable(
                        captionInfoContainer.root.context,
                        R.drawable.bg_media_inline_error
                    )
                    // Alpha is set only in this branch. After a dimmed over-limit bind, a later
                    // within-limit bind keeps 0.5.
                    captionCountView.alpha = if (dimmed) {
                        0.5f
                    } else {
                        1f
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * The count is shown only near or over the limit. In every other state the section is hidden
     * again and its text is cleared.
     */
    override fun hideCaptionCount(captionLayoutSection: CaptionLayoutSection, state: CaptionMeasure) {
        val aiCurrentCap = captionLayoutSection.resources.getString(
            R.string.caption_threshold_warning,
            state.caption.length,
            // TikTok caption character limit
            150
        )

        // These views are made visible first, so the branches below only style them or hide them
        // again.
        captionLayoutSection.captionInfoCount?.visibility = View.VISIBLE
        captionLayoutSection.characterCountImage?.visibility = View.VISIBLE
        captionLayoutSection.captionInfoDivider?.visibility = View.GONE
        captionLayoutSection.hashtagCountImage?.visibility = View.GONE
        when (state) {
            is CaptionMeasure.NearCaptionLimit -> {
                captionLayoutSection.characterCountImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionLayoutSection.context,
                        R.drawable.ic_character_count_threshold
                    )
                )
                captionLayoutSection.textViewCharLeft?.text = aiCurrentCap
                captionLayoutSection.textViewCharLeft?.setTextColor(
                    ContextCompat.getColor(
                        captionLayoutSection.context,
                        R.color.threshold_caption_color
                    )
                )
            }

            is CaptionMeasure.OverCaptionLimit -> {
                captionLayoutSection.characterCountImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        captionLayoutSection.context,
                        R.drawable.ic_character_count_error
                    )
                )
                captionLayoutSection.textViewCharLeft?.text = aiCurrentCap
                captionLayoutSection.textViewCharLeft?.setTextColor(
                    ContextCompat.getColor(
                        captionLayoutSection.context,
                        R.color.invalid_caption_color
                    )
                )
            }

            else -> {
                // Covers within-limit and any other measure, and undoes the visibility set above.
                captionLayoutSection.captionInfoCount?.visibility = View.GONE
                captionLayoutSection.clearTextViewCharLeft()
            }
        }
    }

    /**
     * The only draft rule is that at least one media item exists. An empty list gives
     * ErrorDraftPost and any other post gives Valid.
     */
    override fun validateDraftPost(
        post: Post
    ): ValidationResult {
        return if (post.postMediaItems.isEmpty()) {
            ValidationResult.ErrorDraftPost(R.string.error_handling_draft_post_no_media)
        } else ValidationResult.Valid
    }

    /**
     * Returns Valid for every input, null included.
     */
    override fun otherValidation(
        post: Post?
    ): ValidationResult.Valid {
        return ValidationResult.Valid
    }

    fun bindTikTokOptions(
        viewBinding: ActivityTelroTraBinding,
        tiktokPost: Post
    ) {
        // A post that is not a TikTokPost makes this throw TypeCastException instead of binding.
        val tikTokPost = (tiktokPost as? TikTokPost) ?: throw TypeCastException("Expecting type ${TikTokPost::class.simpleName}")
        with(viewBinding.tiktokOptions) {
            // Setting isChecked fires any listener that setOptionListeners has already attached.
            // Binding before the listeners are set keeps these values from being reported as user
            // changes.
            switchComments.isChecked = tikTokPost.allowComments
            switchDuet.isChecked = tikTokPost.allowDuet
            switchStitch.isChecked = tikTokPost.allowStitch
        }

        // Published posts lock the switches. Nothing here enables them again, so a binding that
        // was once disabled stays disabled.
        if (tiktokPost.postStatus == PostStatus.PUBLISHED) {
            with(viewBinding.tiktokOptions) {
                switchComments.isEnabled = false
                switchDuet.isEnabled = false
                switchStitch.isEnabled = false
            }
        }
    }

    /**
     * All three switches report to one callback, so the caller tells them apart by buttonView.
     */
    fun setOptionListeners(
        onOptionCheckedChanged: (
        buttonView: CompoundButton,
        isChecked: Boolean,
        ) -> Unit,
        viewBinding: ActivityTelroTraBinding
    ) {
        viewBinding.tiktokOptions.switchComments.setOnCheckedChangeListener { buttonView, isChecked ->
            onOptionCheckedChanged(buttonView, isChecked)
        }
        viewBinding.tiktokOptions.switchDuet.setOnCheckedChangeListener { buttonView, isChecked ->
            onOptionCheckedChanged(buttonView, isChecked)
        }
        viewBinding.tiktokOptions.switchStitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onOptionCheckedChanged(buttonView, isChecked)
        }
    }

    override fun bindPost(
        viewBinding: ActivityTelroTraBinding,
        post: Post,
        showError: Boolean
    ) {
        // Throws TypeCastException for any post that is not a TikTokPost.
        val tiktokPost = (post as? TikTokPost) ?: throw TypeCastException("Expecting type TikTokPost.")
        val resources = viewBinding.root.resources
        viewBinding.apply {
            publishMethodGroup.visibility = View.VISIBLE

            // Auto-publish posts show the auto-publish label and the more-options text; other
            // posts hide both.
            val autoTextVisibility = if (tiktokPost.isAutoPublish) View.VISIBLE else View.GONE
            tiktokOptions.autoPublishLabel.visibility = autoTextVisibility
            tvMoreOptions.visibility = autoTextVisibility
            // Auto-publish uses the auto-publish string with the instant icon; any other post uses
            // the notification string and icon.
            val (publishText, publishIcon) = if (tiktokPost.isAutoPublish) {
                Pair(
                    R.string.auto_publish_to_tiktok,
                    R.drawable.ic_instant
                )
            } else {
                Pair(R.string.summary_section_subtitle2, R.drawable.ic_notification)
            }
            tvPublishMethod.text = resources.getString(publishText)
            ivPublishMethod.setImageResource(publishIcon)
            // Published posts hide both change links, so neither the publish method nor the time
            // can be edited.
            if (post.postStatus == PostStatus.PUBLISHED) {
                tvPublishMethodChange.visibility = View.GONE
                tvSetTimeChange.visibility = View.GONE
            } else {
                tvPublishMethodChange.visibility = View.VISIBLE
                tvSetTimeChange.visibility = View.VISIBLE
            }

            // The set-time group is shown only when showError is true and hidden otherwise.
            if (showError) {
                setTimeGroup.visibility = View.VISIBLE
            } else {
                setTimeGroup.visibility = View.GONE
            }
        }
    }

    override fun createMessage(
        viewBinding: ActivityTelroTraBinding,
        socialProfile: SocialProfile,
        post: Post
    ): MessageBase {
        val tiktokPost = (post as? TikTokPost) ?: throw TypeCastException("Expecting type ${TikTokPost::class.simpleName}")
        // A business profile with a null or blank token returns the expired-connection error
        // first, before the video status is checked.
        if (socialProfile.isBusiness && socialProfile.businessAccountToken.isNullOrBlank()) {
            return Error(
                titleResId = R.string.tiktok_connection_expired,
                bodyResId = R.string.go_desktop_refresh,
                linkResId = R.string.tiktok_refresh_help_url
            )
        }

        // A null videoStatus gives EmptyMessage, and so does any status other than the two matched
        // below.
        return tiktokPost.videoStatus?.let { status ->
            when (VideoPublishStatus.fromText(status)) {
                VideoPublishStatus.PublishFailed -> {
                    // Building this message also changes the buttons, so calling createMessage
                    // changes the view as well.
                    showErrorRow(viewBinding)
                    Error(
                        titleResId = R.string.tiktok_couldnt_publish_post,
                        bodyResId = R.string.reschedule_or_discard
                    )
                }

                VideoPublishStatus.NoLongerPubliclyAvailable -> {
                    Warning(
                        titleResId = R.string.tiktok_not_publicly_available,
                        bodyResId = R.string.tiktok_cant_be_viewed,
                        linkResId = R.string.tiktok_not_public_help_url
                    )
                }

                else -> {
                    EmptyMessage()
                }
            }
        } ?: EmptyMessage()
    }

    /**
     * Reads postLive when clicked, so it uses the latest post. If the value is null, nothing
     * opens.
     */
    private fun openPublishMethodPicker(
        postLive: LiveData<Post>,
        socialProfile: SocialProfile,
        view: View
    ) {
        postLive.value?.let { post ->
            val postLocalId = post.localId
            val mediaCount = post.postMediaItems.size

            view.context.startActivity(
                Intent(view.context, PublishMethodPickerActivity::class.java).apply {
                    putPostLocalId(postLocalId)
                    putSocialProfile(socialProfile)
                    // The media count is sent as an extra next to the local id and the profile.
                    putExtra("MEDIA_COUNT", mediaCount)
                }
            )
        }
    }

    override fun bindProfile(
        viewBinding: ActivityTelroTraBinding,
        postLive: LiveData<Post>,
        socialProfile: SocialProfile
    ) {
        // postLive is captured rather than its current value, so each click sees the post as it is
        // at click time.
        viewBinding.tvPublishMethodChange.setOnClickListener { view ->
            openPublishMethodPicker(
                postLive = postLive,
                socialProfile = socialProfile,
                view = view
            )
        }
    }

    /**
     * Swaps submit and publish-now for reschedule. Nothing shown here reverses this.
     */
    private fun showErrorRow(viewBinding: ActivityTelroTraBinding) {
        viewBinding.btnReschedule.visibility = View.VISIBLE
        viewBinding.btnSubmit.visibility = View.GONE
        viewBinding.btnPublishNow.visibility = View.GONE
    }

    override fun getAvatarPlaceholder(): Int {
        return iconRes
    }

    /**
     * Shows the TikTok options block and the set-time link and hides the more-options text. This
     * can override what bindPost set, depending on which runs last.
     */
    override fun hideUnusedViews(viewBinding: ActivityTelroTraBinding) {
        with(viewBinding) {
            tvMoreOptions.visibility = View.GONE
            tvSetTimeChange.visibility = View.VISIBLE
            ivDaltaLor.visibility = View.GONE
            tiktokOptions.root.visibility = View.VISIBLE
        }
    }
}
