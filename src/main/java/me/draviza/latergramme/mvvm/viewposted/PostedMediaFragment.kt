/*
 * Shows the details of one posted media item and lets the user edit its link-in-bio URL. onCreate
 * reads a parcelled PostedMedia from the arguments, builds a view model for this fragment and
 * fetches one shared with the activity, then seeds both the initial and updated URL with the
 * post's current link. Once the view exists, the fragment observes the view model's actions and
 * save results and two channels of the shared model, and fills the layout once from the media
 * fields. The Save menu item shows only while the updated URL differs from the initial one;
 * tapping it hides the item, runs the update job and pops the back stack when that job completes.
 */
package me.draviza.latergramme.mvvm.viewposted

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import banner.BannerContent
import app.ui.bindings.ImageBindings
import app.ui.bindings.PlatformVisibilityBindings
import com.ralbelia.android.core.di.LinkinbioApiModule
import com.ralbelia.android.core.extension_functions.hasMultipleLinks
import com.ralbelia.android.core.utils.asDisplayedDateTime
import app.binding.PostedMediaBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import me.draviza.latergramme.R
import me.draviza.latergramme.activities.VideoViewActivity
import images.ImageLoader
import publish.ClipboardCopier
import publish.getClipboardManager
import app.snackbar.SnackbarHelper
import app.profile.username.PostedMediaViewModel
import app.profile.username.UsernameEventViewModel

class PostedMediaFragment : Fragment() {

    /**
     * The scope is not tied to the fragment lifecycle; onDestroyView cancels only its children, so
     * the scope stays usable if the view is created again.
     */
    private val scope = MainScope()
    private lateinit var binding: PostedMediaBinding
    private lateinit var viewModel: PostedMediaViewModel
    private lateinit var sharedViewModel: UsernameEventViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both fall back to a default PostedMedia rather than
        // failing.
        val postedMedia = arguments?.getParcelable<PostedMedia>(POSTED_MEDIA) ?: PostedMedia()
        val linkinbioApi = LinkinbioApiModule.provideLinkinbioApi(requireContext().applicationContext)
        // Scoped to this fragment, so the same instance and its state survive configuration
        // changes while the fragment does.
        viewModel =
            ViewModelProvider(
                this,
                PostedMediaViewModel.PostedMediaViewModelFactory(
                    requireActivity().application,
                    postedMedia,
                    linkinbioApi
                )
            ).get(PostedMediaViewModel::class.java)
        // Scoped to the activity, so other fragments in that activity share this instance and its
        // navigation and URL channels.
        sharedViewModel =
            ViewModelProvider(requireActivity())
                .get(UsernameEventViewModel::class.java)
        // Both URLs start equal, so Save starts hidden; a null post or null link gives "" for
        // each.
        viewModel.state.initialUrl.value = viewModel.postedMedia.linkinbioPost?.linkUrl ?: ""
        viewModel.state.updatedUrl.value = viewModel.postedMedia.linkinbioPost?.linkUrl ?: ""
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops any items already in the menu, so only this fragment's menu is
        // shown.
        menu.clear()
        inflater.inflate(R.menu.menu_posted_media, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PostedMediaBinding.inflate(inflater, container, false)
        binding.postedMediaRecyclerView.adapter = PostedMediaAdapter(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops both channel loops and any pending send on the cancel channel before the view goes
        // away.
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.save_linkinbio_url -> handleSaveClicked(item)
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.save_linkinbio_url)?.apply {
            // Example: initial "a" and updated "b" shows Save; editing back to "a" hides it; a
            // reset to "" with initial "a" shows it again.
            isVisible = viewModel.state.initialUrl.value != viewModel.state.updatedUrl.value
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers use viewLifecycleOwner, so they detach on their own when the view is
        // destroyed.
        observeViewModelEvents()
        bindViews()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun bindViews() {
        val context = binding.root.context
        val avatarUrl = viewModel.postedMedia.avatarUrl
        val profileImage = binding.profileImage
        ImageLoader.loadImage(context, avatarUrl, profileImage)
        ImageBindings.setPlatformIcon(binding.socialProfileTypeImage, viewModel.postedMedia.profileType)
        binding.displayNicknameText.text = viewModel.postedMedia.displayNickName
        binding.postedToText.text = String.format(getString(R.string.posted_to), viewModel.postedMedia.capitalizedProfileType)
        // A null or zero time gives an empty label instead of a formatted epoch date.
        binding.postedTimeText.text = (viewModel.postedMedia.postedTime ?: 0L).takeIf { it != 0L }?.asDisplayedDateTime().orEmpty()
        binding.captionText.apply {
            text = viewModel.postedMedia.caption
            isVisible = !TextUtils.isEmpty(viewModel.postedMedia.caption)
        }
        PlatformVisibilityBindings.setPlatformVisibility(
            binding.additionalOptionsText, viewModel.postedMedia.profileType
        )
        binding.tagFirstCommentLayout.apply {
            PlatformVisibilityBindings.setPlatformVisibility(this, viewModel.postedMedia.profileType)
        }
        binding.copyButton.apply {
            PlatformVisibilityBindings.setPlatformVisibility(this, viewModel.postedMedia.profileType)
            setOnClickListener {
                viewModel.copyFirstComment()
            }
            PlatformVisibilityBindings.setVisibilityFromFlag(
                this,
                !TextUtils.isEmpty(viewModel.postedMedia.firstComment)
            )
        }
        binding.linkinBioLayout.apply {
            PlatformVisibilityBindings.setPlatformVisibility(this, viewModel.postedMedia.profileType)
            val linkinbioPost = viewModel.postedMedia.linkinbioPost
            // With more than one link the layout shows hint strings in place of a single URL.
            val hasMultipleLinks = linkinbioPost.hasMultipleLinks()
            setSubtitle(
                if (hasMultipleLinks) getString(R.string.hint_use_web_app) else viewModel.state.updatedUrl.value
            )
            setTitle(
                if (hasMultipleLinks) getString(R.string.hint_link_type_not_supported) else getString(R.string.label_linkin_bio)
            )
        }
        // Read once here; later state changes do not update these views, since nothing observes
        // them in this method.
        binding.loadingBar.visibility = if (viewModel.state.notLoading.value == true) View.VISIBLE else View.INVISIBLE
        binding.linkinBioActionButton.apply {
            isClickable = viewModel.state.loading.value == true
            setOnClickListener {
                viewModel.onLinkinbioButtonClicked()
            }
            // A null label resource makes the !! throw, which is caught and leaves the label
            // empty.
            text = try {
                getString(viewModel.state.buttonLabelRes.value!!)
            } catch (e: NullPointerException) {
                ""
            }
            // A null canEdit is likewise caught and hides the button.
            visibility  = try {
                if (viewModel.state.canEdit.value!!) View.VISIBLE else View.GONE
            } catch (e: NullPointerException) {
                View.GONE
            }
        }
        binding.tagLocationLayout.apply {
            PlatformVisibilityBindings.setPlatformVisibility(this, viewModel.postedMedia.profileType)
            setSubtitle(viewModel.postedMedia.locationTag)
        }
        binding.tagUserLayout.apply {
            PlatformVisibilityBindings.setPlatformVisibility(this, viewModel.postedMedia.profileType)
            setSubtitle(viewModel.postedMedia.userTagLabel)
        }
    }

    private fun observeViewModelEvents() {
        viewModel.events.actions.observe(viewLifecycleOwner) { handleClickEvent(it) }
        viewModel.events.results.observe(viewLifecycleOwner) { handleSaveResult(it) }
        // LiveData hands its current value to a new observer, so this also runs once at start;
        // each change re-enables the menu and forces onPrepareOptionsMenu to recompute Save's
        // visibility.
        viewModel.state.updatedUrl.observe(viewLifecycleOwner) {
            setHasOptionsMenu(true)
            activity?.invalidateOptionsMenu()
        }
        // Runs until the channel closes or the scope's jobs are cancelled in onDestroyView.
        scope.launch {
            // Iterating a channel suspends until an element arrives and ends when the channel is
            // closed.
            for (event in sharedViewModel.navigation.closeEvents) {
                // A CLOSED event brings back the menu that onLinkinbioUrlModified hid.
                if (event == UsernameEventViewModel.CloseEvent.CLOSED) {
                    setHasOptionsMenu(true)
                    activity?.invalidateOptionsMenu()
                }
            }
        }
        scope.launch {
            for (newUrl in sharedViewModel.usernameInputs.confirmChannel) {
                // Setting the confirmed URL fires the updatedUrl observer, which refreshes Save's
                // visibility.
                viewModel.state.updatedUrl.value = newUrl
            }
        }
    }

    private fun handleClickEvent(action: PostedMediaViewModel.Action) {
        when (action) {
            is PostedMediaViewModel.Action.FirstCommentCopyClicked -> {
                copyFirstComment(action.firstComment)
            }
            is PostedMediaViewModel.Action.NoOp -> {
                // Clearing the updated URL leaves it unequal to a non-empty initial URL, so Save
                // shows.
                resetUpdatedUrl()
            }
            is PostedMediaViewModel.Action.ModifyLinkinbioButtonClicked -> {
                onLinkinbioUrlModified()
            }
            is PostedMediaViewModel.Action.VideoClicked -> {
                openVideo(action.videoUrl)
            }
        }
    }

    private fun copyFirstComment(comment: String) {
        // A detached fragment gives a null clipboard manager, which is passed through as is.
        val clipboard = activity?.getClipboardManager()
        ClipboardCopier.copyToClipboard(
            clipboard,
            getString(R.string.first_comment_copy_clipboard),
            comment
        )
        Toast.makeText(
            context,
            getString(R.string.first_comment_copy_clipboard),
            Toast.LENGTH_LONG
        ).show()
    }

    private fun onLinkinbioUrlModified() {
        // Hides this fragment's menu while the URL is being edited; a CLOSED event or a new URL
        // restores it.
        setHasOptionsMenu(false)
        scope.launch {
            // Sends the current updated URL, or "" if it is null, to the shared model.
            sharedViewModel.usernameInputs.cancelChannel.send(
                viewModel.state.updatedUrl.value ?: ""
            )
        }
    }

    private fun resetUpdatedUrl() {
        viewModel.state.updatedUrl.value = ""
    }

    private fun openVideo(videoUrl: String) {
        startActivity(
            Intent(context, VideoViewActivity::class.java).apply {
                putExtra("videoUrl", videoUrl)
            }
        )
    }

    private fun handleSaveClicked(item: MenuItem): Boolean {
        // Hidden at once so Save cannot be tapped again while the update job runs.
        item.isVisible = false
        // invokeOnCompletion fires on success, failure or cancellation alike, so the back stack is
        // popped in each case.
        viewModel.onUpdateLinkinbioUrlClicked().invokeOnCompletion {
            // A null fragmentManager when detached means nothing is popped.
            fragmentManager?.popBackStack()
        }
        return true
    }

    private fun handleSaveResult(result: PostedMediaViewModel.SaveResult) {
        // Results that arrive after the fragment has left its activity are ignored.
        val activity = activity ?: return
        activity.invalidateOptionsMenu()
        // Only a failed save shows an error snackbar; a successful one just refreshes the menu.
        if (result is PostedMediaViewModel.SaveResult.SavedUnsuccessfully) {
            SnackbarHelper.showSnackbarInActivity(
                BannerContent.MessageDialogConfig(
                    getString(R.string.error_updating_linkinbio)
                ),
                activity
            )
        }
    }

    companion object {
        private const val POSTED_MEDIA = "posted_media"
        /**
         * Stores the media under the key onCreate reads back, so fragments built here always start
         * with this media.
         */
        fun newInstance(postedMedia: PostedMedia): PostedMediaFragment {
            return PostedMediaFragment().apply {
                this.arguments = Bundle().apply {
                    putParcelable(POSTED_MEDIA, postedMedia)
                }
            }
        }

    }
}
