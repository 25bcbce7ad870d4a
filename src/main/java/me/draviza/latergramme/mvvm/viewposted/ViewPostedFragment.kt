/*
 * Shows one already-posted item from the fragment arguments: the profile header, caption, link in
 * bio, and either a single image or video or a carousel of child fragments. onAttach injects
 * dependencies and takes the host as PostedListener. onViewCreated wires the clicks, binds the
 * post, then observes the view model's pin status and shows it as snackbars. The open-in-Instagram
 * button checks the storage permission through a PermissionFragment found from the activity. On
 * allow, the post goes to the listener; on rationale, a snackbar asks again; on denial, a snackbar
 * offers app settings.
 */
package me.draviza.latergramme.mvvm.viewposted

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.presentables.ResourceItem
import com.ralbelia.android.core.utils.DateTimeUtil

import dagger.android.support.AndroidSupportInjection

import de.hdodenhof.circleimageview.CircleImageView

import me.draviza.latergramme.R
import me.draviza.latergramme.fragments.base.NewBaseFragment
import me.draviza.latergramme.mvvm.compose.PermissionFragment

import carousel.CarouselAdapter
import args.PostArgs
import permissions.PermissionCallbacks
import imageloader.PostImageLoader
import profile.SocialProfileBinder
import resourceitems.ResourceFragmentProvider
import snackbar.SnackbarUtil
import snackbardata.SnackbarData
import intents.IntentUtil
import reporting.ErrorReporter
import viewmodel.PostedViewModel

class ViewPostedFragment : NewBaseFragment() {

    /**
     * Used for the first check from the button; its rationale branch shows a snackbar whose action
     * requests again with storagePermissionCallbacks.
     */
    private val permissionCallbacks = PermissionCallbacks(
            onAllow = { postNow() },
            onRequestRationale = { showPermissionRationale() },
            onDenied = { showSettingsSnackbar() }
    )
    /**
     * Used only for the request repeated from the rationale snackbar, and it passes no
     * onRequestRationale handler.
     */
    private val storagePermissionCallbacks = PermissionCallbacks(
            onAllow = { postNow() },
            onDenied = { showSettingsSnackbar() }
    )
    /**
     * Holds the host cast in onAttach and is cleared in onDetach; postNow does nothing while it is
     * null.
     */
    private var listener: PostedListener? = null
    /**
     * Each lookup runs on every access against the current view, so a recreated view is the one
     * bound. Touch these only from onViewCreated onward, because an access while view is null
     * gives null.
     */
    private val profileImageView: CircleImageView? get() = view?.findViewById<CircleImageView>(R.id.imageview_profile)
    private val socialProfileTypeView: ImageView? get() = view?.findViewById<ImageView>(R.id.imageview_social_profile_type)
    private val profileNameView: TextView? get() = view?.findViewById<TextView>(R.id.textview_profile_name)
    private val linkInBioView: TextView? get() = view?.findViewById<TextView>(R.id.textview_link_in_bio)
    private val singleMediaView: ViewGroup? get() = view?.findViewById<ViewGroup>(R.id.single_media_view)
    private val postImageView: ImageView? get() = view?.findViewById<ImageView>(R.id.imageview_post)
    private val playImageView: ImageView? get() = view?.findViewById<ImageView>(R.id.imageview_play)
    private val carouselView: ViewPager? get() = view?.findViewById<ViewPager>(R.id.carousel_view)
    private val captionView: TextView? get() = view?.findViewById<TextView>(R.id.text_view_caption)
    private val footerView: ViewGroup? get() = view?.findViewById<ViewGroup>(R.id.footer)
    private val openInInstagramButton: Button? get() = view?.findViewById<Button>(R.id.button_open_in_instagram)
    /**
     * Is lazy, so resources are first read on first use, which is in bindCarousel after attach;
     * toInt truncates, so 12.7 px becomes 12.
     */
    private val carouselMarginPx: Int by lazy {
        resources.getDimension(R.dimen.carousel_medium_page_margin).toInt()
    }
    private val allowStoragePermissionMessage by lazy {
        getString(R.string.allow_storage_permission_message)
    }
    /**
     * Is parsed once by PostArgs; if the arguments lack a post it stays null for the fragment's
     * life, and posting, media opening and binding then do nothing.
     */
    private val post: Publishable? by lazy {
        PostArgs(arguments).getPost()
    }
    /**
     * Is read under the key "social_profile" and is null when the key or the arguments bundle is
     * missing.
     */
    private val socialProfile: SocialProfile? by lazy {
        arguments?.getParcelable("social_profile")
    }

    /**
     * Is read in onViewCreated by observePinStatus, so it must be assigned before then or access
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: PostedViewModel

    /**
     * Creates the fragment that displays the [ResourceItem]
     * in the carousel.
     */
    private fun createFragment(item: ResourceItem): Fragment {
        // Builds a new provider for each item.
        return ResourceFragmentProvider().provide(item)
    }

    /**
     * Reports and returns early if the profile or the post is missing, leaving the inflated layout
     * unbound. Caption, link and media are bound before the header, so a missing activity or
     * type/name view skips only the header and the footer step.
     */
    private fun bindPost() {
        socialProfile ?: run {
            ErrorReporter.report(NullPointerException("Social profile can not be null"))
            return
        }

        val post = post ?: run {
            ErrorReporter.report(NullPointerException("Post can not be null"))
            return
        }

        // Lets a long caption scroll inside its TextView.
        captionView?.movementMethod = ScrollingMovementMethod()
        bindPublishable(publishable = post)

        val context = activity ?: return
        val profileTypeView = socialProfileTypeView ?: return
        val profileNameView = profileNameView ?: return
        // Receives profileImageView as nullable, while the type and name views were checked
        // non-null above.
        SocialProfileBinder.bind(
                context,
                socialProfile as SocialProfile,
                profileImageView,
                profileTypeView,
                profileNameView
        )

        // socialProfile is a lazy delegated property, so the compiler can't smart-cast it after
        // the null check, hence the explicit cast.
        val isInstagram = (socialProfile as SocialProfile).isInstagram
        // Shows the footer only for an Instagram profile whose post is within 24 hours of
        // postedTime. A non-Instagram profile hides it at any age. A null postedTime is passed as
        // 0.
        if (DateTimeUtil.is24HoursPassedSincePosted(post?.postedTime
                        ?: 0) || !isInstagram) {
            footerView?.visibility = View.GONE
        } else {
            footerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Binds the carousel view to the view pager.
     *
     * @param publishable contains carousel items.
     */
    private fun bindCarousel(publishable: Publishable) {
        // Takes the height from dimens and the width as the full screen width from the system
        // display metrics, not the fragment's own width.
        val carouselHeightPx = resources.getDimension(R.dimen.carousel_medium_height)
        val carouselWidthPx = Resources.getSystem().displayMetrics.widthPixels.toFloat()

        // childFragmentManager ties the page fragments to this fragment's lifecycle.
        val adapter = CarouselAdapter(childFragmentManager, carouselWidthPx, carouselHeightPx)
        // Adds one page per resource item in list order, tagged with its identifier; for example,
        // identifier 42 gives "FRAGMENT-42". The high-res ratio goes along for sizing.
        publishable.resourceItems.forEach { item ->
            adapter.addFragment(createFragment(item), "FRAGMENT-${item.identifier}", item.highResRatio())
        }

        // Is set only after every page has been added.
        carouselView?.adapter = adapter
        carouselView?.pageMargin = carouselMarginPx
    }

    /**
     * Binds the publishable to CarouseView or PostImageView
     * depending on the type of the publishable.
     */
    private fun bindPublishable(publishable: Publishable) {
        // Shows the link view with linkInBioUrl only when linkUrlAvailable; otherwise the view is
        // removed from the layout.
        if (publishable.linkUrlAvailable) {
            linkInBioView?.visibility = View.VISIBLE
            linkInBioView?.text = publishable.linkInBioUrl
        } else {
            linkInBioView?.visibility = View.GONE
        }

        // Switches the containers first so exactly one of the single-media view or the carousel is
        // visible before it is filled.
        setCarouselMode(isCarousel = publishable.isCarousel)
        captionView?.text = publishable.caption

        if (publishable.isCarousel) {
            bindCarousel(publishable = publishable)
        } else {
            // Shows the play icon only for a single video; tapping it opens the first media URL.
            playImageView?.visibility = if (publishable.isSingleVideo) View.VISIBLE else View.GONE

            postImageView?.let {
                // requireActivity throws when detached, which can't happen here because this runs
                // from onViewCreated.
                PostImageLoader.load(requireActivity(), it, publishable)
            }
        }
    }

    /**
     * Start posting the post.
     */
    private fun postNow() {
        post?.let { listener?.onPostNow(it) }
    }

    private fun observePinStatus() {
        // The viewLifecycleOwner drops the observer when the view is destroyed. Only content
        // returned by getContentIfNotHandled is shown.
        viewModel.pinStatus.observe(viewLifecycleOwner) { result ->
            result?.getContentIfNotHandled()?.let(::showPinStatus)
        }
    }


    private fun requestStoragePermission() {
        // If the activity is gone or no PermissionFragment is found, the click does nothing.
        val fragment = PermissionFragment.getFragmentFrom(activity)
        fragment?.checkPermission(permission = PermissionFragment.STORAGE, callbacks = permissionCallbacks)
    }

    private fun setupClickListeners() {
        playImageView?.setOnClickListener(this::onPlayClicked)
        openInInstagramButton?.setOnClickListener(this::onOpenInstagramClicked)
    }

    private fun onPlayClicked(view: View?) {
        openMedia()
    }

    private fun openMedia() {
        // Opens media index 0; if there's no post or no URL, nothing happens.
        post?.mediaUrl(0)?.let { IntentUtil.openUrl(activity, it) }
    }

    private fun onOpenInstagramClicked(view: View?) {
        onRequestStorageClicked()
    }

    private fun onRequestStorageClicked() {
        requestStoragePermission()
    }

    private fun showPermissionRationale() {
        val activity = activity ?: return
        // Captures the activity checked above so the retry doesn't depend on the fragment still
        // being attached.
        val actionListener = View.OnClickListener {
            requestStoragePermissionFromSnackbar(from = activity)
        }
        val buttonTitle = getString(R.string.button_title_ok)

        // LENGTH_INDEFINITE keeps the snackbar up until the user acts on it.
        SnackbarUtil.show(
                snackbarData = SnackbarData.SnackbarWithAction(
                        message = allowStoragePermissionMessage,
                        buttonTitle = buttonTitle,
                        onClick = actionListener,
                        duration = Snackbar.LENGTH_INDEFINITE
                ),
                activity = activity
        )
    }

    private fun requestStoragePermissionFromSnackbar(from: FragmentActivity) {
        val fragment = PermissionFragment.getFragmentFrom(activity = from)
        fragment?.requestPermission(permission = PermissionFragment.STORAGE, callbacks = storagePermissionCallbacks)
    }

    /**
     * Shows snackbar with the action for launching app's settings.
     */
    private fun showSettingsSnackbar() {
        val activity = activity ?: return
        val message = allowStoragePermissionMessage
        val buttonTitle = getString(R.string.snackbar_action_settings)
        // This local click listener shadows the PostedListener field of the same name.
        val listener = View.OnClickListener { openAppSettings(from = activity) }

        SnackbarUtil.show(
                snackbarData = SnackbarData.SnackbarWithAction(
                        message = message,
                        buttonTitle = buttonTitle,
                        onClick = listener,
                        duration = Snackbar.LENGTH_INDEFINITE
                ),
                activity = activity
        )
    }

    private fun openAppSettings(from: FragmentActivity) {
        IntentUtil.openAppSettings(from)
    }

    private fun setCarouselMode(isCarousel: Boolean) {
        // The two visibilities are always opposite.
        singleMediaView?.visibility = if (isCarousel) View.GONE else View.VISIBLE
        carouselView?.visibility = if (isCarousel) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach.
        AndroidSupportInjection.inject(this)
        // The host must implement PostedListener, or this cast throws ClassCastException.
        listener = context as PostedListener
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_view_posted, container, false)
    }

    override fun onDetach() {
        // Is cleared so no callback reaches an activity this fragment has left.
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wires clicks, then binds, then observes, all after the view exists so the view lookups
        // are non-null.
        setupClickListeners()
        bindPost()
        observePinStatus()
    }

    private fun showPinStatus(pinStatus: PinStatus) {
        val activity = activity ?: return

        // Only these two states show a snackbar; both use a plain message with a got-it button.
        when (pinStatus) {
            is PinStatus.PinPending -> {
                val message = getString(R.string.pin_pending_status_message)
                val buttonTitle = getString(R.string.button_title_got_it)

                SnackbarUtil.show(
                        snackbarData = SnackbarData.SnackbarMessage(message = message, buttonTitle = buttonTitle),
                        activity = activity
                )
            }
            is PinStatus.PinRejected -> {
                val message = getString(R.string.pin_rejected_status_message)
                val buttonTitle = getString(R.string.button_title_got_it)

                SnackbarUtil.show(
                        snackbarData = SnackbarData.SnackbarMessage(message = message, buttonTitle = buttonTitle),
                        activity = activity
                )
            }
        }
    }

    companion object
}
