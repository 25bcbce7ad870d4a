/*
 * Hosts an Instagram first-comment editor whose text and counters are kept in step with a
 * FirstCommentViewModel. Every edit goes to the view model, and observers in registerObserver
 * write its caption, character count and hashtag count back to the views. Three launched screens
 * (hashtag suggestions, saved captions, the DaltaLor writer) return text that is appended at the
 * cursor end. Save is allowed only while the character and hashtag counts stay within the limits
 * checked in onOptionsItemSelected. onCreate must assign the views in initView before the observer
 * and RecyclerView setup use them.
 */
package me.draviza.latergramme.mvvm.sytaro.firstcomment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventFactory
import app.analytics.events.UpgradePromptArea
import app.binding.ActivityFirstCommentBinding
import app.network.gson.getDaltaLor
import app.network.gson.getHashtagsInserted
import app.network.gson.getHashtagsSource
import app.network.gson.getSavedCaption
import app.network.gson.putHashtagsProfileType
import app.network.gson.putPostLocalId
import app.network.gson.putPostType
import app.network.gson.putPreviousScreen
import app.network.gson.putSocialProfile
import app.savedusers.SavedUserTagsAdapter
import app.snackbar.SnackbarHelper
import banner.BannerContent.MessageDialogConfig
import app.ui.bindings.ImageBindings
import app.ui.bindings.TextBindings
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.utils.distinct
import com.ralbelia.socialview.widget.SocialEditText
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.AppLogger
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.daltalor.ui.DaltaLorWriterActivity
import me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view.HashtagSuggestionActivity
import me.draviza.latergramme.mvvm.telrotra.view.fragment.UpgradePlanAlertBottomSheet
import me.draviza.latergramme.mvvm.savedcaptions.view.SavedCaptionActivity
import publish.KeyboardUtils
import java.util.ArrayList
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class FirstCommentActivity : Hilt_FirstCommentActivity() {
    /**
     * String form of the INSTAGRAM enum; it is sent with analytics events and passed to the
     * hashtag suggestion screen.
     */
    private val profileType = SocialProfileType.INSTAGRAM.toString()

    /**
     * The factory is wrapped in dagger.Lazy, so it is only obtained on the first get() call, when
     * an analytics event is sent.
     */
    @Inject
    lateinit var analyticsFactory: dagger.Lazy<AnalyticsEventFactory>

    private lateinit var viewBinding: ActivityFirstCommentBinding

    private lateinit var editText: SocialEditText
    private lateinit var clearButton: Button
    private lateinit var charCountIv: ImageView
    private lateinit var charCountTv: TextView
    private lateinit var hashTagCountIv: ImageView
    private lateinit var hashTagCountTv: TextView

    private lateinit var recyclerView: RecyclerView

    private val viewModel: FirstCommentViewModel by viewModels()

    /**
     * Until the RecyclerView has an adapter, each read builds a new SavedUserTagsAdapter instead
     * of returning a shared one. Listeners should therefore be set only after
     * setupSavedUserTagsRecyclerView has attached the adapter; otherwise they land on a throwaway
     * instance.
     */
    private val savedUserTagsAdapter: SavedUserTagsAdapter
        get() {
            return (recyclerView.adapter as? SavedUserTagsAdapter) ?: SavedUserTagsAdapter()
        }

    /**
     * Acts only on RESULT_OK with a data intent. A missing source becomes an empty string, and a
     * missing list becomes empty, so nothing is inserted.
     */
    private val hashTagSuggestionIntentResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val hashtagsSource = (it.data ?: return@registerForActivityResult).getHashtagsSource()
                ?: ""
            val hashtagList = (it.data ?: return@registerForActivityResult).getHashtagsInserted()
                ?: ArrayList<String>()
            if (hashtagList.isNotEmpty()) {
                insertHashtag(hashtagList, hashtagsSource)
            }
        }

    private val savedCaptionResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // results other than RESULT_OK, e.g. canceled ones, are discarded
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // Stops quietly when the returned intent carries no saved caption.
            val capText = (it.data ?: return@registerForActivityResult).getSavedCaption()
                ?: return@registerForActivityResult
            viewBinding.etFirstComment.append("$capText ")
            // The cursor moves to the end so that further typing continues after the appended
            // caption.
            viewBinding.etFirstComment.setSelection(viewBinding.etFirstComment.length())
            // shows the keyboard after a short delay
            io.reactivex.Completable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ KeyboardUtils.showKeyboard(this, viewBinding.etFirstComment) },
                    { throwable ->
                        ExceptionHelper.log(
                            throwable,
                            "${javaClass.canonicalName}:onActivityResult"
                        )
                    }
                )
        }

    private val daltaLorResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // results other than RESULT_OK, e.g. canceled ones, are discarded
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // As with saved captions, a result without a value is ignored, and the snackbar is
            // shown only after text was actually appended.
            val daltaLor = (it.data ?: return@registerForActivityResult).getDaltaLor()
                ?: return@registerForActivityResult

            viewBinding.etFirstComment.append("$daltaLor ")
            viewBinding.etFirstComment.setSelection(viewBinding.etFirstComment.length())
            SnackbarHelper.showSnackbarInActivity(
                MessageDialogConfig(
                    getString(R.string.ai_caption_added)
                ),
                this
            )
            // shows the keyboard after a short delay
            io.reactivex.Completable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ KeyboardUtils.showKeyboard(this, viewBinding.etFirstComment) },
                    { throwable ->
                        ExceptionHelper.log(
                            throwable,
                            "${javaClass.canonicalName}:onActivityResult"
                        )
                    }
                )
        }

    @SuppressLint("RxSubscribeOnError")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Routes the back press through onFinish so the custom exit animation plays; super is not
     * called.
     */
    override fun onBackPressed() {
        onFinish()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: initView assigns editText, the counter views and recyclerView, and
        // setupSavedUserTagsRecyclerView reads recyclerView right away.
        viewBinding = ActivityFirstCommentBinding.inflate(layoutInflater)
        setContentView(viewBinding.rootLayout)
        initView()
        registerObserver()
        setupSavedUserTagsRecyclerView()
        initToolBar()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_first_comment, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // hide keyboard
                KeyboardUtils.hideKeyboard(this, viewBinding.etFirstComment)
                onBackPressed()
                true
            }
            R.id.action_save -> {
                // hide keyboard
                KeyboardUtils.hideKeyboard(this, viewBinding.etFirstComment)
                var hasException = false
                // Missing counts are treated as 0, so an unset view model value never blocks
                // saving.
                val hashTagCount: Int = viewModel.hashtagCount.value ?: 0
                val count: Int = viewModel.characterCount.value ?: 0
                val extraLengthInstagram = hashTagCount > 30

                // The character limit is checked first, and the hashtag limit only when characters
                // are within it, so at most one snackbar appears. For example, 2250 characters
                // reports an excess of 50.
                if (count > 2200) {
                    hasException = true
                    val message = getString(
                        R.string.exceed_char_count_save_error,
                        count - 2200
                    )

                    SnackbarHelper.showSnackbarInActivity(
                        MessageDialogConfig(
                            message = message
                        ),
                        this
                    )
                } else {
                    // Over 30 hashtags blocks saving. For example, 33 hashtags gives an excess of
                    // 3 in the message.
                    if (extraLengthInstagram) {
                        val message = getString(
                            R.string.hash_tag_exceeded_snack_msg,
                            hashTagCount - 30
                        )

                        hasException = true
                        SnackbarHelper.showSnackbarInActivity(
                            MessageDialogConfig(
                                message = message
                            ),
                            this
                        )
                    }
                }

                if (!hasException) {
                    // Surrounding whitespace is trimmed before the caption is handed to the view
                    // model.
                    viewModel.saveCaption(editText.text.toString().trim())
                }
                // Returns true only when the save was attempted, and false when a limit blocked
                // it.
                !hasException
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    private fun initToolBar() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun initView() {
        recyclerView = viewBinding.recyclerViewSavedUserTags

        editText = viewBinding.etFirstComment.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // The full current text is sent to the view model on every change, including
                // changes made by setText in the observers below.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.also {
                        viewModel.onInputChanged(it.toString())
                    }
                }
            })
        }

        charCountIv = viewBinding.savedCharacterCountImageview
        charCountTv = viewBinding.tvCharacterCount
        hashTagCountIv = viewBinding.savedHashtagCountImageview
        hashTagCountTv = viewBinding.tvHashCount
        // Clearing goes through the view model; the field is emptied only when clearCaptionEvent
        // fires.
        clearButton = viewBinding.firstCommentClearButton.apply {
            setOnClickListener {
                viewModel.clearCaption()
            }
        }

        // Opening suggestions does not start the screen directly. It waits for
        // subscriptionSuccess, which is handled in registerObserver.
        viewBinding.ivHashtagSuggestionFc.setOnClickListener {
            viewModel.onHashtagSuggestionsClicked()
        }

        viewBinding.ivSavedCaption.setOnClickListener {
            val intent = Intent(this, SavedCaptionActivity::class.java)
            // This extra tells SavedCaptionActivity which kind of caption is being picked.
            intent.putExtra(
                "CAPTION_TYPE",
                "CAPTION_TYPE_FIRST_COMMENT"
            )
            savedCaptionResult.launch(intent)
        }

        viewBinding.ivDaltaLor.setOnClickListener {
            val intent = Intent(this, DaltaLorWriterActivity::class.java)
            // The social profile is added only when the view model has one; post id, type and
            // origin screen are always passed.
            viewModel.socialProfile?.let { intent.putSocialProfile(it) }
            intent.putPostLocalId(viewModel.postLocalId)
            intent.putPostType(PostType.INSTAGRAM)
            intent.putPreviousScreen("first_comment_activity")
            daltaLorResult.launch(intent)
        }
    }

    private fun insertHashtag(hashtagList: ArrayList<String>, hashtagsSource: String) {
        analyticsFactory.get().trackProfileSource(profileType, hashtagsSource).send()
        // Each tag gets a leading # and a trailing space. For example, ["a", "b"] becomes "#a #b
        // ".
        val hashtagString: String = StringBuilder()
            .apply {
                hashtagList.forEach { hashtag ->
                    this.append("#${hashtag} ")
                }
            }
            .toString()

        // Appends at the end of the text regardless of where the cursor was, then moves the cursor
        // to the end.
        viewBinding.etFirstComment.append(hashtagString)
        viewBinding.etFirstComment.setSelection(viewBinding.etFirstComment.length())
    }

    private fun onFinish() {
        // The transition override follows finish() so the fade-in and exit-to-bottom animations
        // apply to this close.
        finish()
        overridePendingTransition(R.anim.fade_in, R.anim.exit_to_bottom)
    }

    private fun onHashtagSuggestionsClickedSuccess() {
        // Does nothing, and sends no analytics, when there is no active account.
        val account = viewModel.accounts.activeAccount.value ?: return

        analyticsFactory.get().trackProfileView(profileType).send()

        // Access requires both isHashtagAllowed and a nonzero hashtagSuggestionCount. For example,
        // an allowed account with a count of 0 gets the upgrade sheet.
        val hasAccess = !(!account.isHashtagAllowed || account.hashtagSuggestionCount == 0)

        if (hasAccess) {
            val intent = Intent(this, HashtagSuggestionActivity::class.java)
            intent.putHashtagsProfileType(profileType)
            intent.putPostLocalId(viewModel.postLocalId)
            intent.putPostType(viewModel.postType)
            hashTagSuggestionIntentResult.launch(intent)
        } else if (!hasAccess) {
            // A null plan name is reported as an empty string.
            val accountType = account.planName ?: ""
            analyticsFactory.get()
                .trackAreaPlan(
                    UpgradePromptArea.HASHTAG_SUGGESTIONS.value,
                    accountType
                )
                .send()
            UpgradePlanAlertBottomSheet.show(
                supportFragmentManager,
                UpgradePlanAlertBottomSheet.UpgradePlanType.HASHTAG_SUGGESTIONS
            )
        }
    }

    private fun registerObserver() {
        viewModel.clearCaptionEvent.observe(this) {
            // Setting empty text also fires the text watcher, so the view model then receives an
            // empty input.
            viewBinding.etFirstComment.setText("")
        }

        viewModel.finishEvent.observe(this) {
            // Only a true value closes the screen.
            if (it) {
                onFinish()
            }
        }

        viewModel.subscriptionSuccess.observe(this) {
            // False means the check behind the suggestions button failed, so a retry message is
            // shown instead of opening anything.
            if (it) {
                onHashtagSuggestionsClickedSuccess()
            } else {
                SnackbarHelper.showSnackbarInView(
                    MessageDialogConfig(
                        message = getString(R.string.error_try_again)
                    ),
                    viewBinding.rootLayout
                )
            }
        }

        viewModel.captionText.distinct().observe(this) {
            it?.let {
                // setText fires the text watcher, which sends this same text back to
                // onInputChanged. The cursor is then placed at the end.
                editText.setText(it)
                editText.setSelection(editText.text?.length ?: 0)
            }
        }

        viewModel.characterCount.distinct().observe(this) {
            it?.let {
                // Fills the count and the 2200 limit into the warning text. The colour and icon
                // are chosen by the binding helpers from the same count.
                charCountTv.text = String.format(
                    getString(
                        R.string.instagram_caption_threshold_warning_text,
                        it,
                        2200
                    )
                )
                TextBindings.setCharacterCountColor(charCountTv, it)
                ImageBindings.setCharacterCountIcon(charCountIv, it)
            }
        }

        viewModel.hashtagCount.distinct().observe(this) {
            val count = it
            // Unlike the character counter, the count and the limit of 30 are passed to
            // String.format rather than to getString.
            hashTagCountTv.text = String.format(
                getString(
                    R.string.instagram_caption_threshold_warning_text
                ),
                it,
                30
            )
            TextBindings.setHashtagCountColor(hashTagCountTv, count)
            ImageBindings.setHashtagCountIcon(hashTagCountIv, count)
        }
    }

    private fun setupSavedUserTagsRecyclerView() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.apply {
            this.layoutManager = layoutManager
            this.addItemDecoration(
                DividerItemDecoration(this@FirstCommentActivity, layoutManager.orientation)
            )
            // setHasFixedSize tells the RecyclerView that item changes do not alter its own size.
            this.setHasFixedSize(true)
            // After this assignment the savedUserTagsAdapter getter returns this attached
            // instance, so the listener set below reaches the list on screen.
            this.adapter = savedUserTagsAdapter
        }
        savedUserTagsAdapter.setOnTagClickListener {
           AppLogger.log("Username input: $it")
            // A clicked tag is sent to the view model as input, the same path typed text takes;
            // the edit text itself is not changed here.
            viewModel.onInputChanged(it)
        }
    }
}
