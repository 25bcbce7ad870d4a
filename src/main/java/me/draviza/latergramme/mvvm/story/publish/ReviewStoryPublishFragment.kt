/*
 * Shows a story post for review and, when the user taps share, gets storage permission and asks
 * the activity-scoped PublishStoryViewModel to start downloads for the current post. Everything
 * else is driven from that view model through LiveData. The publishable fills the preview list,
 * item count, caption and scheduled time, and uploadState drives a cancellable progress dialog.
 * One-shot events show the clipboard education dialog, copy the caption, save a marker image, save
 * downloaded files and open Instagram. The observers write to lateinit view fields, so bindViews
 * must run before observeViewModel, and each pause releases the view model's resources.
 */
package me.draviza.latergramme.mvvm.story.publish

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.share.VideoPreviewAdapter
import banner.BannerContent
import app.binding.ReviewStoryPublishBinding
import com.google.android.material.snackbar.Snackbar
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.presentables.ResourceItem
import com.ralbelia.android.core.utils.asDisplayedDateTime
import dagger.hilt.android.AndroidEntryPoint
import app.network.gson.ExternalNavigator
import app.network.gson.ProgressDialogHelper
import java.io.File
import app.marker.images.StoryMarkerImageProvider
import me.draviza.latergramme.R
import me.draviza.latergramme.activities.ShareActivityVM
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import me.draviza.latergramme.mvvm.dialogs.StoryClipboardEducationDialog
import me.draviza.latergramme.mvvm.story.activities.PublishStoryViewModel
import com.kbeanie.multipicker.api.entity.ChosenFile
import media.PostMediaSaver
import media.MediaSource
import org.parceler.Parcels
import permission.PermissionRequest
import publish.ClipboardCopier
import publish.InstagramShareLauncher
import publish.getClipboardManager
import app.snackbar.SnackbarHelper.showSnackbarInActivity
import app.ui.state.UiState

/**
 * Hilt injects through the generated Hilt_ReviewStoryPublishFragment base class. The class also
 * implements CallbackProvider, supplying the StoryClipboardEducationDialog callback through
 * getCaptionCallBack.
 */
@AndroidEntryPoint
class ReviewStoryPublishFragment : Hilt_ReviewStoryPublishFragment(), StoryClipboardEducationDialog.CallbackProvider {

    companion object {
        /**
         * Stores the post in the arguments bundle, wrapped with Parceler under the key "post".
         */
        fun newInstance(post: Publishable): Fragment = ReviewStoryPublishFragment().apply {
            arguments = Bundle().apply {
                putParcelable("post", Parcels.wrap(post))
            }
        }
    }

    /**
     * Scoped to the hosting activity, so this fragment shares the same instance with the activity
     * and anything else that asks for it there.
     */
    private val publishViewModel: PublishStoryViewModel by activityViewModels()
    /**
     * Scoped to this fragment and used only to fetch and show the profile display name.
     */
    private val shareViewModel: ShareActivityVM by viewModels()

    //views
    private lateinit var recyclerView: RecyclerView
    /**
     * These lateinit views are assigned in bindViews; reading one before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var buttonSharePost: Button
    private lateinit var textViewScheduledTime: TextView
    private lateinit var textViewProfileName: TextView
    private lateinit var textViewItemNumber: TextView
    private lateinit var textViewCaption: TextView
    private lateinit var textViewCaptionHeader: TextView

    //Adapters
    private var adapter: VideoPreviewAdapter? = null

    //Other
    private val items = ArrayList<ResourceItem>()
    /**
     * Created only when a UiState.Visible arrives, so a Progress or Fraction state arriving before
     * any Visible would hit an uninitialized property.
     */
    private lateinit var progressDialogUtil: ProgressDialogHelper
    private var progressDialog: AlertDialog? = null
    private lateinit var viewBinding: ReviewStoryPublishBinding
    /**
     * Lazy because getString needs an attached context; the string is resolved on first use and
     * then cached.
     */
    private val storagePermissionMessage: String by lazy {
        getString(R.string.allow_storage_permission_message)
    }
    private val okButtonTitle: String by lazy {
        getString(R.string.button_title_ok)
    }

    /**
     * The count both selects the plural form and fills the format argument, so 1 gives the
     * singular form and 3 gives the plural form with 3.
     */
    private fun updateItemNumber(itemNumber: Int) {
        textViewItemNumber.text =
            resources.getQuantityString(R.plurals.total_stories_message, itemNumber, itemNumber)
    }

    /**
     * Used by the share button through checkAndRequest. A grant starts downloads for the
     * publishable's current value, and a rationale case shows a banner whose OK re-requests
     * permission.
     */
    private val sharePermissionRequest = PermissionRequest(
        onGranted = {
            publishViewModel.startDownloads(publishViewModel.publishable.value)
        },
        onShowRationale = {
            showStoragePermissionDialog()
        },
        onDenied = {
            activity?.let {
                // Shown only while the fragment is still attached to an activity.
                showSnackbarInActivity(
                    BannerContent.MessageDialogConfig(storagePermissionMessage),
                    it
                )
            }
        }
    )
    /**
     * Has no onShowRationale; it is passed to requestPermissionsFor from the rationale banner, so
     * a grant there starts the same downloads as sharing.
     */
    private val downloadPermissionRequest = PermissionRequest(
        onGranted = {
            publishViewModel.startDownloads(publishViewModel.publishable.value)
        },
        onDenied = {
            activity?.let {
                showSnackbarInActivity(
                    BannerContent.MessageDialogConfig(storagePermissionMessage),
                    it
                )
            }
        }
    )

    private fun setupShareButton() {
        // A tap goes through the permission check first; downloads start only from the grant
        // callback.
        buttonSharePost.setOnClickListener {
            onShareClicked(it)
        }
    }

    private fun onShareClicked(view: View) {
        requestSharePermission()
    }

    /**
     * Runs when educateState delivers a true event and launches Instagram from the current
     * activity.
     */
    private fun showDownloadSuccess() {
        activity?.let {
            InstagramShareLauncher(it).openInstagram()
        }
    }

    private fun showDownloadError() {
        val activity = activity ?: return
        // LENGTH_INDEFINITE keeps the banner up until the user acts on it or it is dismissed, and
        // its retry calls retryPublish.
        showSnackbarInActivity(
            BannerContent.ActionBanner(
                message = getString(R.string.download_failed_message),
                actionLabel = getString(R.string.button_title_retry),
                onAction = ::retryPublish,
                duration = Snackbar.LENGTH_INDEFINITE
            ),
            activity
        )
    }

    private fun retryPublish(view: View) {
        // Retries with whatever publishable the view model holds at the moment of the tap.
        publishViewModel.startDownloads(publishViewModel.publishable.value)
    }

    /**
     * The rationale banner's OK action re-requests storage permissions through
     * downloadPermissionRequest, reusing the activity captured here.
     */
    private fun showStoragePermissionDialog() {
        val activity = activity ?: return
        showSnackbarInActivity(
            BannerContent.ActionBanner(
                message = storagePermissionMessage,
                actionLabel = okButtonTitle,
                onAction = { view -> requestStoragePermission(activity, this, view) },
                duration = Snackbar.LENGTH_INDEFINITE
            ),
            activity
        )
    }

    private fun requestStoragePermission(
        activity: FragmentActivity,
        paymentModeFragment: ReviewStoryPublishFragment, view: View
    ) {
        // The safe call makes this do nothing when no PermissionFragment can be found for the
        // activity.
        PermissionFragment.getFragmentFrom(activity)?.requestPermissionsFor(
            PermissionFragment.storagePermissions,
            paymentModeFragment.downloadPermissionRequest
        )
    }

    private fun updateDownloadStatus(oneOf: Int, total: Int) {
        // For example, oneOf = 2 and total = 5 are formatted into download_status_message as the
        // second of five items.
        progressDialogUtil.setMessage(
            getString(
                R.string.download_status_message,
                oneOf,
                total
            )
        )
    }

    private fun updateDownloadProgress(progress: Int) {
        progressDialogUtil.setProgress(progress)
    }

    /**
     * Copies the binding's views into the fields that the observers and setup methods use.
     */
    private fun bindViews() {
        recyclerView = viewBinding.igStoryRecyclerView
        buttonSharePost = viewBinding.shareButton
        textViewCaption = viewBinding.textviewCationDetails
        textViewCaptionHeader = viewBinding.textviewCaptionHeader
        textViewItemNumber = viewBinding.textviewItemNumber
        textViewProfileName = viewBinding.igStoryDisplayName
        textViewScheduledTime = viewBinding.storyScheduledTime
    }

    private fun dismissProgressDialog() {
        progressDialog?.let {
            // Dismisses only a dialog that is showing, so calling this with no dialog or a hidden
            // one is harmless.
            if (it.isShowing)
                it.dismiss()
        }
    }

    /**
     * Every Visible state replaces both the helper and the dialog, so later progress and status
     * updates go to the newest dialog. With visible = false the dialog is still built but not
     * shown, so those updates still have a target.
     */
    private fun showDownloadProgress(visible: Boolean) {
        dismissProgressDialog()
        activity?.let { activity ->
            progressDialogUtil = ProgressDialogHelper(activity)
            progressDialog =
                progressDialogUtil.createDialog(getString(R.string.downloading_message), null)
            progressDialog?.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                getString(R.string.cancel_button_title)
            ) { i, j ->
                onCancelDownload(i, j)
            }
            if (visible) {
                progressDialog?.show()
            }
        }
    }

    /**
     * Cancelling releases the view model's resources before closing the dialog.
     */
    private fun onCancelDownload(i: DialogInterface, j: Int) {
        publishViewModel.releaseResources()
        dismissProgressDialog()
    }

    /**
     * Runs on a loadingState event: it builds a marker image and saves it through a PostMediaSaver
     * made with a single MediaSource entry.
     */
    private fun saveMedia() {
        val activity = activity ?: return
        //Save marker file
        val markerFileProvider = StoryMarkerImageProvider(activity)
        // Without a content resolver nothing is saved.
        val contentResolver = activity.contentResolver ?: return
        val mediaList = arrayListOf<ChosenFile>(MediaSource())
        val saver = PostMediaSaver(contentResolver, mediaList)
        val markerFile = markerFileProvider.createMarkerFile()
        // If the marker file could not be created, no marker is saved.
        markerFile?.let {
            saver.saveMarker(markerFile)
        }
    }

    /**
     * Saves the downloaded files together with the marker file through the activity's content
     * resolver; it returns silently when the fragment is detached.
     */
    private fun saveFiles(mediaList: ArrayList<ChosenFile>, markerFile: File) {
        val activity = activity ?: return
        val contentResolver = activity.contentResolver ?: return
        PostMediaSaver(contentResolver, mediaList).save(markerFile)
    }

    private fun onVideoClicked(videoUrl: String?) {
        // Passed to the preview adapter as its click handler.
        ExternalNavigator.openVideo(activity, videoUrl)
    }

    private fun observeEducationDialog() {
        publishViewModel.pendingState.observe(viewLifecycleOwner) {
            // getContentIfNotHandled yields the value only once, so a true event shows the dialog
            // a single time, while null or false is ignored.
            if (it?.getContentIfNotHandled() != true) return@observe
            // Shown with childFragmentManager, making this fragment the dialog's parent.
            StoryClipboardEducationDialog.show(childFragmentManager)
        }
    }

    private fun observeClipboardCopy() {
        publishViewModel.captionState.observe(viewLifecycleOwner) {
            // Each caption event is consumed once; an empty or already handled event is skipped.
            val caption = it?.getContentIfNotHandled() ?: return@observe
            copyCaptionToClipboard(caption)
        }
    }

    private fun copyCaptionToClipboard(caption: String) {
        // This is null when the fragment is detached and is passed on as is.
        val clipboardManager = activity?.getClipboardManager()

        ClipboardCopier.copyToClipboard(
            clipboard = clipboardManager,
            hint = getString(R.string.clipboard_hint),
            text = caption
        )
        // Copying the caption is followed by triggerRetry on the view model.
        publishViewModel.triggerRetry()
    }

    private fun observeSaveRequest() {
        publishViewModel.loadingState.observe(viewLifecycleOwner) {
            if (it?.getContentIfNotHandled() != true) return@observe
            saveMedia()
        }
    }

    private fun observeSavedFiles() {
        // Unlike the event-based observers, this one reads the value directly, so the latest files
        // value is applied again whenever a new view lifecycle starts observing.
        publishViewModel.filesState.observe(viewLifecycleOwner) {
            it?.let {
                saveFiles(it.files, it.file)
            }
        }
    }


    /**
     * Every observer is bound to viewLifecycleOwner, so it stops with the view and is registered
     * again when the view is recreated.
     */
    private fun observeViewModel() {
        observePublishable()
        observeDownloadState()
        observeSuccessState()
        observeEducationDialog()
        observeClipboardCopy()
        observeSaveRequest()
        observeSavedFiles()
        observeProfileName()
    }

    private fun observeProfileName() {
        // The profile name comes from the fetch that observePublishable starts on shareViewModel.
        shareViewModel.displayName.observe(viewLifecycleOwner) {
            textViewProfileName.text = it
        }
    }

    private fun observeDownloadState() {
        // Maps each UiState to a dialog action: Visible rebuilds the dialog, Progress and Fraction
        // update it, Idle closes it and Failure shows the retry banner. Any other state is
        // ignored.
        publishViewModel.uploadState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.Visible -> showDownloadProgress(state.visible)
                is UiState.Progress -> updateDownloadProgress(state.progress)
                is UiState.Fraction -> updateDownloadStatus(state.oneOf, state.total)
                is UiState.Idle -> dismissProgressDialog()
                is UiState.Failure -> showDownloadError()
                else -> Unit
            }
        }
    }

    private fun observePublishable() {
        // Each emission fetches the social profile again, rebuilds the preview list and refreshes
        // the count, caption and scheduled time.
        publishViewModel.publishable.observe(viewLifecycleOwner) {
            it?.let {
                shareViewModel.fetchSocialProfile(it)
                setupResourceList(it)
                updateItemNumber(it.resourceItemsSize)
                setCaption(it.getCaption())
                textViewScheduledTime.text = getString(
                    R.string.multi_post_scheduled_time,
                    it.scheduledTime.asDisplayedDateTime()
                )
            }
        }
    }

    private fun observeSuccessState() {
        publishViewModel.educateState.observe(viewLifecycleOwner) {
            // Opens Instagram only for an unhandled true event.
            if (it?.getContentIfNotHandled() == true) {
                showDownloadSuccess()
            }
        }
    }

    private fun requestSharePermission() {
        // The request is sent with the share-specific callbacks, which include a rationale banner.
        PermissionFragment.getFragmentFrom(activity)?.checkAndRequest(
            PermissionFragment.storagePermissions,
            sharePermissionRequest
        )
    }

    /**
     * The list is refilled with the publishable's items, and a new adapter is built on every
     * publishable emission.
     */
    private fun setupResourceList(post: Publishable) {
        val relatedPosts = post.resourceItems()
        items.clear()
        relatedPosts.forEach {
            items.add(it)
        }
        adapter = VideoPreviewAdapter(
            ::onVideoClicked,
            items,
            post,
            VideoPreviewAdapter.AdapterType.STORY
        )
        // A horizontal, non-reversed layout manager is created again on every rebuild.
        recyclerView.layoutManager =
            LinearLayoutManager(
                viewBinding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        // This tells the RecyclerView that item changes won't resize the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.adapter = adapter
    }

    private fun setCaption(caption: String) {
        // Trimming hides the header for a blank caption, so "  " gives View.GONE while the text is
        // still set.
        textViewCaptionHeader.visibility = if (caption.trim().isNotEmpty()) View.VISIBLE else View.GONE
        textViewCaption.text = caption
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = ReviewStoryPublishBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including while the progress dialog is showing.
        publishViewModel.releaseResources()
    }

    /**
     * Each call returns a new callback, and confirming the dialog calls triggerEducate on the view
     * model.
     */
    override fun getCaptionCallBack() = object : StoryClipboardEducationDialog.Callback {
        override fun onConfirmed() {
            publishViewModel.triggerEducate()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be bound before the observers and the click listener use them.
        bindViews()
        observeViewModel()
        setupShareButton()
    }
}
