/*
 * Shows one post that is ready to share: its media in a horizontal list, plus its caption,
 * scheduled time, item count and profile handle. It downloads the post's media when the share
 * button is pressed. The post is read from saved state or arguments in onCreate, and
 * onCreateView's binding steps need it to be non-null. Pressing share first checks storage
 * permission. Once permission is granted, either at once or through onRequestPermissionsResult
 * with request code 1, the presenter's publish is called. Progress and opening in Instagram are
 * forwarded to the hosting context, which must implement ShareView.
 */
package me.draviza.latergramme.mvvm.publish.fragments.share

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentMultiPostShareBinding
import app.utils.StoragePermissions
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.presentables.ResourceItem
import com.ralbelia.android.core.utils.asDisplayedDateTime
import core.share.PublishPresenter
import core.share.VideoPreviewAdapter
import me.draviza.latergramme.R
import me.draviza.latergramme.activities.ShareActivityVM
import mvp.Presenter
import org.parceler.Parcels
import sharing.ShareView
import app.network.gson.ExternalNavigator

class MultiPostShareFragment : Hilt_MultiPostShareFragment() {
    /**
     * Created in onCreate; getLifecycleHelper asserts it is non-null, so it must not be reached
     * before onCreate.
     */
    private var presenter: PublishPresenter? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var captionView: TextView
    private lateinit var captionHeaderView: TextView
    private lateinit var socialTypeView: ImageView
    private lateinit var profileHandleView: TextView
    private lateinit var scheduledTimeView: TextView
    private lateinit var itemNumberView: TextView

    private lateinit var viewBinding: FragmentMultiPostShareBinding
    private var mediaAdapter: VideoPreviewAdapter? = null
    private var post: Publishable? = null
    /**
     * Set from the host context in onAttach and cleared in onDetach, so forwarded calls made while
     * detached are dropped.
     */
    private var actionListener: ShareView? = null

    /**
     * Copy of the post's resource items that the adapter displays and whose size drives the item
     * count text.
     */
    private val resourceItems = ArrayList<ResourceItem>()
    private val viewModel: ShareActivityVM by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement ShareView fails at attach time with a
            // ClassCastException naming the context.
            actionListener = context as ShareView
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement IMultiPostAction")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        initPresenter()

        when {
            // Saved state takes precedence over arguments. Both store the post under "post",
            // wrapped through Parcels.
            savedInstanceState != null -> post = Parcels.unwrap<Publishable>(savedInstanceState.getParcelable<Parcelable>("post"))
            // If neither source is present, post stays null and bindPost's post!! throws in
            // onCreateView, so the fragment has to be built through createFragment or restored.
            arguments != null -> post = Parcels.unwrap<Publishable>(arguments?.getParcelable<Parcelable>("post"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentMultiPostShareBinding.inflate(inflater, container, false)

        // Views are bound first because bindPost and the view model observer both write into these
        // lateinit views.
        bindViews()
        bindPost()
        observeViewModel()

        // The handle arrives through displayName, observed just above, so it is shown whenever
        // this fetch delivers it.
        viewModel.fetchSocialProfile(post)
        return viewBinding.root
    }

    private fun bindViews() {
        recyclerView = viewBinding.recyclerView
        captionView = viewBinding.captionDetailsText
        captionHeaderView = viewBinding.captionHeaderText
        socialTypeView = viewBinding.socialTypeIcon
        profileHandleView = viewBinding.displayNameText
        scheduledTimeView = viewBinding.scheduledTimeText
        itemNumberView = viewBinding.itemNumberText
        viewBinding.shareButton.setOnClickListener {
            // Clicks are ignored while no post is set.
            if (post != null) {
                // Request code 1 identifies the storage permission request
                checkStoragePermission(1)
            }
        }
    }

    private fun bindPost() {
        setupRecyclerView()
        bindCaption(post!!.getCaption())
        bindPostDetails(post!!)
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view gets a fresh observer.
        viewModel.displayName.observe(viewLifecycleOwner, { handle: String? ->
            profileHandleView.text = handle
        })
    }

    private fun onVideoClicked(videoUrl: String?) {
        ExternalNavigator.openVideo(activity, videoUrl)
    }

    override fun showProgress() {
        if (actionListener == null) return
        actionListener?.showProgress()
    }

    override fun openPostInInstagram(post: Publishable) {
        if (actionListener == null) return
        actionListener?.openPostInInstagram(post)
    }

    private fun checkStoragePermission(requestID: Int) {
        // Permission already held starts the download at once; otherwise a request is made and its
        // result comes back through onRequestPermissionsResult with the same ID.
        if (StoragePermissions.hasStoragePermissions(requireActivity())) {
            downloadPostMedia()
        } else if (StoragePermissions.shouldShowStorageRationaleInFragment(this)) {
            StoragePermissions.requestStoragePermissions(this, requestID)
        } else {
            StoragePermissions.requestStoragePermissions(this, requestID)
        }
    }

    private fun setupRecyclerView() {
        // Cleared first so that binding again after the view is recreated does not append the
        // items a second time.
        resourceItems.clear()
        for (item in post!!.resourceItems()) {
            resourceItems.add(item)
        }
        // onVideoClicked is passed as a function reference, so a tapped video opens through
        // ExternalNavigator.
        mediaAdapter = VideoPreviewAdapter(::onVideoClicked, resourceItems, post!!, VideoPreviewAdapter.AdapterType.POST)
        recyclerView.layoutManager = LinearLayoutManager(
            viewBinding.root.context,
            RecyclerView.HORIZONTAL,
            false
        )
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = mediaAdapter
    }

    private fun bindPostDetails(post: Publishable) {
        // Only a postType of exactly "InstagramPost" sets the Instagram icon; other types leave
        // the image view as it is.
        if (post.postType == "InstagramPost") {
            socialTypeView.setImageDrawable(
                ContextCompat.getDrawable(
                    viewBinding.root.context,
                    R.drawable.ic_ig_icon
                )
            )
        }

        scheduledTimeView.text = getString(
            R.string.multi_post_scheduled_time,
            post.scheduledTime.asDisplayedDateTime()
        )

        // Reels use a plain string with the count, while other posts use a plural resource, so 1
        // item and 3 items can get different wording.
        itemNumberView.text = when {
            post.isReel() -> getString(R.string.multi_post_reel_media_items, resourceItems.size)
            else -> viewBinding.root.context.resources.getQuantityString(
                R.plurals.multi_post_media_items,
                resourceItems.size,
                resourceItems.size
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 from the share button is handled; the download starts when
        // allGranted accepts the results, and otherwise nothing happens.
        when (requestCode) {
            1 -> if (StoragePermissions.allGranted(grantResults)) {
                downloadPostMedia()
            }
        }
    }

    private fun downloadPostMedia() {
        // With no presenter nothing happens; post!! relies on the share button having checked post
        // before asking for permission.
        if (presenter == null) return
        presenter!!.publish(post!!)
    }

    /**
     * Throws if called before onCreate has created the presenter.
     */
    override fun getLifecycleHelper(): Presenter<ShareView> = presenter!!

    override fun onDetach() {
        super.onDetach()
        actionListener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same "post" key that onCreate reads first when the fragment is
        // recreated.
        outState.putParcelable("post", Parcels.wrap(post))
    }

    /**
     * The header is hidden when the caption is null or only whitespace, e.g. "  " trims to empty,
     * while a null caption shows as an empty body text.
     */
    fun bindCaption(caption: String?) {
        // Show caption header if caption exists & not empty/
        captionHeaderView.visibility = when {
            caption?.trim().isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
        }
        captionView.text = caption ?: ""
    }

    private fun initPresenter() {
        presenter = PublishPresenter()
    }

    companion object {
        @JvmStatic
        fun createFragment(post: Publishable): Fragment = MultiPostShareFragment().apply {
            arguments = Bundle().apply {
                putParcelable("post", Parcels.wrap(post))
            }
        }
    }
}
