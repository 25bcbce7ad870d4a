/*
 * Shows the active group's media library as a four-column grid that supports swipe-to-refresh,
 * endless-scroll paging, filtering by usage and labels, multi-select with bulk actions, and adding
 * new media by camera or picker. Lifecycle callbacks set up the views first, then the adapter,
 * then the RecyclerView, and then the LiveData observers. Those observers route view-model events
 * to the UI. Group changes create a debounced subscription on reloadSignal, and filter changes
 * push into that signal, so the list reloads after 750 ms with no further changes. Selection
 * events start or end an ActionMode and reveal or hide the create-post button. Picker results
 * return through onActivityResult, and pickerPath is kept across recreation so a capture can be
 * completed.
 */
package me.draviza.latergramme.mvvm.media.library.view

import app.ui.action.ActionObserver
import app.feed.MediaLibraryAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import app.network.gson.putMediaIdStringList
import app.network.gson.putPostType
import com.ralbelia.android.core.post.PostType
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraViewPagerActivity
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import banner.BannerContent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kbeanie.multipicker.api.CacheLocation
import com.kbeanie.multipicker.api.CameraImagePicker
import com.kbeanie.multipicker.api.CameraVideoPicker
import com.kbeanie.multipicker.api.MediaPicker
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.callbacks.MediaPickerCallback
import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenVideo
import com.kbeanie.multipicker.api.exceptions.PickerException
import com.ralbelia.android.core.api.ErrorEnvelop
import com.ralbelia.android.core.api.errorresume.LaterNetworkError
import com.ralbelia.android.core.api.errorresume.toLaterNetworkException
import com.ralbelia.android.core.data.DefaultMediaLibraryDataSource
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.label.domain.Label
import com.ralbelia.android.core.media.data.model.MediaUsage
import com.ralbelia.android.core.models.Group
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.utils.map
import app.analytics.events.ComposerArea
import dagger.hilt.android.AndroidEntryPoint
import app.binding.MediaFragmentBinding
import app.utils.Event
import app.media.MediaLibraryListener
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.hypot
import listener.MediaItemClickListener
import logging.AppLogger
import me.draviza.latergramme.R
import me.draviza.latergramme.helpers.PickerError
import me.draviza.latergramme.mvvm.account.vm.DefaultMainActivityVM
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import me.draviza.latergramme.mvvm.dialogs.UploadInProgressDialog
import me.draviza.latergramme.mvvm.media.library.viewmodel.MediaLibraryViewModel
import me.draviza.latergramme.mvvm.media.selectedfilter.viewmodel.DefaultSelectedFilterViewModel
import me.draviza.latergramme.mvvm.media.upload.MediaUploadViewModel
import me.draviza.latergramme.mvvm.mediaAltText.MediaAltTextActivity
import share.MediaViewNavigator
import permission.PermissionRequest
import onboarding.OnBoardingPrefs
import app.callbacks2.Refreshable
import scroll.EndlessScrollListener
import app.snackbar.SnackbarHelper

/**
 * externalCallback, when present, replaces the internal item listener and puts the view model into
 * single-item selection; singleItemMode is passed straight to the adapter. A fragment rebuilt by
 * the framework goes through the no-argument constructor, so both parameters then take their
 * defaults.
 */
@AndroidEntryPoint
class MediaLibraryFragment constructor(
        private val externalCallback: MediaItemClickListener? = null,
        private val singleItemMode: Boolean = false
) : Hilt_MediaLibraryFragment(),
        ActionMode.Callback,
        ImagePickerCallback,
        MediaPickerCallback,
        VideoPickerCallback,
        Refreshable {

    // ----------------------------------------------------------------------
    // Companion Object
    // ----------------------------------------------------------------------
    companion object {
        /**
         * With no callback, taps go to mediaItemListener and reach the view model.
         */
        fun createDefault() = MediaLibraryFragment()

        /**
         * The given callback receives item clicks in place of the view model, and single-item
         * selection is switched on in observeViewModels.
         */
        fun create(
                callback: MediaItemClickListener,
                singleItemMode: Boolean
        ) = MediaLibraryFragment(callback, singleItemMode)
    }

    /**
     * Set in onAttach and cleared in onDetach. Every call on it uses ?., so upload, label, delete
     * and FAB notifications are silently skipped while it is null.
     */
    private var mediaLibraryHost: MediaLibraryListener? = null

    // ----------------------------------------------------------------------
    // Lateinit fields
    // ----------------------------------------------------------------------

    val mediaViewModel: MediaLibraryViewModel by viewModels()

    /**
     * Used in onMediaTapped to open the viewer for a tapped item.
     */
    @Inject
    lateinit var mainViewNavigation: MediaViewNavigator

    /**
     * Assigned in onViewCreated, so touching it before the view exists throws. Its dataSource is
     * swapped by observeDataSource and is the shared object passed to the view model for
     * selection, removal, paging and usage counts.
     */
    internal lateinit var mediaAdapter: MediaLibraryAdapter

    /**
     * Activity-scoped and shared with the host activity. It supplies the active group, the account
     * and account fetch errors.
     */
    private val mainViewModel: DefaultMainActivityVM by activityViewModels()

    /**
     * Fragment-scoped. It only receives the composer area when picker results arrive.
     */
    private val mediaUploadViewModel by viewModels<MediaUploadViewModel>()

    @Inject
    lateinit var mediaTracker: OnBoardingPrefs

    /**
     * Holds the usage filter, the selected labels and the group id. Its LiveData both drives
     * reloads and supplies the fetch arguments.
     */
    private val filterViewModel by viewModels<DefaultSelectedFilterViewModel>()

    /**
     * Filter changes emit Unit here. Because it is a BehaviorSubject, each new subscription from
     * setupFilterDebounce first receives the latest signal already emitted, so a group change
     * triggers one reload if any filter signal was ever sent.
     */
    private val reloadSignal: io.reactivex.subjects.BehaviorSubject<Unit> = io.reactivex.subjects.BehaviorSubject.create()

    // ----------------------------------------------------------------------
    // Private fields
    // ----------------------------------------------------------------------
    private var actionMode: ActionMode? = null

    /**
     * Recreated by setupScrollListener. Its paging state is reset on resume and on refresh so page
     * counting starts over.
     */
    private var paginationListener: EndlessScrollListener? = null

    /**
     * The last item used as a paging anchor. It stops loadMoreMedia from fetching twice from the
     * same item, and it is cleared on refresh and on group change so that anchor can be used
     * again.
     */
    private var lastMedia: Media? = null

    /**
     * The output path returned by the camera pickers. It is saved under "picker_path" so the
     * picker can be reinitialised with it in onActivityResult after recreation, and it is nulled
     * once consumed.
     */
    private var pickerPath: String? = null

    /**
     * Replaced on each group change and disposed in onDestroyView so no reload fires without a
     * view.
     */
    private var debounceDisposable: io.reactivex.disposables.Disposable? = null

    // ----------------------------------------------------------------------
    // Views
    // ----------------------------------------------------------------------

    private lateinit var binding: MediaFragmentBinding

    private lateinit var recyclerView: RecyclerView

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Revealed when selection mode starts and hidden when it ends; its click starts a post from
     * the current selection.
     */
    private lateinit var createPostButton: Button

    /**
     * Used only when no externalCallback was given.
     */
    private val mediaItemListener = object : MediaItemClickListener {

        override fun onItemClick(position: Int, media: Media) {
            // when we click the media item, handle the click
            mediaViewModel.onMediaItemClick(position, media)
        }

        // A long press passes only the position, not the media.
        override fun onItemLongClick(position: Int, media: Media) {
            mediaViewModel.onSingleItemClick(position)
        }
    }

    /**
     * Lazy and tied to the fragment rather than the view, so the same instance is reused after
     * view recreation; onDestroyView detaches it because a layout manager can belong to only one
     * RecyclerView.
     */
    private val gridLayoutManager by lazy {
        GridLayoutManager(activity, 4)
    }

    /**
     * Registered as a field initialiser because activity-result launchers must be registered
     * before the fragment is started.
     */
    private val altTextLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onAltTextResult(it)
    }

    /**
     * These three labels double as option keys: onPickerOptionSelected compares the chosen string
     * against them, so the dialog must be built from these same values.
     */
    private val capturePhotoLabel by lazy { getString(R.string.capture_photo) }

    private val captureVideoLabel by lazy { getString(R.string.capture_video) }

    private val chooseFromLibraryLabel by lazy { getString(R.string.choose_from_photo_library) }

    // ----------------------------------------------------------------------
    // Media Pickers
    // ----------------------------------------------------------------------

    private val imagePicker by lazy {
        // Created on first use, which needs an attached activity. Results come back to
        // onImagesChosen, with metadata generated and thumbnails skipped.
        CameraImagePicker(requireActivity()).apply {
            setCacheLocation(CacheLocation.INTERNAL_APP_DIR)
            shouldGenerateMetadata(true)
            shouldGenerateThumbnails(false)
            setImagePickerCallback(this@MediaLibraryFragment)
        }
    }

    /**
     * Results come back to onVideosChosen, with metadata generated and preview images skipped.
     */
    private val videoPicker by lazy {
        CameraVideoPicker(requireActivity()).apply {
            setCacheLocation(CacheLocation.INTERNAL_APP_DIR)
            shouldGenerateMetadata(true)
            shouldGeneratePreviewImages(false)
            setVideoPickerCallback(this@MediaLibraryFragment)
        }
    }

    /**
     * Allows several files at once. Images and videos come back together in onMediaChosen.
     */
    private val multiPicker by lazy {
        MediaPicker(requireActivity()).apply {
            setCacheLocation(CacheLocation.INTERNAL_APP_DIR)
            shouldGenerateMetadata(true)
            shouldGenerateThumbnails(false)
            shouldGeneratePreviewImages(false)
            allowMultiple()
            setMediaPickerCallback(this@MediaLibraryFragment)
        }
    }

    /**
     * The first lambda opens the library picker, the second shows a rationale banner that requests
     * again with this same object, and the third only shows the message. The lazy self-reference
     * works because the value exists before any lambda runs.
     */
    internal val pickPermissionCallback: PermissionRequest by lazy {
        PermissionRequest(
                { pickMedia() },
                {
                    requestPermissionsWithRationale(
                            PermissionFragment.storagePermissions,
                            getString(R.string.allow_storage_permission_message),
                            pickPermissionCallback)
                },
                { showMessage(getString(R.string.allow_storage_permission_message)) }
        )
    }

    /**
     * Same shape as the storage request, but it asks for the media permissions and ends in
     * takePicture.
     */
    internal val photoPermissionCallback: PermissionRequest by lazy {
        PermissionRequest(
                { takePicture() },
                {
                    requestPermissionsWithRationale(
                            PermissionFragment.mediaPermissions,
                            getString(R.string.allow_camera_permission_message),
                            photoPermissionCallback)
                },
                { showMessage(getString(R.string.allow_camera_permission_message)) }
        )
    }

    /**
     * Same as the photo request, but it ends in takeVideo.
     */
    internal val videoPermissionCallback: PermissionRequest by lazy {
        PermissionRequest(
                { takeVideo() },
                {
                    requestPermissionsWithRationale(
                            PermissionFragment.mediaPermissions,
                            getString(R.string.allow_camera_permission_message),
                            videoPermissionCallback)
                },
                { showMessage(getString(R.string.allow_camera_permission_message)) }
        )
    }

    // ----------------------------------------------------------------------
    // Fragment Creating
    // ----------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater rather than the parameter. It is not
        // attached to the parent because the fragment manager adds the root.
        binding = MediaFragmentBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The order matters: views must be bound before the adapter and RecyclerView use them, and
        // observers come last because they read mediaAdapter.dataSource and the views.
        bindViews()
        setupMediaAdapter()
        setupRecyclerView()
        observeViewModels()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored entirely, and pickerPath keeps its value.
        if (resultCode == Activity.RESULT_OK) {
            activity?.let { activity ->
                val message = getString(R.string.preparing_selected_media)
                val close = getString(R.string.button_title_got_it)
                val banner = BannerContent.ActionBanner(message, close)
                SnackbarHelper.showSnackbarInActivity(banner, activity)
            }

            // Each code is routed to the picker that issued it. An unknown code falls through
            // after the banner has already been shown.
            when (requestCode) {
                4222 -> {
                    mediaUploadViewModel.openArea(ComposerArea.MEDIA_LIB)
                    // The camera pickers need the saved output path before submit, because the
                    // instance may have been recreated since the capture began. Clearing the path
                    // afterwards keeps a later result from reusing it.
                    imagePicker.reinitialize(pickerPath)
                    pickerPath = null
                    imagePicker.submit(data)
                }
                6444 -> {
                    mediaUploadViewModel.openArea(ComposerArea.MEDIA_LIB)
                    videoPicker.reinitialize(pickerPath)
                    pickerPath = null
                    videoPicker.submit(data)
                }
                10888 -> {
                    mediaUploadViewModel.openArea(ComposerArea.MEDIA_LIB)
                    // The multi picker receives its files in the intent and needs no saved path.
                    multiPicker.submit(data)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null if the activity does not implement MediaLibraryListener. Every host call is
        // null-safe.
        mediaLibraryHost = context as? MediaLibraryListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Options menu participation is enabled here.
        setHasOptionsMenu(true)

        // Restores a pending capture path so a camera result that arrives after recreation can
        // still be processed.
        pickerPath = savedInstanceState?.getString("picker_path", null)
    }

    /**
     * Runs when startSelectionMode starts the mode. It switches the status bar colour and inflates
     * the bulk-action menu.
     */
    override fun onCreateActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
        // Switch the status bar to the action mode color
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.status_bar_action)
        actionMode?.menuInflater?.inflate(R.menu.action_menu_media, menu)
        return true
    }

    override fun onDestroyActionMode(actionMode: ActionMode?) {
        // Ending the mode always clears the view model's selection and restores the normal status
        // bar colour.
        mediaViewModel.clearSelection(mediaAdapter.dataSource)

        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.status_bar)
    }

    override fun onPrepareActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
        // Keeps the live mode so that finish and title updates reach it. Returning false reports
        // that the menu was not changed.
        this.actionMode = actionMode
        return false
    }

    /**
     * Returns true for the three handled menu ids and false for anything else.
     */
    override fun onActionItemClicked(actionMode: ActionMode?, item: MenuItem?): Boolean {

        when (item?.itemId) {

            R.id.action_bulk_delete -> {
                // The selection is read before removal, so the host is notified with the same
                // items that were deleted.
                val mediaItems = mediaAdapter.dataSource.selectedMediaItems
                mediaViewModel.removeMediaItems(mediaAdapter.dataSource, mediaItems)
                mediaLibraryHost?.mediaLibraryOnBulkMediaDelete(mediaItems)
                endSelectionMode()
            }

            R.id.action_bulk_label -> {
                val mediaItems = mediaAdapter.dataSource.selectedMediaItems
                mediaLibraryHost?.mediaLibraryStartLabelsActivity(mediaItems)
                endSelectionMode()
            }

            R.id.action_add_alt_text -> {
                val mediaItems = mediaAdapter.dataSource.selectedMediaItems
                // Null ids become 0; for example, ids 12, null and 40 give the array [12, 0, 40].
                // This action leaves selection mode open, unlike delete and label.
                val mediaArr = LongArray(mediaItems.size)
                mediaItems.forEachIndexed { index, item ->
                    mediaArr[index] = item.id?.toLong() ?: 0
                }

                activity?.let { activity ->
                    val altTextActivity = Intent(activity, MediaAltTextActivity::class.java)
                    altTextActivity.putExtra("media_id_list", mediaArr)
                    altTextLauncher.launch(altTextActivity)
                }
            }

            else -> return false
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the camera output path across process death or configuration change.
        outState.putString("picker_path", pickerPath)
    }

    override fun onResume() {
        super.onResume()

        // Lets the endless scroll listener request pages again after returning to the screen.
        paginationListener?.resetState()
    }

    override fun onPause() {
        super.onPause()

        // Calls the callback directly, so selection is cleared and the status bar colour reset on
        // every pause; the actionMode object itself is not finished here.
        onDestroyActionMode(actionMode)
    }

    override fun onDestroyView() {
        // Stops the debounced reload before the view goes away; 391 frees the reused layout
        // manager for the next RecyclerView.
        debounceDisposable?.dispose()
        recyclerView.layoutManager = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // Drops the host reference so nothing is called on a detached activity.
        mediaLibraryHost = null
        super.onDetach()
    }

    // ----------------------------------------------------------------------
    // UploadErrorListener
    // ----------------------------------------------------------------------

    fun onErrorFiles(errorFiles: List<ChosenFile>) {
        // An empty list returns without a banner or log. Otherwise the plural string gets the
        // count both as quantity and argument; for example, 3 failures selects the "other" plural
        // with 3.
        val size = errorFiles.size
        if (size <= 0) {
            return
        }

        activity?.let { activity ->
            val message = resources.getQuantityString(R.plurals.failed_uploads, size, size)
            val banner = BannerContent.MessageDialogConfig(message)
            SnackbarHelper.showSnackbarInActivity(banner, activity)
        }

        // Each failed file is logged separately with its original path.
        errorFiles.forEach { errorFile ->
            val errorMsg = "File processing exception: $errorFile"
            AppLogger.d(PickerException(errorMsg), errorFile.originalPath)
        }
    }

    fun onProcessingFile(current: Int, failed: Int) {
        // NoOP
    }

    // ----------------------------------------------------------------------
    // PickerListener
    // ----------------------------------------------------------------------

    override fun onImagesChosen(images: MutableList<ChosenImage>) {
        // Camera photos go to the host as images only, with the video and third arguments null.
        mediaLibraryHost?.mediaLibraryOnBulkMediaUpload(images, null, null)
    }

    override fun onMediaChosen(images: List<ChosenImage>?, videos: List<ChosenVideo>?) {
        // The library picker hands both lists through unchanged; either may be null.
        mediaLibraryHost?.mediaLibraryOnBulkMediaUpload(images, videos, null)
    }

    override fun onVideosChosen(videos: List<ChosenVideo>?) {
        mediaLibraryHost?.mediaLibraryOnBulkMediaUpload(null, videos, null)
    }

    /**
     * Logging, error recording and the snackbar all happen inside activity?.let, so nothing at all
     * is done while detached.
     */
    override fun onError(message: String) {
        activity?.let { activity ->
            ExceptionHelper.logMessage(message)
            PickerError.recordError(message)
            SnackbarHelper.showSnackbarInActivity(BannerContent.MessageDialogConfig(message), activity)
        }
    }

    fun onPickerException(throwable: Throwable) {
        // Only logged; no message reaches the user.
        ExceptionHelper.log(throwable)
    }

    // ----------------------------------------------------------------------
    // Private methods
    // ----------------------------------------------------------------------

    private fun bindViews() {
        recyclerView = binding.recyclerView
        swipeRefreshLayout = binding.swipeRefreshLayout
        createPostButton = binding.buttonCreatePost
        createPostButton.setOnClickListener(::onCreatePostClicked)
        // Maps the radio button to a usage filter. Any other id, including the -1 a RadioGroup
        // reports when cleared, throws IllegalArgumentException.
        binding.mediaUsageFilter.mediaUsageGroup.setOnCheckedChangeListener { _, checkedId ->
            val mediaUsage = when (checkedId) {
                R.id.button_all_media -> MediaUsage.All
                R.id.button_unused_media -> MediaUsage.Unused
                R.id.button_used_media -> MediaUsage.Used
                else -> throw IllegalArgumentException()
            }
            filterViewModel.setMediaUsage(mediaUsage)
        }
    }

    private fun setupMediaAdapter() {
        val anyFiltersSelected = MutableLiveData(false)
        val showMediaSynchronizing = MutableLiveData(false)
        // The adapter starts with an empty data source until observeDataSource delivers the view
        // model's one. The external callback, when set, takes item clicks instead of
        // mediaItemListener.
        mediaAdapter = MediaLibraryAdapter(
                DefaultMediaLibraryDataSource(mutableListOf()),
                // use our MediaItemListener
                externalCallback ?: mediaItemListener,
                this,
                singleItemMode,
                anyFiltersSelected,
                showMediaSynchronizing
        )
        // The value is true once at least one label is selected; a null or empty label list gives
        // false. This is pushed into anyFiltersSelected for the adapter.
        val mediaFilterCombo = filterViewModel.labels.map { labels ->
            labels.isNullOrEmpty() == false
        }
        mediaFilterCombo.observe(viewLifecycleOwner) { shouldShowEmpty ->
            anyFiltersSelected.value = shouldShowEmpty
        }
    }

    private fun setupRecyclerView() {
        setupSwipeRefresh()
        // Fixed size is enabled on the RecyclerView.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = mediaAdapter
        // Must follow the layout-manager assignment, because the listener casts the current layout
        // manager to GridLayoutManager.
        setupScrollListener()
    }

    private fun setupSwipeRefresh() {
        // Colours come from an integer array resource spread as varargs.
        swipeRefreshLayout.setColorSchemeColors(*resources.getIntArray(R.array.swipe_refresh))
        swipeRefreshLayout.setOnRefreshListener { onSwipeRefresh() }
    }

    private fun onSwipeRefresh() {
        // A refresh during selection is refused and the spinner stopped at once, so the list is
        // not replaced under an active selection.
        if (mediaViewModel.isActionMode) {
            stopRefreshing()
            return
        }
        refreshMedia()
    }

    private fun setupScrollListener() {
        // Removes any earlier listener so paging callbacks are not doubled after setup runs again.
        paginationListener?.let { listener -> recyclerView.removeOnScrollListener(listener) }
        val layoutManager = recyclerView.layoutManager
        // The listener is built with the grid manager and a threshold of 2. Each load uses the
        // data source's last item as the cursor; an empty list gives null and nothing is fetched.
        val scrollListener = object : EndlessScrollListener(layoutManager as GridLayoutManager, 2) {
            override fun onLoadMore(page: Int, totalItems: Int, view: RecyclerView) {
                val media = mediaAdapter.dataSource.lastMedia
                media?.let { m -> loadMoreMedia(m) }
            }
        }
        recyclerView.addOnScrollListener(scrollListener)
        paginationListener = scrollListener
    }

    private fun observeViewModels() {
        observeDataSource()
        observeLoading()
        observeActionMode()
        observeErrors()
        observeMediaLoadState()

        // Only when a callback was supplied is single selection switched on in the view model.
        if (externalCallback != null) {
            mediaViewModel.setSingleItemSelection(true)
        }

        // Usage and label changes both end up as reload signals, which are debounced once a group
        // has arrived.
        filterViewModel.mediaUsage.observe(viewLifecycleOwner) { mediaUsage ->
            onMediaUsageChanged(mediaUsage)
        }

        filterViewModel.labels.observe(viewLifecycleOwner) { labels ->
            onLabelsChanged(labels)
        }

        mainViewModel.activeGroup.observe(viewLifecycleOwner) { group ->
            onGroupChanged(group)
        }
        // selectionLiveData is also observed through ActionObserver in observeActionMode, so two
        // observers receive every emission.
        mediaViewModel.selectionLiveData.observe(viewLifecycleOwner) { event ->
            onMediaSelectionChanged(event)
        }

        mediaViewModel.mediaLiveDataEvent.observe(viewLifecycleOwner) { event ->
            onMediaTapped(event)
        }

        mediaViewModel.dialog.observe(viewLifecycleOwner) { event ->
            onUploadInProgress(event)
        }

        mediaViewModel.postClickLiveData.observe(viewLifecycleOwner) { event ->
            onStartPost(event)
        }
    }

    private fun observeDataSource() {
        // A null data source is ignored, and the adapter keeps its previous one.
        mediaViewModel.mediaLibraryDataSourceLiveData.observe(viewLifecycleOwner) { dataSource ->
            dataSource?.let { mediaAdapter.dataSource = it }
        }
    }

    private fun observeActionMode() {
        mediaViewModel.selectionLiveData.observe(viewLifecycleOwner, ActionObserver(createActionListener()))
    }

    /**
     * start and clear also switch the filter's active flag, keeping it true for exactly as long as
     * selection mode runs; onCount keeps the title in step.
     */
    private fun createActionListener(): ActionObserver.ActionListener {
        return object : ActionObserver.ActionListener {
            override fun onCount(count: Int) {
                updateSelectionTitle(count)
            }

            override fun clear() {
                endSelectionMode()
                filterViewModel.setFilterActive(false)
            }

            override fun start() {
                startSelectionMode()
                filterViewModel.setFilterActive(true)
            }
        }
    }

    private fun observeErrors() {
        // Each error event is shown once, and its banner's retry action performs a full refresh.
        mediaViewModel.errorLiveData.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                activity?.let { activity ->
                    val close = getString(R.string.button_title_retry)
                    val onClick = View.OnClickListener(::onRetryClicked)
                    val banner = BannerContent.ActionBanner(it, close, onClick)
                    SnackbarHelper.showSnackbarInActivity(banner, activity)
                }
            }
        }
    }

    private fun observeLoading() {
        mediaViewModel.loadingLiveData.observe(viewLifecycleOwner) { event ->
            onLoadingChanged(event)
        }
    }

    private fun observeMediaLoadState() {
        // Both load-error sources end in handleNetworkError. The envelope's throwable is first
        // converted to the network error type.
        mediaViewModel.errorEnvelopLiveData.observe(viewLifecycleOwner) { event ->
            onErrorEnvelope(event)
        }
        mainViewModel.fetchAccountError.observe(viewLifecycleOwner) { throwable ->
            handleNetworkError(throwable)
        }
    }

    private fun onMediaUsageChanged(mediaUsage: MediaUsage?) {
        // Selection is cleared at once, while the reload waits for the debounce window.
        mediaViewModel.clearSelection(mediaAdapter.dataSource)
        reloadSignal.onNext(Unit)
    }

    private fun onLabelsChanged(labels: List<Label>?) {
        reloadSignal.onNext(Unit)
    }

    private fun onGroupChanged(group: Group?) {
        // A null group is ignored. Otherwise the debounce is resubscribed before setGroupId, and
        // the BehaviorSubject replays the last filter signal into the new subscription.
        if (group == null) return
        setupFilterDebounce()
        clearSelectedMedia()
        filterViewModel.setGroupId(group.id)
    }

    private fun onErrorEnvelope(event: Event<*>?) {
        // Only an ErrorEnvelop payload is handled; any other content, or an event already
        // consumed, returns.
        val envelop = (event?.getContentIfNotHandled() as? ErrorEnvelop) ?: return
        val errorResume = envelop.throwable.toLaterNetworkException()
        handleNetworkError(errorResume)
    }

    private fun handleNetworkError(throwable: Throwable?) {
        // Only this error type shows the banner, and every other throwable, including null, is
        // ignored.
        if (throwable is LaterNetworkError) {
            showErrorView()
        }
    }

    private fun hideCreateButton() {
        animateCreateButton(false)
    }

    private fun clearSelectedMedia() {
        lastMedia = null
    }

    /**
     * Used when media is added so that the new item is in view.
     */
    private fun scrollToTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    private fun onCreatePostClicked(v: View) {
        onAddMediaClicked()
    }

    /**
     * Only a Boolean payload toggles the spinner; anything else is dropped.
     */
    private fun onLoadingChanged(event: Event<*>?) {
        (event?.getContentIfNotHandled() as? Boolean)?.let { isLoading ->
            if (isLoading) {
                showRefreshing()
            } else {
                stopRefreshing()
            }
        }
    }

    private fun onAddMediaClicked() {
        val multiSelect = mediaAdapter.dataSource.isMultiSelect
        // In multi-select, a null group returns silently. A group whose canCarousel is false gets
        // a banner instead of a post; single selection skips this check.
        if (multiSelect) {
            val value = mainViewModel.getGroup()?.canCarousel() ?: return
            if (!value) {
                activity?.let { activity ->
                    val banner = BannerContent.MessageDialogConfig(getString(R.string.can_not_multi_photo_message))
                    SnackbarHelper.showSnackbarInActivity(banner, activity)
                }
                return
            }
        }
        // The view model answers through postClickLiveData, which reaches onStartPost.
        mediaViewModel.startPost(mediaAdapter.dataSource.selectedMediaItems)
    }

    /**
     * The draft holds the selection; the composer opens on the same media, from the main screen
     * so that its schedule refreshes when a post is made.
     */
    private fun onStartPost(event: Event<*>?) {
        // The payload only triggers the action. The media ids are read from the adapter's current
        // selection, and null ids are dropped.
        event?.getContentIfNotHandled() ?: return
        val intent = Intent(requireContext(), TelroTraViewPagerActivity::class.java)
        intent.putMediaIdStringList(mediaAdapter.dataSource.selectedMediaItems.mapNotNull { it.id })
        // PostType.NONE is set on the intent. The launch that follows prefers MainActivity's
        // result launcher and falls back to startActivity when the host is another activity or
        // that launcher is null.
        intent.putPostType(PostType.NONE)
        (activity as? MainActivity)?.startPostComposerIntentResult?.launch(intent) ?: startActivity(intent)
    }

    private fun onMediaSelectionChanged(event: Event<*>?) {
        event?.getContentIfNotHandled()?.let {
            // The selection reaches the main view model only when its flag LiveData holds a value.
            if (mainViewModel.createTikTokEnabled.value != null) {
                mainViewModel.setMediaList(mediaAdapter.dataSource.selectedMediaItems)
            }
        }
    }

    private fun onMediaTapped(event: Event<*>?) {
        event?.let {
            // The event is consumed before the main view model's flag is checked, so a tap made
            // while that value is null is lost rather than replayed.
            val media = event.getContentIfNotHandled() as? Media
            mainViewModel.createTikTokEnabled.value?.let { groupType ->
                if (media != null) {
                    mainViewNavigation.openMediaViewer(
                            media,
                            groupType)
                }
            }
        }
    }

    private fun logDebounceError(e: Throwable) {
        // The log tag combines the class name with the debounce label.
        val message = "${this.javaClass.canonicalName}:setupFilterChangeDebounce"
        ExceptionHelper.log(e, message)
    }

    private fun requestPermissions(permissions: Array<String>, callback: PermissionRequest) {
        // Without a permission fragment in the activity, nothing happens and no callback runs.
        PermissionFragment.getFragmentFrom(activity)?.let { permFrag ->
            permFrag.checkAndRequest(permissions, callback)
        }
    }

    private fun animateCreateButton(enabled: Boolean) {
        try {
            val btn = this.createPostButton
            // The reveal is centred on the button, and its radius reaches the corners: a 200×48
            // button gives centre (100, 24) and radius hypot(100, 24) ≈ 102.8.
            val cX = btn.width / 2
            val cY = btn.height / 2

            val finalRadius = hypot(cX.toDouble(), cY.toDouble()).toFloat()

            val anim: Animator
            // Showing sets VISIBLE when the animation starts and grows from 0. Hiding shrinks to 0
            // and sets GONE only when the animation ends.
            if (enabled) {
                anim = ViewAnimationUtils.createCircularReveal(btn, cX, cY, 0f, finalRadius).apply {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            btn.visibility = View.VISIBLE
                        }
                    })
                }
            } else {
                anim = ViewAnimationUtils.createCircularReveal(btn, cX, cY, finalRadius, 0f).apply {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            btn.visibility = View.GONE
                        }
                    })
                }
            }
            anim.start()
        } catch (error: Exception) {
            ExceptionHelper.log(error)
        }
    }

    internal fun takePicture() {
        ExceptionHelper.logMessage("takePicture")
        // Keeps the output path from the picker for reinitialize in onActivityResult.
        pickerPath = imagePicker.pickImage()
    }

    internal fun takeVideo() {
        ExceptionHelper.logMessage("takeVideo")
        pickerPath = videoPicker.pickVideo()
    }

    private fun reloadMedia() {
        // Without a group nothing is fetched. Missing filters default to all media and no labels,
        // and selection mode ends before the first page is requested.
        val groupId = mainViewModel.getGroup()?.id ?: return
        val mediaUsage = filterViewModel.mediaUsage.value ?: MediaUsage.All
        val labels: List<Label> = filterViewModel.labels.value ?: emptyList()
        endSelectionMode()
        mediaViewModel.fetchMediaItems(
                groupId = groupId,
                filterBy = mediaUsage,
                labels = labels
        )
    }

    private fun showRefreshing() {
        swipeRefreshLayout.isRefreshing = true
    }

    private fun showErrorView() {
        binding.errorHandlingBanner.apply {
            visibility = View.VISIBLE
            // Restarts from transparent. setListener(null) drops the GONE listener a prior hide
            // may have left on the shared animator, which would otherwise hide the banner when
            // this fade ends.
            alpha = 0f
            animate().alpha(1f).setListener(null)
        }

        binding.btnGotIt.setOnClickListener {
            hideErrorView()
        }
    }

    private fun hideErrorView() {
        // The banner fades out and is set to GONE when the animation ends.
        binding.errorHandlingBanner.animate().translationY(0f).alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.errorHandlingBanner.visibility = View.GONE
                    }
                })
    }

    private fun stopRefreshing() {
        swipeRefreshLayout.isRefreshing = false
    }

    internal fun showMessage(message: String) {
        activity?.let { activity ->
            SnackbarHelper.showSnackbarInActivity(BannerContent.MessageDialogConfig(message), activity)
        }
    }

    /**
     * Opens the multi picker after storage permission has been granted.
     */
    internal fun pickMedia() {
        val canAddVideo = mainViewModel.getAccount()?.canVideo ?: false
        ExceptionHelper.logMessage("pickMedia canAddVideo: $canAddVideo")
        multiPicker.pickMedia()
    }

    fun onMediaClicked(media: Media) {
        // Items are not added while the Used filter is active; otherwise the list scrolls to the
        // top and the item is added.
        if (filterViewModel.mediaUsage.value == MediaUsage.Used) {
            return
        }
        scrollToTop()
        mediaViewModel.addMedia(mediaAdapter.dataSource, media)
    }

    fun toggleMediaSelection(media: Media) {
        mediaViewModel.removeMedia(mediaAdapter.dataSource, media)
    }

    private fun onRetryDebounced() {
        reloadMedia()
    }

    private fun refreshMedia() {
        val groupId = mainViewModel.getGroup()?.id
        // Without a group, the spinner is stopped and nothing is fetched.
        if (groupId == null) {
            swipeRefreshLayout.isRefreshing = false
            return
        }
        val mediaUsage = filterViewModel.mediaUsage.value ?: MediaUsage.All
        val labels: List<Label> = filterViewModel.labels.value ?: emptyList()
        // Clearing the anchor and resetting paging lets the endless listener load pages again from
        // the fresh first page.
        clearSelectedMedia()
        paginationListener?.resetState()
        mediaViewModel.fetchMediaItems(
                groupId = groupId,
                filterBy = mediaUsage,
                labels = labels
        )
    }

    private fun setupFilterDebounce() {
        // Each signal restarts the 750 ms window; for example, signals at 0, 300 and 600 ms cause
        // one reload near 1350 ms. Results are moved to the main thread because the reload touches
        // views, and an error is logged and ends the subscription.
        debounceDisposable?.dispose()
        debounceDisposable = reloadSignal.debounce(750L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ onRetryDebounced() }, { e -> logDebounceError(e) })
    }

    fun openMedia(media: Media) {
        mediaViewModel.updateMedia(media, mediaAdapter.dataSource)
    }

    internal fun loadMoreMedia(media: Media) {
        // The anchor is stored before the group check, so with no group this item is not tried
        // again until a refresh or group change clears it. Paging uses the item's createdTime as
        // the cursor.
        if (lastMedia?.id != media.id) {
            lastMedia = media
            val groupId = mainViewModel.getGroup()?.id ?: return
            val mediaUsage = filterViewModel.mediaUsage.value ?: MediaUsage.All
            val labels: List<Label> = filterViewModel.labels.value ?: emptyList()
            mediaViewModel.fetchMediaItems(mediaAdapter.dataSource, groupId, mediaUsage, labels, media.createdTime)
        }
    }

    private fun onRetryClicked(v: View) {
        refreshMedia()
    }

    fun endSelectionMode() {
        // The hide animation is posted so it runs on the UI queue, and it is skipped if the parent
        // is not attached. Finishing the mode calls onDestroyActionMode, which clears the
        // selection; requireView throws when the fragment has no view.
        val parentView = requireView().parent as? View
        if (parentView?.isAttachedToWindow == true) {
            parentView.post {
                hideCreateButton()
            }
        }
        mediaLibraryHost?.mediaLibraryShowFab()
        actionMode?.finish()
    }

    private fun startSelectionMode() {
        // The non-null cast throws if the view has no View parent.
        val parentView = requireView().parent as View
        if (parentView.isAttachedToWindow) {
            parentView.post {
                animateCreateButtonIn()
            }
        }
        actionMode = activity?.startActionMode(this@MediaLibraryFragment)
        mediaLibraryHost?.mediaLibraryHideFab()
        // The title starts at a count of one; later counts arrive through onCount.
        updateSelectionTitle(1)
    }

    private fun animateCreateButtonIn() {
        animateCreateButton(true)
    }

    private fun updateSelectionTitle(count: Int) {
        // count is both the plural quantity and the format argument. A null actionMode makes this
        // a no-op.
        actionMode?.title = resources.getQuantityString(R.plurals.selected_items, count, count)
    }

    fun addMediaToPost(postMediaIds: List<Int>, addCount: Int) {
        // Passes the post's media ids and the count delta to the view model together with the
        // shared data source.
        mediaViewModel.addUsedInCount(mediaAdapter.dataSource, postMediaIds, addCount)
    }

    fun showMediaChooser() {
        // Returns with no dialog when detached or when the account is not loaded; capture video is
        // offered only when the account allows video.
        val activity = activity ?: return
        val canVideo = mainViewModel.getAccount()?.canVideo ?: return
        val options = if (canVideo) {
            arrayOf(capturePhotoLabel, captureVideoLabel, chooseFromLibraryLabel)
        } else {
            arrayOf(capturePhotoLabel, chooseFromLibraryLabel)
        }
        val onClick = DialogInterface.OnClickListener { dialog, which ->
            onPickerOptionSelected(options, dialog, which)
        }
        MaterialAlertDialogBuilder(activity)
                .setTitle(getString(R.string.choose_from_title))
                .setCancelable(true)
                .setItems(options, onClick)
                .show()
    }

    private fun onPickerOptionSelected(options: Array<String>, dialog: DialogInterface, which: Int) {
        // Matching is by string equality against the lazy labels, so which=1 with video disabled
        // selects the library option.
        when (options[which]) {
            capturePhotoLabel -> {
                requestPermissions(
                        permissions = PermissionFragment.mediaPermissions,
                        callback = photoPermissionCallback
                )
            }
            captureVideoLabel -> {
                requestPermissions(
                        permissions = PermissionFragment.mediaPermissions,
                        callback = videoPermissionCallback
                )
            }
            chooseFromLibraryLabel -> {
                requestPermissions(
                        permissions = PermissionFragment.storagePermissions,
                        callback = pickPermissionCallback
                )
            }
        }
    }

    internal fun requestPermissionsWithRationale(permissions: Array<String>, rationale: String, callback: PermissionRequest) {
        // The permission fragment is looked up now but used only when OK is tapped; if it is null,
        // the tap does nothing.
        val permissionFragment = PermissionFragment.getFragmentFrom(activity)
        val actionTitle = getString(R.string.button_title_ok)

        activity?.let { activity ->
            val permBanner = BannerContent.ActionBanner(
                    rationale,
                    actionTitle,
                    View.OnClickListener {
                        permissionFragment?.requestPermissionsFor(permissions, callback)
                    }
            )
            SnackbarHelper.showSnackbarInActivity(permBanner, activity)
        }
    }

    private fun onAltTextResult(result: ActivityResult) {
        // Only a successful alt-text result shows the confirmation; other results are ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            activity?.let { activity ->
                val message = getString(R.string.alt_text_saved)
                val banner = BannerContent.MessageDialogConfig(message)
                SnackbarHelper.showSnackbarInActivity(banner, activity)
            }
        }
    }

    override fun refresh() {
        // Refreshing from outside opens the media chooser rather than reloading the list.
        showMediaChooser()
    }

    /**
     * Show the upload in progress dialog for a given media UI event
     */
    private fun onUploadInProgress(event: Event<*>?) {
        // Each event shows the dialog at most once, because its content is consumed here.
        if (event != null &&
                event.getContentIfNotHandled() != null
        ) {
            UploadInProgressDialog.show(childFragmentManager)
        }
    }
}
