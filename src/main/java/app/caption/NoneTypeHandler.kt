/*
 * Caption handler for PostType.NONE posts. Its caption counter and hashtag hooks do nothing, and
 * both validation hooks return an error for every post. It also hides the extra options on the
 * compose screen. Opening the caption screen starts PostCaptionActivity with only the post's local
 * id and PostType.NONE in the intent.
 */
package app.caption

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.binding.ActivityTelroTraBinding
import app.binding.CaptionInfoBinding
import app.caption.limits.CaptionMeasure
import app.caption.limits.HashTagCountResult
import app.network.gson.putPostLocalId
import app.network.gson.putPostType
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.model.Post
import media.validation.ValidationResult
import media.validation.ValidationResult.ErrorDraftPost
import media.validation.ValidationResult.ErrorOther
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.view.caption.CaptionLayoutSection
import me.draviza.latergramme.mvvm.telrotra.view.PostCaptionActivity

class NoneTypeHandler : PlatformCaptionHandler() {

    /**
     * Left empty, so the counter container keeps whatever state it already had for this post type.
     */
    override fun updateCaptionHashtag(captionInfoContainer: CaptionInfoBinding,
                                      state: CaptionMeasure,
                                      hashTagState: HashTagCountResult,
                                      count: Int,
                                      isEditing: Boolean) {}

    override fun applyHashTagState(captionLayoutSection: CaptionLayoutSection,
                                   state: HashTagCountResult) {}

    /**
     * Hides the count instead of updating it, and the ?. skips the step when the layout has no
     * count view.
     */
    override fun hideCaptionCount(captionLayoutSection: CaptionLayoutSection, state: CaptionMeasure) { captionLayoutSection.captionInfoCount?.visibility = View.GONE }

    /**
     * Every draft gets the same error whatever the post holds, so a post of this type never passes
     * draft validation here.
     */
    override fun validateDraftPost(post: Post): ValidationResult? = ErrorDraftPost(R.string.error_handling_draft_post_no_profile)

    /**
     * Also returns an error every time, even for a null post.
     */
    override fun otherValidation(post: Post?): ErrorOther? = ErrorOther(R.string.stateless_profile_selection_error)

    override fun getAvatarPlaceholder(): Int = R.drawable.ic_stateless_profile

    override fun hideUnusedViews(viewBinding: ActivityTelroTraBinding) {
        viewBinding.tvMoreOptions.visibility = View.GONE
        viewBinding.ivDaltaLor.visibility = View.GONE
    }

    /**
     * The intent carries only the post's local id and PostType.NONE, not the post itself.
     */
    override fun openCaptionScreen(context: Context, post: Post) {
        val intent = Intent(context, PostCaptionActivity::class.java)
        intent.putPostLocalId(post.localId)
        intent.putPostType(PostType.NONE)
        context.startActivity(intent)
        // The slide-up transition is applied only when the context is an Activity, and any other
        // context starts the screen with no override.
        if (context is Activity) {
            context.overridePendingTransition(R.anim.enter_from_bottom, R.anim.fade_out)
        }
    }
}
