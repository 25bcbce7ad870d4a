/*
 * Runs the screen where a post's caption is edited and saved. onCreate sets up the view binding, a
 * caption handler chosen by post type, toolbar actions and LiveData observers, and every later
 * step goes through them. Saved-caption, DaltaLor writer and hashtag-suggestion screens return
 * text that is added to the end of the current caption. Saving only asks the view model to update
 * the caption, and the screen closes once captionUpdated emits true. A hashtag-suggestion tap
 * first fetches the subscription plan, and that result decides whether suggestions open, an
 * upgrade sheet shows or an error appears.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import app.analytics.AnalyticsEventFactory
import banner.BannerContent
import app.binding.PostCaptionBinding
import app.caption.CaptionHandlerFactory
import app.caption.PlatformCaptionHandler
import app.network.gson.getHashtagsInserted
import app.network.gson.getHashtagsSource
import app.network.gson.getDaltaLor
import app.network.gson.getGeneratedCaption
import app.network.gson.getSavedCaption
import app.network.gson.putCaption
import app.network.gson.putHashtagsProfileType
import app.network.gson.putPostLocalId
import app.network.gson.putPostType
import app.network.gson.putPreviousScreen
import app.network.gson.putSocialProfile
import app.snackbar.SnackbarHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.model.Post
import dagger.hilt.android.AndroidEntryPoint
import dagger.Lazy
import javax.inject.Inject
import publish.KeyboardUtils
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.daltalor.ui.DaltaLorWriterActivity
import me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view.HashtagSuggestionActivity
import me.draviza.latergramme.mvvm.sytaro.view.caption.CaptionLayoutSection
import me.draviza.latergramme.mvvm.telrotra.view.fragment.UpgradePlanAlertBottomSheet
import me.draviza.latergramme.mvvm.telrotra.viewmodel.PostCaptionActivityVM
import me.draviza.latergramme.mvvm.savedcaptions.view.SavedCaptionActivity

@AndroidEntryPoint
class PostCaptionActivity : Hilt_PostCaptionActivity(),
    CaptionLayoutSection.CaptionListener {

    private val viewModel: PostCaptionActivityVM by viewModels()
    private lateinit var viewBinding: PostCaptionBinding
    @Inject
    lateinit var analyticsFactory: Lazy<AnalyticsEventFactory>
    /**
     * Copied from viewModel.hashTagCount and passed to checkHashTags on every caption change. It
     * stays 0 until that LiveData emits a non-null value.
     */
    var hashtagCount: Int = 0
    /**
     * Set in onCreate from postTypeName. It is used for analytics, and the value "NONE" blocks the
     * hashtag-suggestion flow.
     */
    private lateinit var profileType: String
    private lateinit var presenter: PlatformCaptionHandler

    /**
     * Launchers are registered as field initializers because AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED.
     */
    private val savedCaptionIntentResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled result or a missing caption leaves the text unchanged.
                val caption = result.data?.getSavedCaption() ?: return@registerForActivityResult
                // No separator goes before the added text: "Hi" plus "there" becomes "Hithere ".
                viewBinding.captionSection.setEditTextCaption("${viewBinding.captionSection.captionText}$caption ")
            }
        }

    private val daltaLorIntentResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val caption = result.data?.getDaltaLor() ?: return@registerForActivityResult
                viewBinding.captionSection.setEditTextCaption("${viewBinding.captionSection.captionText}$caption ")
                SnackbarHelper.showSnackbarInActivity(
                    BannerContent.MessageDialogConfig(getString(R.string.ai_caption_added)),
                    this
                )
            }
        }

    private val hashTagSuggestionIntentResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing source becomes an empty string, which is still sent to analytics.
                val source = result.data?.getHashtagsSource() ?: ""
                val data = result.data?.getHashtagsInserted()
                val list: ArrayList<String> = data ?: ArrayList()
                // An empty or missing list skips both the analytics event and the text change.
                if (list.isNotEmpty()) {
                    insertHashtag(list, source)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = PostCaptionBinding.inflate(layoutInflater)
        // The callback is set before any caption text is filled in, so onCaptionChanged receives
        // later edits.
        viewBinding.captionSection.callback = this
        setContentView(viewBinding.root)
        setProfileType()
        // The handler picked for the post type controls how the counter and hashtag state are
        // shown in onCaptionChanged.
        presenter = CaptionHandlerFactory.createHandler(viewModel.postType)
        initToolBar()
        // Observers are attached only after the binding exists, because every observer writes to
        // viewBinding.
        observeLiveData()
        focusKeyboard()
        initViews()
    }

    private fun focusKeyboard() {
        KeyboardUtils.showKeyboard(this, viewBinding.captionSection.editTextCaption)
    }

    private fun initToolBar() {
        viewBinding.toolbar.apply {
            // Toolbar navigation goes through onBackPressed, so the unsaved-changes check also
            // applies here.
            setNavigationOnClickListener { onBackPressed() }
            setOnMenuItemClickListener { menuItem ->
                when (menuItem?.itemId) {
                    R.id.action_save_post_caption -> {
                        // Saving does not close the screen here; closing waits for the
                        // captionUpdated observer.
                        savePostCaption()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    private fun initViews() {
        // A missing account or a null rollout flag hides the DaltaLor icon.
        val rolloutDaltaLorAndroid =
            viewModel.accountInfoRepository.activeAccount.value?.rolloutDaltaLorAndroid
                ?: false
        val isInstagramPost = viewModel.postType == PostType.INSTAGRAM
        if (rolloutDaltaLorAndroid) {
            viewBinding.captionSection.ivDaltaLor.visibility = View.VISIBLE
        } else {
            viewBinding.captionSection.ivDaltaLor.visibility = View.GONE
        }

        // Only Instagram posts show the hashtag-suggestion icon.
        if (isInstagramPost) {
            viewBinding.captionSection.imageviewHashtagSuggestion.visibility = View.VISIBLE
        } else {
            viewBinding.captionSection.imageviewHashtagSuggestion.visibility = View.GONE
        }
    }

    private fun insertHashtag(
        list: ArrayList<String>,
        source: String
    ) {
        analyticsFactory.get().trackProfileSource(profileType, source).send()
        var textTags = ""
        // Each tag is followed by a space: ["food", "travel"] appends "#food #travel " to the
        // caption.
        list.forEach {
            textTags += "#$it "
        }
        // Tags are added at the end of the text, not at the cursor.
        viewBinding.captionSection.editTextCaption.append(textTags)
        // Moves the cursor to the end so typing continues after the inserted tags.
        viewBinding.captionSection.editTextCaption.setSelection(viewBinding.captionSection.editTextCaption.length())
    }

    private fun observeLiveData() {
        // Each non-null emission replaces the edit text with the post's caption, so any unsaved
        // typing is overwritten.
        viewModel.post.observe(this) { post: Post? ->
            if (post == null) return@observe
            val caption = post.caption
            val intent = intent
            val generatedCaption = intent.getGeneratedCaption()
            if (generatedCaption == null) {
                viewBinding.captionSection.setEditTextCaption(caption)
                return@observe
            }
            // A generated caption passed in the launch intent is added after the stored caption,
            // followed by a trailing space.
            viewBinding.captionSection.setEditTextCaption("$caption$generatedCaption ")
            SnackbarHelper.showSnackbarInActivity(
                BannerContent.MessageDialogConfig(getString(R.string.ai_caption_added)),
                this
            )
        }

        viewModel.captionUpdated.observe(this) { isUpdateCalled ->
            if (isUpdateCalled) {
                // A false value leaves the screen open.
                onFinish()
            }
        }
        viewModel.subscriptionPlanSaved.observe(this) { subscriptionSuccess ->
            if (subscriptionSuccess) {
                onHashtagSuggestionsClickedSuccess()
            } else {
                val config = BannerContent.MessageDialogConfig(getString(R.string.error_try_again))
                SnackbarHelper.showSnackbarInView(config, viewBinding.root)
            }
        }
        // A null value keeps the previous count.
        viewModel.hashTagCount.observe(this) { hashTags: Int? ->
            if (hashTags != null) this.hashtagCount = hashTags
        }
    }

    private fun onFinish() {
        finish()
        // Runs right after finish so the closing uses the fade/exit-to-bottom animation pair.
        overridePendingTransition(R.anim.fade_in, R.anim.exit_to_bottom)
    }

    private fun onHashtagSuggestionsClickedSuccess() {
        val account = viewModel.accountInfoRepository.activeAccount.value ?: return
        // An unknown account or the "NONE" profile type stops silently, without the upgrade sheet.
        if (profileType == "NONE") return
        analyticsFactory.get().trackProfileView(profileType).send()

        // Both conditions must hold. For example, an account that allows hashtags but has a
        // hashtagSuggestionCount of 0 gets the upgrade sheet.
        val allowedAndHSuggestionEnabled =
            account.isHashtagAllowed && account.hashtagSuggestionCount != 0

        if (allowedAndHSuggestionEnabled) {
            val intent = Intent(this, HashtagSuggestionActivity::class.java)
            intent.putHashtagsProfileType(profileType)
            intent.putPostLocalId(viewModel.captionParams.postLocalId)
            intent.putPostType(viewModel.captionParams.postType)
            val caption = viewBinding.captionSection.captionText
            // An empty caption is not put into the intent.
            if (caption.isNotEmpty()) {
                intent.putCaption(caption)
            }
            hashTagSuggestionIntentResult.launch(intent)
        } else if (!allowedAndHSuggestionEnabled) {
            UpgradePlanAlertBottomSheet.show(
                supportFragmentManager,
                UpgradePlanAlertBottomSheet.UpgradePlanType.HASHTAG_SUGGESTIONS
            )
        }
    }

    private fun savePostCaption() {
        val caption = viewBinding.captionSection.captionText
        viewModel.updateCaption(caption)
    }

    private fun setProfileType() {
        profileType = viewModel.postTypeName
    }

    override fun onBackPressed() {
        // The text is compared with the stored post caption. With no post loaded, this counts as
        // "", so any typed text brings up the dialog.
        val currentCaption = viewModel.post.value?.caption ?: ""
        // Ask before discarding an edited caption
        if (currentCaption != viewBinding.captionSection.captionText) {
            MaterialAlertDialogBuilder(this@PostCaptionActivity)
                .setTitle(R.string.discard_change)
                .setMessage(R.string.post_caption_discard_msg)
                .setPositiveButton(R.string.btn_title_discard) { _: DialogInterface?, _: Int ->
                    onFinish()
                }
                .setNegativeButton(R.string.button_title_no) { _: DialogInterface?, _: Int -> }
                .show()
        } else {
            onFinish()
        }
    }

    override fun onCaptionChanged(text: String) {
        // Length and hashtag checks are recalculated on every change. Their results only affect
        // what the handler displays.
        val captionMeasure = viewModel.captionRules.measure(text)
        val hashTagCountResult = viewModel.captionRules.checkHashTags(
            text,
            hashtagCount
        )
        presenter.hideCaptionCount(viewBinding.captionSection, captionMeasure)
        presenter.applyHashTagState(viewBinding.captionSection, hashTagCountResult)
    }

    override fun onSavedCaptionClick() {
        val intent = Intent(this@PostCaptionActivity, SavedCaptionActivity::class.java)
        // Passes the caption type as a plain string key and value.
        intent.putExtra("CAPTION_TYPE", "CAPTION_TYPE_POST")
        savedCaptionIntentResult.launch(intent)
    }

    override fun onDaltaLorClicked() {
        val intent = Intent(this, DaltaLorWriterActivity::class.java)
        // The social profile is added only when the view model has one.
        viewModel.socialProfile?.let {
            intent.putSocialProfile(it)
        }
        intent.putPostLocalId(viewModel.captionParams.postLocalId)
        intent.putPostType(viewModel.postType)
        // Tells the writer screen which screen opened it.
        intent.putPreviousScreen("post_caption_activity")
        daltaLorIntentResult.launch(intent)
    }

    override fun onHashtagSuggestionClick() {
        // The call only starts the plan request. The result comes back through the
        // subscriptionPlanSaved observer, which either opens suggestions or shows an error.
        viewModel.getSubscriptionPlan()
    }


}
