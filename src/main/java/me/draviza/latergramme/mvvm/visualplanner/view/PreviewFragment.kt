/*
 * Shows a profile header and a three-column grid of posts from an activity-scoped
 * DefaultPreviewVM, and turns its live data into screen state. Each new PostsSource goes to
 * PreviewAdapter, whose drag moves call viewModel.movePost. A positive modified count opens an
 * action mode whose save item calls publishPosts, and ending that mode for any reason calls
 * abortChanges. The host activity must implement StatusBarColorHandler and FabClickListener, since
 * onAttach casts the context to both.
 */
package me.draviza.latergramme.mvvm.visualplanner.view

import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsEventFactory
import banner.BannerContent
import app.binding.FragmentPreviewBinding
import decoration.GridSpacingItemDecoration
import images.ImageLoader
import logging.AppLogger
import app.schedule2.PostsSource
import app.snackbar.SnackbarHelper
import com.ralbelia.android.core.draravik.model.DraftPreviewPost
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.visualplanner.vm.DefaultPreviewVM
import publish.ProfileImageLoader

/**
 *  A fragment showing the posts of [DefaultPreviewVM] in a three-column grid.
 */
@AndroidEntryPoint(Fragment::class)
class PreviewFragment : Hilt_PreviewFragment(), ActionMode.Callback {
    @Inject lateinit var analyticsFactory: dagger.Lazy<AnalyticsEventFactory>

    lateinit var binding: FragmentPreviewBinding
    val viewModel: DefaultPreviewVM by activityViewModels()
    private var actionMode: ActionMode? = null
    private var statusBarHost: StatusBarColorHandler? = null
    private var fabClickListener: FabClickListener? = null

    /**
     * Created once per fragment instance and reused if the view is recreated; moves are accepted
     * only when the view model's movePost returns true.
     */
    private val adapter by lazy {
        PreviewAdapter(
            object : PreviewAdapter.MoveCallback {
                override fun onMove(from: Int, to: Int): Boolean =
                    viewModel.movePost(from, to)
            }
        )
    }
    /**
     * Item count of the last source shown; -1 means none yet, so the first source, even an empty
     * one, counts as growth.
     */
    private var lastItemCount = -1

    interface FabClickListener {

        /**
         * A callback to be invoked when the create post button is clicked
         */
        fun onCreatePostFabClicked()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentPreviewBinding.inflate(inflater, container, false).also {
        binding = it
        binding.fabCreatePost.setOnClickListener { _ ->
            fabClickListener?.onCreatePostFabClicked()
        }
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            analyticsFactory.get().trackUserHandle(profile.id, profile.nickname).send()
            ImageLoader.load(binding.imageViewProfile, profile.avatarUrl)
            ProfileImageLoader.bind(profile, binding.imageViewSocialProfileType, binding.textViewProfileName)
        }
        // Schedule-time conflict: shows a snackbar when the event yields true and rolls the
        // pending changes back.
        viewModel.postsWithSameScheduleTimeExistEvent.observe(viewLifecycleOwner) {
            if (it?.getContentIfNotHandled() == true) {
                val msg = getString(R.string.error_posts_same_schedule_time)
                SnackbarHelper.showSnackbarInActivity(BannerContent.MessageDialogConfig(msg), requireActivity())
                viewModel.abortChanges()
            }
        }
        // The create button is hidden while any displayed post is a DraftPreviewPost and shown
        // otherwise, including when the list is null.
        viewModel.displayedPosts.observe(viewLifecycleOwner) { posts ->
            with(binding.fabCreatePost) {
                this.show()
                if (posts.orEmpty().filterIsInstance(DraftPreviewPost::class.java).isEmpty()) {
                    this.show()
                } else {
                    this.hide()
                }
            }
        }
        viewModel.postsSource.observe(viewLifecycleOwner) { data: PostsSource ->
            adapter.updateData(data)
            // The diff dispatched in updateData reports a post added at position 0, which growth
            // scrolls to; a shrink rebinds the whole grid.
            if (data.itemCount > lastItemCount) {
                // Example: going from 12 to 13 items scrolls to the top, 13 to 10 rebinds
                // everything, and an equal count does neither.
                binding.recyclerView.scrollToPosition(0)
            } else if (data.itemCount < lastItemCount) {
                adapter.notifyDataSetChanged()
            }
            lastItemCount = data.itemCount
        }
        viewModel.movementLocked.observe(viewLifecycleOwner) { isLoading: Boolean? ->
            AppLogger.debug(":> loadingInProgress.observe -> $isLoading")
            // Null counts as not loading, so the bar shows only for an explicit true.
            if (isLoading == true) {
                binding.progressBarHorizontal.visibility = View.VISIBLE
            } else {
                binding.progressBarHorizontal.visibility = View.GONE
            }
        }
        viewModel.postsModifiedCount.observe(viewLifecycleOwner) { count: Int? ->
            if ((count ?: 0) > 0) {
                // A null count is treated as zero; each positive emission refreshes the title,
                // which is skipped if the mode could not start.
                startActionMode()
                actionMode?.title = getString(R.string.preview_changed_count, count)
            } else {
                dismissActionMode()
            }
        }
    }

    private fun dismissActionMode() = actionMode?.finish()

    /**
     * Starts the [actionMode] that is responsible for displaying an action bar containing the
     * confirmation button for creating the posts.
     *
     * The [actionMode] lifecycle is handled by the [onCreateActionMode]/[onDestroyActionMode]
     * callbacks.
     */
    private fun startActionMode() {
        // Only one mode at a time; if the activity is gone or finishing, actionMode stays null and
        // the next positive count tries again.
        if (actionMode == null) {
            actionMode = activity?.takeUnless { it.isFinishing }?.startActionMode(this)
        }
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            layoutManager = GridLayoutManager(activity, 3).apply {
                this.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        if (this@PreviewFragment.adapter.getItemViewType(position) == -1) 3 else 1
                })
            }
            addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    this@PreviewFragment.resources.getDimensionPixelOffset(R.dimen.margin_extra_tiny),
                    false,
                    0
                )
            )
            adapter = this@PreviewFragment.adapter
        }
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_save) {
            // Disabling the save item keeps repeated taps from publishing again while this menu
            // stays shown.
            item.isEnabled = false
            viewModel.publishPosts()
            true
        } else {
            false
        }
    }

    override fun onAttach(context: Context) {
        // Each cast throws if the host activity does not implement that interface.
        statusBarHost = context as StatusBarColorHandler
        fabClickListener = context as FabClickListener
        super.onAttach(context)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        statusBarHost?.setStatusBarColor(R.color.status_bar_action)
        mode.menuInflater.inflate(R.menu.action_menu_preview, menu)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        statusBarHost?.setStatusBarColor(R.color.status_bar)
        // Clearing the field lets startActionMode open a new mode later; abortChanges runs on
        // every end of the mode, whether the user closes it or the count drops to zero.
        actionMode = null
        viewModel.abortChanges()
    }

    override fun onDetach() {
        super.onDetach()
        statusBarHost = null
    }

    /**
     * Returning false tells the framework nothing changed when the mode is refreshed.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false
}
