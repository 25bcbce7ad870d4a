/*
 * Shows a bottom sheet with a grid of media items for the user to pick from, then hands the picks
 * back to the host activity. onViewCreated reads the arguments that the companion's show stored,
 * wires the click handlers, builds the four-column grid and its adapter (held in the
 * activity-scoped view model), and subscribes to the view-model streams. The media usage filter
 * drives loading: each filter value clears the selection and fetches from the first page. The
 * scroll listener fetches later pages, keyed on the created time of the last loaded item. When the
 * view model publishes a selection, the sheet passes it to the listener with the optional post
 * date and dismisses itself.
 */
package me.draviza.latergramme.mvvm.media.library.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.core.view.isGone
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BottomSheetSelectMediaBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralbelia.android.core.data.DefaultMediaLibraryDataSource
import com.ralbelia.android.core.data.MediaLibraryDataSource
import com.ralbelia.android.core.media.data.model.MediaUsage
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import dagger.hilt.android.AndroidEntryPoint
import decoration.GridSpacingItemDecoration
import app.utils.setDebouncedClickAction
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.dialogs.UploadInProgressDialog
import me.draviza.latergramme.mvvm.media.library.viewmodel.SelectMediaBottomSheetViewModel
import me.draviza.latergramme.mvvm.media.selectedfilter.viewmodel.DefaultSelectedFilterViewModel
import me.draviza.latergramme.mvvm.media.upload.MediaUploadViewModel
import app.medialibrary.MediaLibraryAdapter
import scroll.EndlessScrollListener
import app.utils.hide
import app.utils.show

@AndroidEntryPoint
class SelectMediaBottomSheet : Hilt_SelectMediaBottomSheet(), MediaLibraryAdapter.MediaSelectionListener {

    private lateinit var viewBinding: BottomSheetSelectMediaBinding

    /**
     * Set in onAttach only when the host context implements the interface; otherwise it stays null
     * and the chooseMedia and onMediaSelected calls are skipped.
     */
    private var mediaSelectionListener: MediaSelectionListener? = null

    /**
     * Scoped to the activity, so its adapter and selection state outlive this sheet; this is why
     * the filter and selection observers clear the selection explicitly.
     */
    private val sheetViewModel: SelectMediaBottomSheetViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so each new sheet gets its own filter state.
     */
    private val selectedFilterViewModel: DefaultSelectedFilterViewModel by viewModels()
    private val uploadViewModel: MediaUploadViewModel by activityViewModels()

    /**
     * The media last used as a paging cursor. onMediaChanged compares ids against it, and the
     * filter observer resets it so paging starts again.
     */
    private var selectedMedia: Media? = null
    private var scrollListener: EndlessScrollListener? = null
    private lateinit var bottomSheetBehaviour: BottomSheetBehavior<View>

    private var allowMultiSelect: Boolean = false
    private var postReels: Boolean = false
    /**
     * Assigned directly by show rather than stored in arguments, then passed to the adapter in
     * setupRecyclerView.
     */
    private var mediaList: List<Long>? = null
    private lateinit var socialProfile: SocialProfile

    /**
     * Casts the layout manager to GridLayoutManager, so it can only be built after
     * setupRecyclerView has assigned the grid; a null or different layout manager makes the cast
     * throw.
     */
    class MediaScrollListener(
        private val sheet: SelectMediaBottomSheet,
        layoutManager: RecyclerView.LayoutManager?
    ) : EndlessScrollListener(layoutManager as GridLayoutManager, VISIBLE_THRESHOLD) {
        /**
         * The adapter's last loaded item becomes the cursor for the next page; when nothing is
         * loaded yet there is no cursor and nothing is fetched.
         */
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            val lastMedia = sheet.sheetViewModel.getAdapter()?.getDataSource()?.lastMedia
            if (lastMedia != null) {
                // loads more into the media library
                sheet.onMediaChanged(lastMedia)
            }
        }
    }

    override fun onMediaSelectionChanged(adapterPosition: Int, isSelected: Boolean) {
        sheetViewModel.onMediaItemSelected(adapterPosition, isSelected)
    }

    interface MediaSelectionListener {
        fun chooseMedia()
        fun onMediaSelected(
            mediaList: List<Media>, date: Long?
        )
    }

    /**
     * Removing the old listener first keeps exactly one listener attached, so the end of a page is
     * not reported twice.
     */
    private fun setupScrollListener() {
        scrollListener?.let {
            viewBinding.mediaListRecyclerView.removeOnScrollListener(it)
        }
        val listener = MediaScrollListener(this, viewBinding.mediaListRecyclerView.layoutManager)
        viewBinding.mediaListRecyclerView.addOnScrollListener(listener)
        scrollListener = listener
    }

    private fun observeViewModels() {
        // The empty state appears only when nothing is loaded under the All filter. An empty Used
        // or Unused result keeps the grid visible and still passes the empty data source to the
        // adapter.
        sheetViewModel.getDataSource().observe(viewLifecycleOwner) { dataSource ->
            if (dataSource.mediaItems.isEmpty() &&
                selectedFilterViewModel.mediaUsage.value == MediaUsage.All
            ) {
                viewBinding.noMediaContainer.visibility = View.VISIBLE
                viewBinding.mediaListRecyclerView.visibility = View.GONE
            } else {
                viewBinding.noMediaContainer.visibility = View.GONE
                viewBinding.mediaListRecyclerView.visibility = View.VISIBLE
                sheetViewModel.getAdapter()?.setDataSource(dataSource)
            }
        }
        sheetViewModel.getSelectedMediaEvents().observe(viewLifecycleOwner) { selectedMedia ->
            if (selectedMedia != null) {
                // Checks containsKey because show stores the date only when one is given, and
                // getLong returns 0 for a missing key, which would look like a real date.
                val date =
                    if (arguments?.containsKey("post_date_time") == true) {
                        arguments?.getLong("post_date_time")
                    } else {
                        null
                    }
                mediaSelectionListener?.onMediaSelected(selectedMedia, date)
                // Selection lives in the activity-scoped view model, so it is cleared before the
                // sheet is dismissed.
                sheetViewModel.clearSelection()
                dismiss()
            }
        }
        sheetViewModel.getSelectedCountData().observe(viewLifecycleOwner) { selectedCountData ->
            if (selectedCountData != null) {
                // A count of zero hides the add button. A count of 3 expands the sheet, shows the
                // button and sets its label from the plural resource with quantity 3.
                if (selectedCountData == 0) {
                    viewBinding.addMediaButtonContainer.hide()
                } else {
                    if (bottomSheetBehaviour.state != BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    if (viewBinding.addMediaButtonContainer.isGone) {
                        viewBinding.addMediaButtonContainer.show()
                    }
                    viewBinding.addMediaButton.text = viewBinding.root.context.resources
                        .getQuantityString(
                            R.plurals.add_media_items,
                            selectedCountData,
                            selectedCountData
                        )
                }
            }
        }
        sheetViewModel.getValidationResult().observe(viewLifecycleOwner) { event ->
            if (event?.getContentIfNotHandled() != null) {
                // Shown in the child fragment manager, so the dialog belongs to this sheet.
                UploadInProgressDialog.show(childFragmentManager)
            }
        }
        sheetViewModel.getErrorMessage().observe(viewLifecycleOwner) { errorEvent ->
            errorEvent?.getContentIfNotHandled()?.let { error ->
                activity?.let {
                    Toast.makeText(it, error, Toast.LENGTH_SHORT).show()
                }
            }
        }
        selectedFilterViewModel.mediaUsage.observe(viewLifecycleOwner) { mediaUsage ->
            if (mediaUsage != null) {
                // Changing the filter drops the selection in both adapter and view model and the
                // last paged item, then reloads from the first page with a fresh data source.
                sheetViewModel.getAdapter()?.clearSelection()
                sheetViewModel.resetSelection()
                selectedMedia = null
                loadMedia(mediaUsage = mediaUsage)
            }
        }
        // Flag events only trigger a scroll back to the first item; their content is ignored.
        sheetViewModel.getFlagEvents().observe(viewLifecycleOwner) {
            scrollToTop()
        }
    }

    private fun setupListeners() {
        viewBinding.uploadTextView.setOnClickListener {
            mediaSelectionListener?.chooseMedia()
        }
        viewBinding.addMediaButton.setDebouncedClickAction {
            sheetViewModel.publishSelection()
        }
        // Maps each of the three radio ids to a usage value; any other id throws. The filter view
        // model then emits the value, which the mediaUsage observer uses to reload.
        viewBinding.mediaSelectFilter.mediaUsageGrp.setOnCheckedChangeListener { _, checkedId ->
            selectedFilterViewModel.setMediaUsage(
                when (checkedId) {
                    R.id.button_all_media -> MediaUsage.All
                    R.id.button_used_media -> MediaUsage.Used
                    R.id.button_unused_media -> MediaUsage.Unused
                    else -> throw IllegalArgumentException()
                }
            )
        }
    }

    private fun setupRecyclerView() {
        // The adapter starts with an empty data source; rows appear once the data-source observer
        // calls setDataSource.
        sheetViewModel.setAdapter(MediaLibraryAdapter(
            DefaultMediaLibraryDataSource(ArrayList()),
            this, socialProfile, mediaList, allowMultiSelect, postReels
        ))
        val adapter = sheetViewModel.getAdapter() ?: return
        // The span count 4 is repeated in the spacing decoration below.
        viewBinding.mediaListRecyclerView.layoutManager =
            GridLayoutManager(requireActivity(), 4)
        viewBinding.mediaListRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                resources.getDimension(R.dimen.media_item_spacing).toInt(), false, 0
            )
        )
        viewBinding.mediaListRecyclerView.adapter = adapter
        // Must come after the layout manager is set, because MediaScrollListener casts it.
        setupScrollListener()
    }

    /**
     * With the defaults this is a first-page load: a new data source, the All filter and no
     * cursor. When paging, the caller passes the adapter's current source and the last item, so
     * that item's createdTime becomes the cursor.
     */
    private fun loadMedia(
        dataSource: MediaLibraryDataSource = DefaultMediaLibraryDataSource(),
        mediaUsage: MediaUsage? = null,
        lastMediaItem: Media? = null
    ) {
        sheetViewModel.fetchMediaItems(
            dataSource, lastMediaItem?.createdTime, mediaUsage
                ?: MediaUsage.All
        )
    }

    /**
     * If the last item with id 42 has already triggered a fetch, another onLoadMore with that same
     * item is ignored until the loaded list ends with a different item.
     */
    private fun onMediaChanged(media: Media) {
        if (selectedMedia?.id != media.id) {
            selectedMedia = media
            sheetViewModel.getAdapter()?.let {
                loadMedia(it.getDataSource(), selectedFilterViewModel.mediaUsage.value, media)
            }
        }
    }

    private fun observeMediaUpload() {
        // Uploaded media published by the activity-scoped upload view model is passed into the
        // sheet's view model.
        uploadViewModel.media.observe(this) { media ->
            if (media != null) {
                sheetViewModel.updateMedia(media)
            }
        }
    }

    companion object {
        const val VISIBLE_THRESHOLD = 2

        /**
         * Returns null without showing when the manager has already saved its state, because
         * committing a fragment then throws; otherwise it returns the shown sheet.
         */
        fun show(
            manager: FragmentManager,
            groupId: Int,
            socialProfile: SocialProfile,
            mediaList: List<Long>? = null, postDateTimeEpoch: Long? = null,
            allowMultiSelect: Boolean, postReels: Boolean = false
        ) = if (manager.isStateSaved) null else {
            SelectMediaBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt("group_id", groupId)
                    if (postDateTimeEpoch != null) {
                        putLong("post_date_time", postDateTimeEpoch)
                    }
                    putParcelable("social_profile", socialProfile)
                    putBoolean("allow_multi_select", allowMultiSelect)
                    putBoolean("post_reels", postReels)
                }
                this.mediaList = mediaList
                show(manager, "SelectMediaBottomSheet")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        bottomSheetDialog.setOnShowListener {
        }
        return bottomSheetDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses a safe cast, so a host that does not implement the interface leaves the listener
        // null instead of throwing.
        mediaSelectionListener = context as? MediaSelectionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = BottomSheetSelectMediaBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Resets the scroll listener's paging state each time the sheet resumes.
        scrollListener?.resetState()
    }

    /**
     * Waits for the next layout pass so the scroll takes effect after new items are laid out, and
     * removes the listener so it runs only once.
     */
    private fun scrollToTop() {
        viewBinding.mediaListRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewBinding.mediaListRecyclerView.scrollToPosition(0)
                    viewBinding.mediaListRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The behaviour comes from the parent of the sheet's root view, so the view must already
        // be attached to the dialog.
        bottomSheetBehaviour = BottomSheetBehavior.from(requireView().parent as View)
        arguments?.let {
            // If the profile is missing, the lateinit field stays unset and setupRecyclerView
            // throws when it reads it.
            it.getParcelable<SocialProfile>("social_profile")?.also { socialProfile = it }
        }
        allowMultiSelect = arguments?.getBoolean("allow_multi_select", false) ?: false
        postReels = arguments?.getBoolean("post_reels", false) ?: false
        // Order matters: the arguments must be read before setupRecyclerView builds the adapter,
        // and the observers come last because they use the adapter and the sheet behaviour.
        setupListeners()
        setupRecyclerView()
        observeViewModels()
        observeMediaUpload()
    }
}
