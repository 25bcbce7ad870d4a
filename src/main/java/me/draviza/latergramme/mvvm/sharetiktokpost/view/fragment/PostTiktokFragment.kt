/*
 * Shows one scheduled TikTok post and guides the user through posting it by hand. The post comes
 * from the activity-scoped PostTiktokVM and the display name from ShareActivityVM. Both are
 * observed with the view lifecycle and written into views cached by bindViews. Tapping share
 * either offers to find the target app when it is missing, or it confirms the account, requests
 * storage permission through PermissionFragment and downloads every media item in one queue. After
 * the download it copies a short caption to the clipboard and hands the downloaded file to
 * VideoShareLauncher before the post is queued to be marked as posted. The progress dialog and its
 * helper are shared between the download callbacks and the cancel button.
 */
package me.draviza.latergramme.mvvm.sharetiktokpost.view.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics.events.PublishableEventBase
import app.binding.FragmentPostTiktokBinding
import app.network.gson.ExternalNavigator
import app.network.gson.ProgressDialogHelper
import app.publishing.progress.PublishableTracker
import app.snackbar.SnackbarHelper
import app.utils.DisplayUtils
import banner.BannerContent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.ralbelia.android.core.post.domain.model.Video
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.presentables.asDomainModel
import com.ralbelia.android.core.utils.asDisplayedDateTime
import dagger.hilt.android.AndroidEntryPoint
import permission.PermissionRequest
import org.parceler.Parcels
import me.draviza.latergramme.R
import me.draviza.latergramme.activities.ShareActivityVM
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import me.draviza.latergramme.mvvm.sharetiktokpost.view.activity.ShareTiktokPostActivity
import me.draviza.latergramme.mvvm.sharetiktokpost.vm.PostTiktokVM
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.BaseDownloadTask
import images.PostImageLoader
import publish.ClipboardCopier
import publish.DownloadManager
import publish.VideoShareLauncher
import publish.getClipboardManager
import publish.isAnyTargetAppInstalled
import java.lang.ref.WeakReference

@AndroidEntryPoint
class PostTiktokFragment: Hilt_PostTiktokFragment() {

    /**
     * These view fields are set in bindViews from onViewCreated; reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var displayNameView: TextView

    private lateinit var scheduledTimeView: TextView

    private lateinit var itemNumberView: TextView

    private lateinit var captionView: TextView

    private lateinit var captionHeaderView: TextView

    private lateinit var imageView: ImageView

    /**
     * Scoped to the activity, so the post loaded there is the same one this fragment binds and
     * downloads.
     */
    private val postVM: PostTiktokVM by activityViewModels()

    /**
     * Scoped to this fragment; it fetches the profile for the bound post and publishes the display
     * name observed below.
     */
    private val shareVM: ShareActivityVM by viewModels()

    private lateinit var binding: FragmentPostTiktokBinding

    /**
     * Holds the latest progress dialog so the download callbacks can dismiss it; it stays null
     * until the first download, and each showDownloadProgress call replaces it.
     */
    var dialog: AlertDialog? = null

    /**
     * Replaced on every download; updateDownloadProgress writes percentages into the dialog that
     * this helper created.
     */
    private lateinit var progressDialogHelper: ProgressDialogHelper

    /**
     * Observers are registered in onViewCreated with the view's lifecycle, so each newly bound
     * view receives the current values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = FragmentPostTiktokBinding.inflate(
            inflater,
            container,
            false
        )
        // The listener reads the post from postVM when tapped, so it does not depend on the cached
        // views bound later.
        this.binding.shareButton.setOnClickListener { this.onShareClicked(it) }
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews must run before the observers, because an observer fires at once with any
        // existing value and writes into the cached views.
        bindViews()
        this.observePublishable()
        this.observeDisplayName()
    }

    private fun bindViews() {
        this.imageView = binding.tiktokImage
        this.captionView = binding.captionDetailsText
        this.scheduledTimeView = binding.scheduledTimeText
        this.displayNameView = binding.displayNameText
        this.itemNumberView = binding.itemNumberText
        this.captionHeaderView = binding.captionHeaderText
    }

    private fun showDownloadProgress(shouldShow: Boolean) {
        // A fresh helper and dialog are built on every call; the cancel button stops all queued
        // downloads through DownloadManager and then closes the dialog.
        progressDialogHelper = ProgressDialogHelper(requireActivity())
        val dialog = progressDialogHelper.createDialog(getString(R.string.downloading_message), null)
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel_button_title)) { _, _  ->
            DownloadManager.cancelAll()
            dialog.dismiss()
        }
        // With shouldShow false the dialog is still created and stored, just not shown.
        if (shouldShow) {
            dialog.show()
        }
        this@PostTiktokFragment.dialog = dialog
    }

    /**
     * Passes downloadPost, the action-banner rationale and the plain rationale message, in that
     * order; settingsPermissionRequest below passes null in place of the banner.
     */
    private val downloadPermissionRequest = PermissionRequest(
    ::downloadPost, ::showStoragePermissionRationale, ::showStorageRationaleMessage)

    /**
     * Lazy because getString needs an attached context, which a field initializer run at
     * construction would not have.
     */
    private val storagePermissionRationale by lazy {
        getString(R.string.allow_storage_permission_message)
    }

    private val buttonTitleOk by lazy {
        getString(R.string.button_title_ok)
    }

    private fun showStorageRationaleMessage() {
        // Returns early when detached, since requireActivity below would throw.
        activity ?: return
        SnackbarHelper.showSnackbarInActivity(BannerContent.MessageDialogConfig(storagePermissionRationale), requireActivity())
    }

    private fun showStoragePermissionRationale() {
        activity ?: return
        // LENGTH_INDEFINITE keeps the banner up until the user taps OK, which starts a second
        // permission request.
        SnackbarHelper.showSnackbarInActivity(BannerContent.ActionBanner(storagePermissionRationale,
            buttonTitleOk, { onRequestStoragePermission(it) }, Snackbar.LENGTH_INDEFINITE), requireActivity())
    }

    private fun onRequestStoragePermission(it: View) {
        // A grant here still ends in downloadPost, because settingsPermissionRequest carries it as
        // its first callback.
        PermissionFragment.getFragmentFrom(requireActivity())?.requestPermissionsFor(PermissionFragment.storagePermissions, settingsPermissionRequest)
    }


    private val settingsPermissionRequest = PermissionRequest(::downloadPost, null, ::showStorageRationaleMessage)

    /**
     * Shared no-op click handler; the dialog still closes itself when its button is pressed.
     */
    private val doNothing = { _: DialogInterface, _: Int -> }

    private fun onShareClicked(it: View) {
        val ctx = this@PostTiktokFragment.context ?: return
        // When a target app is installed, nothing happens unless the post is loaded and has a
        // socialProfileId.
        if (isAnyTargetAppInstalled(ctx)) {
            postVM.getPost().value?.let { post ->
                post.socialProfileId?.toInt()?.let { profileId ->
                    val m = postVM.getSocialProfile(profileId)?.nickname.orEmpty().let {
                        String.format(getString(R.string.tiktok_logged_modal_msg), it)
                    }
                    MaterialAlertDialogBuilder(ctx)
                        .setPositiveButton(getString(R.string.tiktok_logged_modal_confirm)) { dialog , which ->
                            postVM.getPost().value?.let {
                                requestStoragePermissionForDownload()
                            }
                        }
                        .setNegativeButton(getString(R.string.tiktok_logged_modal_cancel), null)
                        .setTitle(getString(R.string.tiktok_logged_modal_title))
                        .setMessage(m).show()
                }
            }
        } else {
            // Tracks the post before offering the store search for the missing app.
            postVM.trackPost(arrayListOf(PublishableEventBase.ContextSource.NoContextSource))
            MaterialAlertDialogBuilder(ctx)
                .setPositiveButton(getString(R.string.tiktok_logged_modal_download_download)) { dialog , which ->
                    val marketIntent = Intent(Intent.ACTION_VIEW)
                    // Opens a store search for the target app in whatever app handles this VIEW
                    // intent.
                    marketIntent.data = Uri.parse("https://play.google.com/store/search?q=TikTok")
                    startActivity(marketIntent)
                }
                .setNegativeButton(getString(R.string.tiktok_logged_modal_cancel), null)
                .setTitle(getString(R.string.tiktok_logged_modal_download_title))
                .setMessage(getString(R.string.tiktok_logged_modal_download_msg))
                .show()
        }
    }

    private fun observeDisplayName() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed and resume for a
        // recreated view.
        shareVM.displayName.observe(viewLifecycleOwner) { displayName ->
            updateHandle(displayName)
        }
    }

    private fun updateHandle(displayName: String?) {
        this.displayNameView.text = displayName
    }

    /**
     * Runs from the permission callbacks once storage access is granted; it does nothing if the
     * post has not loaded.
     */
    private fun downloadPost() {
        postVM.getPost().value?.let { publishable ->
            startDownloadTasks(publishable)
        }
    }

    private fun startDownloadTasks(publishable: Publishable) {
        // One download task is requested per resource index, from 0 up to resourceItemsSize - 1.
        val totalTasks = publishable.resourceItemsSize
        showDownloadProgress(true)
        val build = FileDownloadQueueSet(object : PublishableTracker(publishable) {
            // When the fragment is still attached, dismisses the progress dialog, then copies the
            // caption before the share step.
            override fun onLastTask(task: BaseDownloadTask) {
                if (!isAdded) {
                    super.onLastTask(task)
                    return
                }
                dialog?.dismiss()
                if (copyCaptionToClipboard(publishable)) {
                    showCopiedCaptionDialog(task, publishable)
                } else {
                    showInvalidCaptionDialog()
                }
                super.onLastTask(task)
            }
            override fun onTaskCountChanged(completedTasks: Int, totalTasks: Int) {
            }

            override fun onPercentChanged(percent: Int) {
                updateDownloadProgress(percent)
            }

            override fun onTaskProgress(
                task: BaseDownloadTask,
                currentTask: Int,
                totalTasks: Int
            ) {
            }

            override fun onTaskStart(task: BaseDownloadTask) {
            }

            override fun error(task: BaseDownloadTask, t: Throwable) {
                // Reports the failure to the host activity and closes the progress dialog before
                // the tracker's own error handling runs.
                WeakReference(requireActivity() as ShareTiktokPostActivity).get()?.onRequestFailedError(t)
                dialog?.dismiss()
                super.error(task, t)
            }
        })

        // Indices run from last to first. For 3 items the activity is asked for indices 2, 1 and
        // 0, and any null task is dropped.
        val tasks = (totalTasks - 1 downTo 0).mapNotNull {
            (requireActivity() as ShareTiktokPostActivity).newTask(publishable, it)
        }
        // If no task could be built, the dialog shown above is closed and nothing downloads.
        if (tasks.isEmpty()) {
            dialog?.dismiss()
            return
        }

        with(build) {
            // Asks for up to 100 progress callbacks per task, retries a failed task up to 3 times
            // and downloads again even if the file exists. The tasks run one after another.
            setCallbackProgressTimes(100)
            setAutoRetryTimes(3)
            setForceReDownload(true)
            downloadSequentially(tasks)
            start()
        }
    }

    private fun updateDownloadProgress(percent: Int) {
        progressDialogHelper.setProgress(percent)
    }

    private fun copyCaptionToClipboard(publishable: Publishable) : Boolean {
        // Captions of at most 150 characters are copied and return true; a 151-character caption
        // is not copied and leads to the invalid-caption dialog.
        return if (publishable.getCaption().length <= 150) {
            val clipboard = requireActivity().getClipboardManager()
            val clipboardHint = getString(R.string.clipboard_hint)
            ClipboardCopier.copyToClipboard(clipboard, clipboardHint, publishable.getCaption())
            true
        } else {
            false
        }
    }

    private fun showCopiedCaptionDialog(task: BaseDownloadTask, publishable: Publishable) {
        val title = getString(R.string.caption_copied_dialog_title)
        val eduCaption1 = getString(R.string.copy_copy_caption_educate_text_1)
        // The app name is passed as the format argument of the second educational string.
        val eduCaption2 = getString(R.string.copy_copy_caption_educate_text_2, "TikTok")
        val eduMessage = String.format("%s\n\n%s", eduCaption1, eduCaption2)
        // Not cancelable, so the only exit is Got it, which shares the file at task.path, closes
        // the dialog and queues the post to be marked as posted.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(eduMessage)
            .setCancelable(false)
            .setPositiveButton(R.string.button_title_got_it) { dialog, _ ->
                VideoShareLauncher(requireActivity()).shareVideoToTargetApp(task.path)
                dialog.dismiss()
                postVM.enqueueMarkAsPosted(publishable)
            }.show()
    }

    private fun showInvalidCaptionDialog() {
        val title = getString(R.string.invalid_caption_dialog_title)
        val message = getString(R.string.invalid_caption_message)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.button_title_got_it, doNothing).show()
    }

    private fun requestStoragePermissionForDownload() {
        // The granted path of downloadPermissionRequest starts the download; its other callbacks
        // show a rationale.
        PermissionFragment.getFragmentFrom(requireActivity())?.checkAndRequest(PermissionFragment.storagePermissions, downloadPermissionRequest)
    }

    private fun observePublishable() {
        this.postVM.getPost().observe(viewLifecycleOwner) { post ->
            bindPublishable(post)
        }
    }

    private fun openPostVideo(view: View, post: Publishable) {
        val hostActivity = activity
        // Precondition: resourceItems is not empty and the first item's media data is a Video;
        // otherwise the index or the cast throws.
        val singlePost = post.resourceItems[0]
        val video = singlePost.asDomainModel().mediaData
        ExternalNavigator.openVideo(hostActivity, (video as Video).videoUrl)
    }

    private fun bindPublishable(post: Publishable?) {
        // A null post is ignored and the views keep their previous content.
        post ?: return
        this.imageView.run {
            // Fixes the thumbnail at 140 by 250, with each value converted through
            // DisplayUtils.toDp using the root's context.
            layoutParams.width = DisplayUtils.toDp(140, binding.root.context)
            layoutParams.height = DisplayUtils.toDp(250, binding.root.context)
        }
        PostImageLoader.load(this.imageView.context, this.imageView, post)
        this.imageView.setOnClickListener { view ->
            openPostVideo(view, post)
        }
        // The resulting display name arrives through observeDisplayName rather than being returned
        // here.
        shareVM.fetchSocialProfile(post)
        this.scheduledTimeView.text = getString(R.string.multi_post_scheduled_time, post.scheduledTime.asDisplayedDateTime())
        // The header shows only when the caption has non-blank text; a caption of only spaces
        // hides it, while the caption text below is still set.
        this.captionHeaderView.visibility = if (post.getCaption().trim().isNotEmpty()) View.VISIBLE else View.GONE
        this.captionView.text = post.getCaption()
        // The item count chooses the plural form and also fills it; for example, 1 selects the
        // singular form with 1.
        this.itemNumberView.text = binding.root.context.resources.getQuantityString(R.plurals.multi_post_media_items, post.resourceItems.size, post.resourceItems.size)
    }

    companion object {
        /**
         * Stores the post in the arguments as a Parceler wrapper under the key "post".
         */
        fun newInstance(post: Publishable) : PostTiktokFragment {
            return PostTiktokFragment()
            .apply {
                arguments = Bundle()
                    .apply {
                        putParcelable("post", Parcels.wrap(post))
                    }
            }
        }
    }

}
