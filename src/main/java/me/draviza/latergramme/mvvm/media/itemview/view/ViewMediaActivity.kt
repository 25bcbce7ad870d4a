/*
 * Shows one media item with a toolbar menu to delete it, edit its note, labels or alt text, save
 * it to the camera roll, or edit the image. The shown media comes from
 * DefaultViewMediaItemVM.mediaMutable and is drawn by handleMedia. Two local broadcast receivers
 * push updated copies back into that view model. Deleting sends "delete-media" and
 * "status-message" broadcasts and then closes the screen. Editing the image renders the loaded
 * drawable to a PNG in a cache folder and passes it to the drawing editor. The edited result is
 * copied to a JPG, uploaded through MediaUploadViewModel, and the activity finishes; initView must
 * run before registerObservers because the observers use the views it stores.
 */
package me.draviza.latergramme.mvvm.media.itemview.view

import android.app.AlertDialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsEventFactory
import banner.BannerContent
import app.binding.ViewMediaBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import bundles.BundleMediaParser
import com.ralbelia.android.core.constants.MessageStatus
import dagger.Lazy
import app.drawing.DrawingContract
import app.editor.DrawingMedia
import app.editor.DrawingResult
import images.PostImageLoader
import logging.AppLogger
import com.kbeanie.multipicker.api.entity.ChosenImage
import app.network.gson.ProgressDialogHelper
import app.network.gson.putIsAutoPublish
import app.network.gson.putMediaIdStringList
import app.network.gson.putPostType
import permission.PermissionRequest
import app.receivers.MediaEventReceiver
import app.receivers.SimpleMediaReceiver
import app.snackbar.SnackbarHelper
import app.ui.state.UiState
import app.upload.filter.UploadConfig
import app.utils.hide
import app.utils.show
import app.widget.PressFeedback
import com.google.android.material.snackbar.Snackbar
import com.ralbelia.android.core.account.AccountDiskCache
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.post.PostType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.vm.DefaultMainActivityVM
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import me.draviza.latergramme.mvvm.dialogs.ConfirmDeleteDialog
import me.draviza.latergramme.mvvm.media.itemview.vm.DefaultSaveToCameraRollViewModel
import me.draviza.latergramme.mvvm.media.itemview.vm.DefaultViewMediaItemVM
import me.draviza.latergramme.mvvm.media.upload.MediaUploadViewModel
import me.draviza.latergramme.mvvm.mediaAltText.MediaAltTextActivity
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraViewPagerActivity
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import javax.inject.Inject
import media.navigation.MediaNavigator

/**
 * Implements ConfirmDeleteDialog.CallbackProvider by returning confirmDeleteCallback, so
 * confirming the dialog deletes the current media.
 */
@AndroidEntryPoint
class ViewMediaActivity :
    Hilt_ViewMediaActivity(),
    ConfirmDeleteDialog.CallbackProvider {
    @Inject
    lateinit var analyticsFactory: Lazy<AnalyticsEventFactory>

    @Inject
    lateinit var accountDiskCache: AccountDiskCache

    /**
     * Opens the note, labels, scheduled-for and video screens, each for the active group and
     * current media.
     */
    @Inject
    lateinit var navigation: MediaNavigator

    /**
     * Created on the first true onboarding signal around createPostButton. It is pressed while
     * onboarding is needed, and released when it is not or when the activity stops.
     */
    private var createPostHighlight: PressFeedback? = null
    private lateinit var binding: ViewMediaBinding

    /**
     * Holds the launch extras, or the saved state when there are no extras; it can be read from
     * outside but is set only in onCreate.
     */
    var defaultArgs: Bundle? = null
        private set

    /**
     * The editor copy in onActionEditImage is taken from this view's current drawable, so an image
     * must already be loaded.
     */
    private val imageViewMedia by lazy { findViewById<ImageView>(R.id.imageview_media) }
    /**
     * Set by initProgressDialog; dismissed when a download reaches Idle and again in onDestroy.
     */
    private var downloadAlertDialog: AlertDialog? = null
    /**
     * Only initProgressDialog assigns this, so Progress and Fraction states must come after a
     * Visible state.
     */
    private lateinit var progressDialogUtil: ProgressDialogHelper
    /**
     * Cache subfolder "eid", set in onCreate; it holds the temporary PNG sent to the editor and
     * the JPG copy of its result.
     */
    private lateinit var editImageDirectory: File
    private val viewModel: DefaultViewMediaItemVM by viewModels()
    private val saveToCameraRollViewModel: DefaultSaveToCameraRollViewModel by viewModels()
    internal val mainActivityVm: DefaultMainActivityVM by viewModels()
    internal val uploadViewModel: MediaUploadViewModel by viewModels()

    /**
     * A result with a content uri goes to processEditedImage. Otherwise a "not edited" toast is
     * shown, and if an error is attached, a second toast follows and the message and throwable are
     * logged.
     */
    val photoEditorResult = registerForActivityResult(DrawingContract()) { result ->
        when {
            result.hasContentUri() -> {
                processEditedImage(result)
            }

            // Covers both a cancelled edit and a failed one; only a non-null error adds the
            // failure toast and logging.
            !result.hasContentUri() -> {
                Toast.makeText(
                    this@ViewMediaActivity,
                    getString(R.string.image_not_edited),
                    Toast.LENGTH_SHORT,
                ).show()
                val cancelled = result.error
                cancelled?.let {
                    Toast.makeText(
                        this@ViewMediaActivity,
                        getString(R.string.failed_getting_edited_image),
                        Toast.LENGTH_SHORT,
                    ).show()
                    AppLogger.logError("Error getting edited image. " + cancelled.message)
                    AppLogger.logThrowable(it.getThrowable())
                    it.getThrowable()?.let { thr ->
                        ExceptionHelper.log(thr)
                    }
                }
            }
        }
    }

    /**
     * Both receivers only swap the shown media for the copy they receive, which redraws it through
     * the mediaMutable observer.
     */
    private val mediaNoteUpdatedReceiver = object : MediaEventReceiver() {
        override fun onMediaReceived(media: Media) {
            viewModel.setMedia(media)
        }
    }

    private val mediaLabelsUpdatedReceiver = object : SimpleMediaReceiver() {
        override fun onMediaReceived(media: Media) {
            viewModel.setMedia(media)
        }
    }

    /**
     * Ignores results that are not RESULT_OK or that carry no data. If the composer returns
     * IS_AUTO_PUBLISH=true, this activity finishes with RESULT_OK and an intent set by
     * putIsAutoPublish(true). A missing extra counts as false.
     */
    private val startPostComposerIntentResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val resultData = result.data ?: return@registerForActivityResult
        val autoPublish = resultData.getBooleanExtra("IS_AUTO_PUBLISH", false)
        val intent = Intent()
        intent.putIsAutoPublish(autoPublish)
        setResult(RESULT_OK, intent)
        finish()
    }
    /**
     * Starts as false and is set once in onCreate from the launch or saved arguments.
     */
    private val isTikTokCreateEnabled = MutableLiveData<Boolean>(false)
    /**
     * The dialog's confirmation only asks the view model to delete; the outcome arrives later
     * through mediaDeletedMutable.
     */
    private val confirmDeleteCallback =
        object : ConfirmDeleteDialog.Callback {
            override fun onConfirmed() {
                viewModel.deleteMedia()
            }
        }

    override fun getConfirmDeleteCallback(): ConfirmDeleteDialog.Callback = confirmDeleteCallback

    /**
     * Shows the "alt text saved" snackbar only on RESULT_OK; any other result does nothing.
     */
    private val startMediaAltTextResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val message = getString(R.string.alt_text_saved)
            val config = BannerContent.MessageDialogConfig(message)
            SnackbarHelper.showSnackbarInActivity(config, this)
        }
    }
    /**
     * Lazy, so getString runs only once the activity has resources, not while fields are
     * initialised.
     */
    private val strStoragePermissionRationale by lazy {
        getString(R.string.allow_storage_permission_message)
    }
    private val strButtonLabelOk by lazy { getString(R.string.button_title_ok) }
    /**
     * Used for the first check. Granting starts the download, a rationale case shows a banner
     * whose OK asks again, and a denial shows the rationale as a snackbar.
     */
    private val ensurePermissionCallback = PermissionRequest(
        onGranted = { downloadMediaToCameraRoll() },
        onShowRationale = { showPermissionRationale() },
        onDenied = {
            val config = BannerContent.MessageDialogConfig(strStoragePermissionRationale)
            SnackbarHelper.showSnackbarInActivity(config, this)
        },
    )
    /**
     * Used only from the rationale banner's OK button; it passes no rationale handler.
     */
    private val requestPermissionCallback = PermissionRequest(
        onGranted = { downloadMediaToCameraRoll() },
        onDenied = {
            val config = BannerContent.MessageDialogConfig(strStoragePermissionRationale)
            SnackbarHelper.showSnackbarInActivity(config, this)
        },
    )

    /**
     * Only request code 1500 is handled; its result goes to handleActivityLabelIntent, and all
     * other codes are ignored.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1500 -> {
                handleActivityLabelIntent(
                    resultCode,
                    data,
                )
            }
        }
    }

    /**
     * Called once from onCreate after initView. LiveData observers run only while the activity is
     * at least started.
     */
    private fun registerObservers() {
        // These receivers are registered on LocalBroadcastManager and removed again in onDestroy. Both
        // just replace the shown media with the updated copy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                mediaNoteUpdatedReceiver,
                IntentFilter("media-note-updated"),
            )

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                mediaLabelsUpdatedReceiver,
                IntentFilter("media-label-updated"),
            )

        // A null media value is skipped; each non-null value reloads the image and the note.
        viewModel.mediaMutable.observe(this) { media ->
            handleMedia(media ?: return@observe)
        }

        saveToCameraRollViewModel.status.observe(this) {
            handleDownloadStatus(it)
        }

        // Order matters: the deleted media is broadcast first, then the status message, and only
        // then does the activity close.
        viewModel.mediaDeletedMutable.observe(this) { media ->
            broadcastDeleteMedia(media ?: return@observe)
            broadcastDeletedMediaStatus()

            finish()
        }

        // handleLoadingState treats null the same as false.
        viewModel.loadingMutable.observe(this) { loading ->
            handleLoadingState(loading)
        }

        // A null state falls to the empty branch and leaves the highlight unchanged.
        viewModel.onBoardingNeeded.observe(this) { state ->
            when (state) {
                true -> {
                    if (createPostHighlight == null) {
                        createPostHighlight = PressFeedback(createPostButton)
                    }
                    createPostHighlight?.press()
                }

                false -> {
                    createPostHighlight?.release()
                }

                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()

        // Launch extras take precedence over saved state. The TikTok flag falls back to false
        // when neither holds it.
        defaultArgs =
            intent.extras
                ?: savedInstanceState

        // Bundle.getBoolean already returns false for a missing key, so the elvis only applies
        // when defaultArgs itself is null.
        setIsTikTokCreateEnabled(defaultArgs?.getBoolean("tiktok_create_posts_enabled") ?: false)

        // The menu is built from viewModel.currentMedia; if that is null here,
        // inflateMenuInToolbar returns without adding a menu.
        initActionBar()
        registerObservers()
        // The folder is not created here; onActionEditImage calls mkdirs before writing to it.
        editImageDirectory = cacheDir.resolve("eid")

        // prepareDraft runs on every click, and the composer opens only when it returns true and
        // the flag holds a value.
        createPostButton.setOnClickListener {
            val prepared = viewModel.prepareDraft()
            when {
                isTikTokCreateEnabled.value != null && prepared -> {
                    onStartTelroTraActivity(viewModel.currentMedia)
                }

                else -> {}
            }
        }
    }

    /**
     * Both null and false hide the overlay; only true shows it.
     */
    private fun handleLoadingState(loading: Boolean?) {
        progressBarOverlay.isVisible = loading == true
    }

    /**
     * BundleMediaParser writes the media into a fresh bundle, so listeners for "delete-media" on
     * the local broadcast manager can read it back.
     */
    private fun broadcastDeleteMedia(media: Media) {
        val intent = Intent("delete-media")
        val bundle = Bundle()
        BundleMediaParser(bundle).putMedia(media)
        intent.putExtras(bundle)

        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(intent)
    }

    private fun broadcastDeletedMediaStatus() {
        val intent = Intent("status-message")
        intent.putExtra("status_code", MessageStatus.MEDIA_DELETED)

        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(intent)
    }

    /**
     * Results that are not RESULT_OK are dropped. Missing extras become Bundle.EMPTY, so
     * enqueueBulkLabelWork always gets a non-null bundle.
     */
    private fun handleActivityLabelIntent(
        resultCode: Int,
        data: Intent?,
    ) {
        if (resultCode != RESULT_OK) return

        val args =
            data?.extras
                ?: Bundle.EMPTY

        viewModel.enqueueBulkLabelWork(args)
    }

    /**
     * Videos get a tap handler and the play icon. Only non-video media update the note area, so
     * for a video the note frame keeps its previous visibility.
     */
    private fun handleMedia(media: Media) {
        PostImageLoader.load(this, binding.imageviewMedia, media)

        if (media.isVideo) {
            setImageViewMediaClickListener()
            binding.playVideoIcon.show()
        } else {
            binding.playVideoIcon.hide()
            displayNoteText(media)
        }
    }

    /**
     * A null, empty or whitespace-only caption, such as "  ", hides the frame. INVISIBLE keeps its
     * layout space.
     */
    private fun displayNoteText(media: Media) {
        if (media.defaultCaption.isNullOrBlank()) {
            binding.frameLayoutMediaNote.visibility = View.INVISIBLE
        } else {
            binding.textviewMediaNote.text = media.defaultCaption
            binding.frameLayoutMediaNote.visibility = View.VISIBLE
        }
    }

    /**
     * Visible opens a new dialog, Progress and Fraction update it, Idle closes it and reports
     * success, and Failure shows a retry banner. Null and any other state are ignored.
     */
    private fun handleDownloadStatus(state: UiState?) {
        when (state) {
            is UiState.Visible -> {
                initProgressDialog()
            }

            is UiState.Progress -> {
                updateDialogProgress(state.progress)
            }

            is UiState.Fraction -> {
                // For example, oneOf 2 and total 5 format download_status_message with the numbers
                // 2 and 5.
                updateDialogMessage(state.oneOf, state.total)
            }

            is UiState.Idle -> {
                downloadAlertDialog?.dismiss()
                showDownloadCompletedMessage()
            }

            is UiState.Failure -> {
                showDownloadFailedMessage()
            }

            else -> {}
        }
    }

    /**
     * The menu depends on rawPostIdsCount. A count of 3 inflates the counted menu and shows "3" on
     * its scheduled-for action, while 0 inflates the plain menu. The alt text item reads "add"
     * when alt text is blank and "edit" otherwise.
     */
    private fun inflateMenuInToolbar() {
        val currentMedia = viewModel.currentMedia ?: return

        val postId = currentMedia.rawPostIdsCount()
        if (postId > 0) {
            binding.toolbar.inflateMenu(R.menu.view_media_menu_with_count)
            setUpMediaScheduleForMenu(binding.toolbar.menu)
        } else {
            binding.toolbar.inflateMenu(R.menu.view_media_menu)
        }

        val menu = binding.toolbar.menu
        if (currentMedia.altText.isNullOrBlank()) {
            menu.findItem(R.id.action_edit_alt_text).title = getString(R.string.menu_title_add_alt_text)
        } else {
            menu.findItem(R.id.action_edit_alt_text).title = getString(R.string.menu_title_edit_alt_text)
        }

        // Each known id returns true to mark the click as handled; unknown ids return false.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item?.itemId) {
                R.id.action_delete -> {
                    ConfirmDeleteDialog.show(
                        this,
                        getString(R.string.delete_media_dialog_title),
                    )
                    true
                }

                R.id.action_edit_note -> {
                    onActionEditNote()
                    true
                }

                R.id.action_edit_alt_text -> {
                    onActionEditAltText()
                    true
                }

                R.id.action_labels -> {
                    onActionLabels()
                    true
                }

                R.id.action_download -> {
                    requestStoragePermissionAndDownload()
                    true
                }

                R.id.action_edit_image -> {
                    onActionEditImage()
                    true
                }

                else -> {
                    false
                }
            }
        }
    }

    private fun initActionBar() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        inflateMenuInToolbar()
    }

    /**
     * Every Visible state builds a new helper and dialog. The title defaults to the downloading
     * message, and max is passed on as given, null by default. Cancel stops the view model's
     * downloads and closes the dialog.
     */
    private fun initProgressDialog(
        title: String? = null,
        max: Int? = null,
    ) {
        progressDialogUtil = ProgressDialogHelper(this)
        val dialog =
            progressDialogUtil.createDialog(
                title ?: getString(R.string.downloading_message),
                max,
            )
        dialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            getString(R.string.cancel_button_title),
        ) { _, _ ->
            saveToCameraRollViewModel.stopDownloads()
            dialog.dismiss()
        }
        dialog.show()
        downloadAlertDialog = dialog
    }

    /**
     * Stores the two views in lateinit fields; this must happen before the observers or the create
     * button listener use them.
     */
    private fun initView() {
        createPostButton = binding.buttonCreatePost
        progressBarOverlay = binding.activityViewProgressBar.root
    }

    /**
     * The alt text screen gets a one-element long array under "media_id_list". Nothing happens
     * when no media is loaded.
     */
    private fun onActionEditAltText() {
        val mediaId = viewModel.mediaMutable.value?.id ?: return
        val mediaIds = longArrayOf(mediaId.toLong())

        val intent = Intent(this, MediaAltTextActivity::class.java)
        intent.putExtra("media_id_list", mediaIds)
        startMediaAltTextResult.launch(intent)
    }

    private lateinit var progressBarOverlay: View
    private lateinit var createPostButton: Button

    /**
     * Needs media with height and width strings that parse as integers, plus a loaded drawable; if
     * any is missing it returns before showing the overlay. On the IO dispatcher, the drawable is
     * drawn to an ARGB_8888 bitmap at those sizes and written as PNG to a temp file named from the
     * media id followed by "__".
     */
    private fun onActionEditImage() {
        val media: Media = viewModel.mediaMutable.value ?: return
        val height: String = media.height ?: return
        val width: String = media.width ?: return
        val drawable = imageViewMedia.drawable ?: return
        binding.activityViewProgressBar.root.show()

        lifecycleScope.launch(Dispatchers.IO) {
            editImageDirectory.mkdirs()
            var fileCopy = File.createTempFile(media.id.toString() + "__", ".png", editImageDirectory)
            val copyStream = FileOutputStream(fileCopy)
            copyStream.use { out ->
                drawable
                    .toBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 0, out)
            }
            // The overlay and the activity result launcher are used from the main thread, so the
            // editor is started there.
            launch(Dispatchers.Main) {
                binding.activityViewProgressBar.root.hide()
                photoEditorResult.launch(DrawingMedia(fileCopy.absolutePath))
            }
        }
    }

    /**
     * Needs both the active group and the media; if either is null, nothing happens.
     */
    private fun onActionEditNote() {
        val group = viewModel.activeGroup.value ?: return
        val media = viewModel.mediaMutable.value ?: return
        navigation.openMediaNote(group, media)
    }

    private fun onActionLabels() {
        val group = viewModel.activeGroup.value ?: return
        val media = viewModel.mediaMutable.value ?: return
        navigation.openLabels(group, media)
    }

    /**
     * Records the media action, then opens TelroTraViewPagerActivity with a single-id list and
     * PostType.NONE. Its result is handled by startPostComposerIntentResult.
     */
    private fun onStartTelroTraActivity(media: Media?) {
        val id =
            media?.id ?: return

        val mediaIds =
            listOf(id)
        viewModel.trackMediaAction()

        val args = Intent(this, TelroTraViewPagerActivity::class.java)
        args.putMediaIdStringList(mediaIds)
        args.putPostType(PostType.NONE)
        startPostComposerIntentResult.launch(args)
    }

    /**
     * A null result or a null content uri shows a toast and returns. Otherwise the content is
     * copied on IO to a JPG named from the current time. On the main thread it becomes a
     * ChosenImage upload for the current account and group, and the activity finishes.
     */
    private fun processEditedImage(result: DrawingResult?) {
        if (result == null) {
            Toast.makeText(
                this@ViewMediaActivity,
                getString(R.string.image_not_edited),
                Toast.LENGTH_SHORT,
            ).show()
            return
        }
        ExceptionHelper.logMessage("Received image from editor: " + result.contentUri)
        Toast.makeText(this@ViewMediaActivity, getString(R.string.uploading_image), Toast.LENGTH_LONG).show()
        result.contentUri?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                val inputStream = contentResolver.openInputStream(Uri.parse(it))
                val fileCopy = File.createTempFile(System.currentTimeMillis().toString(), ".jpg", editImageDirectory)
                val newFileStream = FileOutputStream(fileCopy)
                // If openInputStream returns null, the inner use block is skipped and the copy
                // stays an empty file.
                newFileStream.use { out -> inputStream?.use { input -> input.copyTo(out) } }

                withContext(Dispatchers.Main) {
                    // Without an account or group, the upload is skipped and the activity stays
                    // open.
                    val account = mainActivityVm.getAccount() ?: return@withContext
                    val group = mainActivityVm.getGroup() ?: return@withContext
                    val uploadImage = ChosenImage()
                    uploadImage.originalPath = fileCopy.absolutePath
                    uploadImage.queryUri = Uri.fromFile(fileCopy).toString()
                    uploadImage.type = "image"
                    uploadImage.directoryType = Environment.DIRECTORY_PICTURES
                    uploadImage.extension = ".jpg"
                    uploadViewModel.setUploadConfig(UploadConfig.create(account, group))
                    // The image goes in the first list and the other two lists are empty. The
                    // returned params are nullable and started only when present.
                    val postTaskParams = uploadViewModel.startUpload(listOf(uploadImage), emptyList(), emptyList())
                    postTaskParams?.startUpload()
                    finish()
                }
            }
        } ?: run {
            Toast.makeText(
                this@ViewMediaActivity,
                getString(R.string.failed_getting_edited_image),
                Toast.LENGTH_SHORT,
            ).show()
            ExceptionHelper.log(Throwable(result.toString()))
        }
    }

    /**
     * Does nothing when PermissionFragment.getFragmentFrom returns null. Otherwise the outcome
     * goes to ensurePermissionCallback.
     */
    private fun requestStoragePermissionAndDownload() {
        val permissionFragment = PermissionFragment.getFragmentFrom(this)
        permissionFragment?.checkAndRequest(
            PermissionFragment.storagePermissions,
            ensurePermissionCallback,
        )
    }

    /**
     * Progress and completion come back through saveToCameraRollViewModel.status to
     * handleDownloadStatus.
     */
    private fun downloadMediaToCameraRoll() {
        val media = viewModel.mediaMutable.value ?: return
        saveToCameraRollViewModel.saveToCameraRoll(media)
    }

    /**
     * The dialog is closed and both receivers are unregistered before super.onDestroy, matching
     * their registration in registerObservers.
     */
    override fun onDestroy() {
        downloadAlertDialog?.dismiss()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mediaNoteUpdatedReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mediaLabelsUpdatedReceiver)
        super.onDestroy()
    }

    /**
     * Handles the same action ids as the toolbar listener except alt text, plus home, which goes
     * back. It always returns what super reports.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.action_edit_note -> {
                onActionEditNote()
            }

            R.id.action_labels -> {
                onActionLabels()
            }

            R.id.action_delete -> {
                ConfirmDeleteDialog.show(
                    this,
                    getString(R.string.delete_media_dialog_title),
                )
            }

            R.id.action_download -> {
                requestStoragePermissionAndDownload()
            }

            R.id.action_edit_image -> {
                onActionEditImage()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The scheduled-for button opens the schedule screen only when both the active group and the
     * media are set.
     */
    private fun setImageViewScheduledForListener(scheduledImageButton: ImageButton) {
        scheduledImageButton.setOnClickListener {
            val group = viewModel.activeGroup.value ?: return@setOnClickListener
            val media = viewModel.mediaMutable.value ?: return@setOnClickListener
            navigation.openScheduledFor(group, media)
        }
    }

    /**
     * The action view must be a RelativeLayout, or the cast throws. The post count is formatted
     * with the default locale, so 4 shows as "4" in that locale's digits.
     */
    private fun setUpMediaScheduleForMenu(menu: Menu) {
        val media = viewModel.currentMedia ?: return
        val actionView =
            menu.findItem(R.id.action_scheduled_for)
                .actionView as RelativeLayout
        val scheduledForImageButton = actionView.findViewById<ImageButton>(R.id.imagebutton_scheduled_for)
        val scheduledFor = actionView.findViewById<TextView>(R.id.textview_media_count)
        val postCount = media.rawPostIdsCount()
        val text = String.format(Locale.getDefault(), "%d", postCount)
        scheduledFor.text = text
        setImageViewScheduledForListener(scheduledImageButton = scheduledForImageButton)
    }

    private fun showDownloadCompletedMessage() {
        val message = getString(R.string.message_saved_to_camera_roll)
        val config = BannerContent.MessageDialogConfig(message)
        SnackbarHelper.showSnackbarInActivity(config, this)
    }

    /**
     * The retry button runs the whole permission check again, and a download follows if access is
     * granted.
     */
    private fun showDownloadFailedMessage() {
        val message = getString(R.string.download_failed_message)
        val buttonLabel = getString(R.string.button_title_retry)
        val onClick =
            View.OnClickListener {
                requestStoragePermissionAndDownload()
            }
        val config = BannerContent.ActionBanner(message, buttonLabel, onClick)
        SnackbarHelper.showSnackbarInActivity(config, this)
    }

    /**
     * The banner stays until acted on. Its OK asks for storage access directly and passes
     * requestPermissionCallback.
     */
    private fun showPermissionRationale() {
        val onClick =
            View.OnClickListener {
                PermissionFragment.getFragmentFrom(this)?.requestPermissionsFor(
                    PermissionFragment.storagePermissions,
                    requestPermissionCallback,
                )
            }

        val config =
            BannerContent.ActionBanner(
                message = strStoragePermissionRationale,
                actionLabel = strButtonLabelOk,
                onAction = onClick,
                duration = Snackbar.LENGTH_INDEFINITE,
            )
        SnackbarHelper.showSnackbarInActivity(config, this)
    }

    /**
     * A tap does something only when currentMedia has a videoUrl, which is handed to the video
     * screen.
     */
    private fun setImageViewMediaClickListener() {
        binding.imageviewMedia.setOnClickListener {
            val media = viewModel.currentMedia ?: return@setOnClickListener
            val url = media.videoUrl ?: return@setOnClickListener

            navigation.openVideo(url = url)
        }
    }

    private fun updateDialogMessage(
        oneOf: Int,
        total: Int,
    ) {
        val message = getString(R.string.download_status_message, oneOf, total)
        progressDialogUtil.setMessage(message)
    }

    /**
     * Forwards the progress value as given to the helper created by initProgressDialog.
     */
    private fun updateDialogProgress(progress: Int) {
        progressDialogUtil.setProgress(progress)
    }

    private fun setIsTikTokCreateEnabled(enabled: Boolean) {
        isTikTokCreateEnabled.value = enabled
    }

    /**
     * Releases the onboarding highlight whenever the activity leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        createPostHighlight?.release()
    }
}
