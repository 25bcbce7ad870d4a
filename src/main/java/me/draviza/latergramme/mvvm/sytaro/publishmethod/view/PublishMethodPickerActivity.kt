/*
 * Lets the user choose between automatic and manual publishing for a post, and saves that choice
 * when the user leaves the screen. onCreate binds the views, sets up the toolbar and the LiveData
 * observers, and gives the device list its adapter. The loaded post then decides which option is
 * checked, the text on each option, and any blocker shown on the auto option. Choosing manual
 * shows the device list and asks the view model for devices, which reach the adapter through the
 * device-name observer. Back or the up arrow sends the checked state to the view model, and the
 * screen closes only when the view model reports the update is done.
 */
package me.draviza.latergramme.mvvm.sytaro.publishmethod.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.PublishMethodBinding
import app.tutorial.TutorialListener
import androidx.recyclerview.widget.DividerItemDecoration

import com.google.android.material.appbar.AppBarLayout
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.TikTokPost
import com.ralbelia.android.core.sytaro.data.model.PublishMethod
import com.ralbelia.android.core.sytaro.rules.AutoPublishBlocker

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.publishmethod.vm.DefaultPublishMethodViewModel

@AndroidEntryPoint
class PublishMethodPickerActivity : Hilt_PublishMethodPickerActivity(),
    TutorialListener {

    /**
     * Hilt injects this during super.onCreate, so it is ready before any click or link handler set
     * later in onCreate can run.
     */
    @Inject lateinit var navigator: PublishMethodNavigator

    /**
     * Scoped to this activity, so the loaded post and device list survive configuration changes.
     */
    private val viewModel: DefaultPublishMethodViewModel by viewModels()

    private lateinit var viewBinding: PublishMethodBinding

    private lateinit var appBarLayout: AppBarLayout

    private lateinit var toolbar: Toolbar
    private lateinit var buttonAuto: PublishMethodButton
    private lateinit var buttonManual: PublishMethodButton
    private lateinit var devicesHeader: TextView
    private lateinit var recyclerView: RecyclerView

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED; only RESULT_OK triggers the refresh, and a cancelled return leaves
     * the account state as it was.
     */
    private val autoPublishSettingIntentResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Refresh the account status once the user comes back
                viewModel.refreshAccount()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initView, which reads every view from it.
        viewBinding = PublishMethodBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // initView must run before setupToolbar and setupViewModel, since both use the lateinit
        // view fields and would throw UninitializedPropertyAccessException otherwise.
        initView()
        setupToolbar()
        setupViewModel()

        // The expand is posted to the clicked view's queue 300 ms later, so it runs after the
        // checked and visibility changes from publishMethodOnChange.
        buttonAuto.setOnClickListener { view ->
            publishMethodOnChange(PublishMethod.AutoPublish)
            // Expand the app bar layout after a short delay
            view.postDelayed({
                appBarLayout.setExpanded(true, true)
            }, 300)
        }
        buttonManual.setOnClickListener {
            publishMethodOnChange(PublishMethod.ManualPublish)
        }
        // Viewing the sheet opened here is reported back through onTutorialViewed, which sends a
        // tracking event to the view model.
        buttonManual.setLink(getString(R.string.content_manual_publish_learn_more)) {
            navigator.showTutorialSheet()
        }

        setupRecyclerView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow goes through onBackPressed, so both ways of leaving save the choice the
            // same way.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * super is not called, so the screen stays open until getUpdated emits true. A checked auto
     * button sends true, which saves auto publishing, and anything else sends false, which saves
     * manual publishing.
     */
    override fun onBackPressed() {
        val isAutoPublish = buttonAuto.isChecked
        viewModel.updatePublishMethod(isAutoPublish)
    }

    /**
     * Dismissals need no action; only views are tracked.
     */
    override fun onTutorialDismissed(tag: String) = Unit

    override fun onTutorialViewed(tag: String) {
        // Tags are matched as exact strings, and any other tag is ignored.
        when (tag) {
            "ManualPublishTutorialBottomSheet" -> viewModel.trackOtherEvent()
            "AutoPublishTutorialBottomSheet" -> viewModel.trackEvent()
        }
    }

    /**
     * A null blocker leaves the auto button unchanged.
     */
    private fun autoPublishBlockerOnChange(autoPublishBlocker: AutoPublishBlocker?) {
        if (autoPublishBlocker == null) {
            return
        }
        // The button is enabled only for None. For None no branch below matches, so the text and
        // cleared link from setOptionsText stay in place. For MultiPhoto, for example, the button
        // is disabled, its text is replaced and its link opens the carousel guide.
        buttonAuto.isEnabled = autoPublishBlocker is AutoPublishBlocker.None
        when {
            autoPublishBlocker is AutoPublishBlocker.MultiPhoto -> {
                buttonAuto.setContent(getString(R.string.content_auto_publish_blocker_multi_photo))
                buttonAuto.setLink(getString(R.string.action_auto_publish_blocker_multi_photo)) {
                    navigator.openCarouselGuide()
                }
            }
            autoPublishBlocker is AutoPublishBlocker.NotBusinessProfile -> {
                buttonAuto.setContent(getString(R.string.content_auto_publish_blocker_not_business))
                buttonAuto.setLink(getString(R.string.learn_more)) {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data =
                            Uri.parse("https://help.vendor.example/articles/enable-auto-publishing-for-instagram-and-tiktok")
                    }
                    startActivity(intent)
                }
            }
            autoPublishBlocker is AutoPublishBlocker.InvalidCredential -> {
                buttonAuto.setContent(getString(R.string.content_auto_publish_blocker_invalid_credential))
                buttonAuto.setLink(
                    getString(R.string.action_auto_publish_blocker_invalid_credential)
                ) {}
            }
            (autoPublishBlocker is AutoPublishBlocker.NotTikTokBusinessProfile) -> {
                buttonAuto.setContent(getString(R.string.content_auto_publish_blocker_not_tiktok_business))
                buttonAuto.setLink(getString(R.string.action_auto_publish_blocker_not_tiktok_business)) {
                    navigator.openTikTokBusinessGuide()
                }
            }
        }
    }


    /**
     * A null method is ignored. While the activity is finishing, for example after getUpdated has
     * called finish, the views are no longer updated.
     */
    private fun publishMethodOnChange(publishMethod: PublishMethod?) {
        if (publishMethod == null) {
            return
        }

        if (isFinishing) {
            return
        }

        when {
            publishMethod is PublishMethod.AutoPublish -> {
                buttonAuto.setChecked(true)
                buttonManual.setChecked(false)
                // INVISIBLE keeps the list's layout space, so switching options does not move the
                // content around it.
                devicesHeader.visibility = View.INVISIBLE
                recyclerView.visibility = View.INVISIBLE
            }
            publishMethod is PublishMethod.ManualPublish -> {
                buttonAuto.setChecked(false)
                buttonManual.setChecked(true)
                devicesHeader.visibility = View.VISIBLE
                recyclerView.visibility = View.VISIBLE
                // Devices are fetched again each time manual is selected, including when the post
                // first loads with manual publishing.
                viewModel.fetchDevices()
            }
        }
    }
    private fun devicesOnChange(devices: List<String>?) {
        if (devices == null) {
            return
        }

        // Replaces the adapter's whole item list with the latest names.
        getDevicesAdapter().items = devices
    }

    /**
     * The order matters: first the checked option, then setOptionsText, then the blocker.
     * setOptionsText resets the auto button's text and clears its link, so running it after the
     * blocker would erase the blocker message.
     */
    private fun onLocalPostFetched(post: Post) {
        when (post) {
            is TikTokPost -> publishMethodOnChange(
                if (post.isAutoPublish) {
                    PublishMethod.AutoPublish
                } else {
                    PublishMethod.ManualPublish
                }
            )
            is InstagramPost -> publishMethodOnChange(
                if (post.isAutoPublish) {
                    PublishMethod.AutoPublish
                } else {
                    PublishMethod.ManualPublish
                }
            )
            else -> {
                ExceptionHelper.log(IllegalStateException("Invalid Post Type $post"))
                finish()
            }
        }

        // Set the texts for the auto publish and manual publish options
        setOptionsText(post)

        // Show any auto publish blocker message for the user
        autoPublishBlockerOnChange(viewModel.getAutoPublishBlocker())
    }

    // region View

    private fun initView() {
        // The views are cached in lateinit fields so that later code does not need to go through
        // the binding.
        appBarLayout = viewBinding.appBarLayout
        toolbar = viewBinding.toolbar
        buttonAuto = viewBinding.autoPublishButton
        buttonManual = viewBinding.manualPublishButton
        devicesHeader = viewBinding.devicesHeader
        recyclerView = viewBinding.devicesRecyclerView
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        // Shows the up arrow that onOptionsItemSelected receives as android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupViewModel() {
        // Each observer is bound to this activity's lifecycle. The post observer skips null
        // values, and the update observer finishes only on true.
        viewModel.getMutableDeviceNames().observe(this, { devices -> devicesOnChange(devices) })
        viewModel.getPost().observe(this, { post -> post?.let { onLocalPostFetched(it) } })
        viewModel.getUpdated().observe(this, { isFinish -> if (isFinish) finish() })
    }

    /**
     * For an InstagramPost only the auto option is changed, so the manual button keeps its layout
     * text and link.
     */
    private fun setOptionsText(post: Post) {
        when (post) {
            is TikTokPost -> {
                // Auto publish option
                buttonAuto.setContent(getString(R.string.content_auto_publish_tiktok))
                buttonAuto.setLink(null)

                // Manual publish option
                buttonManual.setContent(getString(R.string.content_manual_publish_tiktok))
                // The link label reuses the not-TikTok-business action string, but it opens the
                // scheduling guide.
                buttonManual.setLink(getString(R.string.action_auto_publish_blocker_not_tiktok_business)) {
                    navigator.openTikTokSchedulingGuide()
                }
            }
            is InstagramPost -> {
                // Auto publish option
                buttonAuto.setContent(getString(R.string.content_auto_publish))
                buttonAuto.setLink(null)
            }
            else -> {
                ExceptionHelper.log(IllegalStateException("Invalid Post Type $post"))
                finish()
            }
        }
    }

    // endregion

    // region RecyclerView

    private fun getDevicesAdapter(): PublishMethodAdapter {
        // Returns the attached adapter when it is a PublishMethodAdapter. On the first call, from
        // setupRecyclerView, nothing is attached yet, so a new adapter is created and attached
        // there.
        return when (val adapter = recyclerView.adapter) {
            is PublishMethodAdapter -> adapter
            else -> PublishMethodAdapter()
        }
    }

    private fun setupRecyclerView() {
        // Set layout manager.
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager

        // Set decoration.
        val dividerItemDecoration = DividerItemDecoration(this, linearLayoutManager.orientation)

        // The custom divider is used only if the drawable resolves; otherwise the decoration keeps
        // its default divider.
        ContextCompat.getDrawable(this, R.drawable.device_list_divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }

        recyclerView.addItemDecoration(dividerItemDecoration)

        // Set data.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = getDevicesAdapter()
    }

    // endregion
}
