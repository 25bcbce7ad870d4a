/*
 * Shows a story ready to publish: a horizontal preview list of its items, an item count, the
 * caption and the target profile name. Each publishable emitted by the activity-scoped
 * PublishStoryViewModel refills the list, count and caption, and asks ShareActivityVM for the
 * profile whose display name then fills the name field. One-shot events from ViewDetailViewModel
 * show or hide the post and done buttons. Events from PublishStoryViewModel show the clipboard
 * education dialog, or copy the caption and then call triggerRetry. Post now runs a storage
 * permission check that ends in publishStory, which either starts downloads at once or asks the
 * user to pick a profile first.
 */
package me.draviza.latergramme.mvvm.viewpostdetail.fragments

import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import banner.BannerContent
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.presentables.ResourceItem
import com.ralbelia.android.core.utils.SharedPrefsUtil
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ViewStoryDetailBinding
import me.draviza.latergramme.R
import me.draviza.latergramme.activities.ShareActivityVM
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import me.draviza.latergramme.mvvm.dialogs.MultipleProfileDialog
import me.draviza.latergramme.mvvm.dialogs.StoryClipboardEducationDialog
import me.draviza.latergramme.mvvm.story.activities.PublishStoryViewModel
import me.draviza.latergramme.mvvm.viewpostdetail.viewmodel.ViewDetailViewModel
import app.network.gson.ExternalNavigator
import permission.PermissionRequest
import publish.ClipboardCopier.copyToClipboard
import publish.getClipboardManager
import core.share.VideoPreviewAdapter
import app.snackbar.SnackbarHelper

/**
 * Acts as the callback provider for both dialogs, so a confirmation in either dialog is routed
 * back into PublishStoryViewModel.
 */
@AndroidEntryPoint(Fragment::class)
class ViewStoryDetailFragment : Hilt_ViewStoryDetailFragment(), MultipleProfileDialog.CallbackProvider,
    StoryClipboardEducationDialog.CallbackProvider {

  private val viewDetailViewModel: ViewDetailViewModel by activityViewModels()
  private val publishStoryViewModel: PublishStoryViewModel by activityViewModels()
  /**
   * Scoped to this fragment, unlike the two above, which are shared with the hosting activity.
   */
  private val shareViewModel: ShareActivityVM by viewModels()

  private lateinit var recyclerView: RecyclerView
  private var adapter: VideoPreviewAdapter? = null
  /**
   * The same list instance is handed to every adapter built in setupAdapter, and it is cleared and
   * refilled on each new publishable.
   */
  private var resourceItems: ArrayList<ResourceItem> = ArrayList()
  private lateinit var textViewCaption: TextView
  private lateinit var textViewProfileName: TextView
  private lateinit var textViewItemNumber: TextView
  private lateinit var doneButton: Button
  private lateinit var buttonPostNow: Button

  private val okButtonTitle by lazy { getString(R.string.button_title_ok) }
  private val permissionMessage by lazy { getString(R.string.allow_storage_permission_message) }

  /**
   * Used for the first check from post now; a denial falls back to showShareOptions, which offers
   * to request the permission again.
   */
  private val shareOptionsCallback =
      PermissionRequest(
          onGranted = { publishStory() },
          onDenied = { showShareOptions() },
          onShowRationale = {
            activity?.let {
              SnackbarHelper.showSnackbarInActivity(
                  BannerContent.MessageDialogConfig(
                      permissionMessage,
                  ),
                  it)
            }
          },
      )

  /**
   * Used only for the retry requested from the snackbar in showShareOptions; it sets no onDenied
   * handler, so a second refusal does not route back into showShareOptions.
   */
  private val sharePermissionCallback =
      PermissionRequest(
          onGranted = { publishStory() },
          onShowRationale = {
            activity?.let {
              SnackbarHelper.showSnackbarInActivity(
                  BannerContent.MessageDialogConfig(
                      permissionMessage,
                  ),
                  it)
            }
          },
      )

  private lateinit var binding: ViewStoryDetailBinding

  /**
   * Confirming a profile starts downloads, the same call publishStory makes when only one profile
   * is connected.
   */
  override fun getMultipleProfileCallBack(): MultipleProfileDialog.Callback =
        object : MultipleProfileDialog.Callback {
          override fun onConfirmed(publishable: Publishable) {
            this@ViewStoryDetailFragment.publishStoryViewModel.startDownloads(publishable)
          }
        }

  /** Binds views from the inflated binding root. */
  private fun bindViews() {
    recyclerView = binding.igViewStoryRv
    textViewItemNumber = binding.tvItemNumber
    textViewCaption = binding.textviewCationDetails
    textViewProfileName = binding.igStoryDisplayName
    buttonPostNow = binding.buttonSharePost
    doneButton = binding.doneButton
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // The root is not attached here because the fragment manager adds the returned view itself.
    binding = ViewStoryDetailBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onPause() {
    super.onPause()
    // Runs every time the fragment leaves the foreground, not only when it is destroyed.
    publishStoryViewModel.releaseResources()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    super.onViewCreated(view, savedInstanceState)
    // Views must be bound before observers are registered, because a LiveData that already holds a
    // value delivers it right away, and that handler writes to the lateinit views.
    bindViews()
    setupObservers()
    setClickListeners()
  }

  private fun setupObservers() {
    observePublishable()
    observeProfileName()
    observeEducationDialog()
    observeClipboardCopy()
    observeButtonStates()
  }

  private fun observeButtonStates() {
    viewDetailViewModel.getEditableEvent().observe(viewLifecycleOwner) { event ->
      event?.getContentIfNotHandled()?.let { setButtonEnabled(buttonPostNow, it) }
    }
    viewDetailViewModel.getExpiredEvent().observe(viewLifecycleOwner) { event ->
      event?.getContentIfNotHandled()?.let { setButtonEnabled(doneButton, it) }
    }
  }

  private fun observeProfileName() {
    shareViewModel.displayName.observe(viewLifecycleOwner) { textViewProfileName.text = it }
  }

  private fun observePublishable() {
    // Null emissions are ignored, so the previous list, count and caption stay on screen.
    publishStoryViewModel.publishable.observe(viewLifecycleOwner) { publishable ->
      publishable?.let {
        shareViewModel.fetchSocialProfile(it)
        setupAdapter(it)
        setItemCount(it.resourceItemsSize)
        setCaption(it.getCaption())
      }
    }
  }

  private fun setClickListeners() {
    buttonPostNow.setOnClickListener { requestPostNowPermission() }
    // Done only raises the loading flag on the activity-scoped view model.
    doneButton.setOnClickListener { viewDetailViewModel.setLoading(true) }
  }

  /** Checks permission before sharing the post. */
  private fun requestPostNowPermission() {
    // If the activity has no PermissionFragment, the tap does nothing.
    val helper: PermissionFragment =
        PermissionFragment.getFragmentFrom(activity) ?: return
    helper.checkAndRequest(PermissionFragment.storagePermissions, shareOptionsCallback)
  }

  override fun getCaptionCallBack(): StoryClipboardEducationDialog.Callback =
        object : StoryClipboardEducationDialog.Callback {
          override fun onConfirmed() {
            this@ViewStoryDetailFragment.publishStoryViewModel.triggerEducate()
          }
        }

  /** Initializes the adapter for the recycler view. */
  private fun setupAdapter(publishable: Publishable) {
    // The list that the adapter receives is cleared, then refilled from the publishable.
    resourceItems.clear()
    publishable.resourceItems().forEach { resourceItems.add(it) }

    adapter =
        VideoPreviewAdapter(
            this::onVideoClicked,
            resourceItems,
            publishable,
            VideoPreviewAdapter.AdapterType.STORY)

    // A new layout manager and adapter are created for each publishable, rather than the old
    // adapter being updated.
    recyclerView.layoutManager =
        LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
    recyclerView.setHasFixedSize(true)
    recyclerView.adapter = adapter
  }

  private fun setCaption(caption: String?) {
    textViewCaption.text = caption
  }

  private fun setItemCount(count: Int) {
    // The count both picks the plural form and fills the format argument; for example, 1 selects
    // the singular form and 3 the plural form in English.
    val txt = resources.getQuantityString(R.plurals.total_stories_message, count, count)
    textViewItemNumber.text = txt
  }

  private fun observeEducationDialog() {
    publishStoryViewModel.pendingState.observe(viewLifecycleOwner) { event ->
      event?.getContentIfNotHandled()?.let { shouldShow ->
        if (shouldShow) {
          // An event carrying false is consumed without showing anything.
          StoryClipboardEducationDialog.show(childFragmentManager)
        }
      }
    }
  }

  private fun observeClipboardCopy() {
    publishStoryViewModel.captionState.observe(viewLifecycleOwner) { event ->
      event?.getContentIfNotHandled()?.let { textToCopy ->
        val clipboard: ClipboardManager? = activity?.getClipboardManager()

        val clipDescription = getString(R.string.clipboard_hint)

        // The clipboard is null when the fragment has no activity, and it is passed on unchecked;
        // triggerRetry is called afterwards either way.
        copyToClipboard(clipboard, hint = clipDescription, text = textToCopy)

        publishStoryViewModel.triggerRetry()
      }
    }
  }

  /** Handles video click and opens it using [ExternalNavigator]. */
  fun onVideoClicked(s: String?) {
    ExternalNavigator.openVideo(activity, s)
  }

  /** Shows a snackbar explaining the storage permission, with an action that requests it again. */
  private fun showShareOptions() {
    // If the fragment is detached, no snackbar is shown.
    val rootActivity = activity ?: return

    val shareListener =
        View.OnClickListener {
          // The PermissionFragment is looked up again when the action is tapped, and the
          // permission is requested directly instead of checked first.
          PermissionFragment.getFragmentFrom(rootActivity)?.requestPermissionsFor(
              PermissionFragment.storagePermissions,
              sharePermissionCallback,
          )
        }

    SnackbarHelper.showSnackbarInActivity(
        BannerContent.ActionBanner(
            message = permissionMessage,
            actionLabel = okButtonTitle,
            onAction = shareListener,
            duration = BaseTransientBottomBar.LENGTH_INDEFINITE),
        rootActivity)
  }

  /** Publishes the current story, letting the user pick a profile when several are connected. */
  private fun publishStory() {
    // Reads the current value, so nothing happens before the first publishable arrives.
    val item = publishStoryViewModel.publishable.value ?: return
    // With more than one connected profile (for example 2), the dialog asks which to use and its
    // callback starts the downloads; with 0 or 1, downloads start right away.
    if (SharedPrefsUtil.getSocialProfilesCount(this.context) > 1) {
      MultipleProfileDialog.show(childFragmentManager, item)
    } else {
      publishStoryViewModel.startDownloads(item)
    }
  }

  /** Enables or disables a button along with its visibility. */
  private fun setButtonEnabled(button: Button, enabled: Boolean) {
    // Visibility and enabled state always change together, so a hidden button cannot stay
    // clickable.
    button.isVisible = enabled
    button.isEnabled = enabled
  }

  companion object {
    /**
     * Passes no arguments bundle; the fragment takes all its data from the activity-scoped view
     * models.
     */
    fun create(): ViewStoryDetailFragment = ViewStoryDetailFragment()
  }
}
