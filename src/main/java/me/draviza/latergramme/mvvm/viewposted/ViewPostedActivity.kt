/*
 * Hosts a screen for a profile's posted content: given a post, it fetches that post's link-in-bio
 * data and media id and shows them in a posted-media fragment; with no post it shows the posted
 * list. The profile and post come from saved state or intent extras, and they choose both the
 * first fragment and the toolbar's look. All fragments share one container. A back stack listener
 * retitles the toolbar for the fragment on top and finishes the activity when nothing is left. Url
 * events from a shared view model open an edit fragment for a link, and the coroutines run in a
 * scope that onDestroy cancels.
 */
package me.draviza.latergramme.mvvm.viewposted

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import banner.BannerContent
import app.binding.ViewPostedBinding
import logging.AppLogger
import org.parceler.Parcels
import app.profile.username.UsernameEventViewModel
import app.snackbar.SnackbarHelper
import app.utils.findFragmentByTagOrRun
import com.ralbelia.android.core.di.LinkinbioApiModule
import com.ralbelia.android.core.extension_functions.unwrapped
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.network.legacy.network.services.api.LinkinbioApi
import com.ralbelia.android.core.presentables.Publishable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import me.draviza.latergramme.mvvm.viewpostdetail.ViewDetailActivity

@AndroidEntryPoint
class ViewPostedActivity : Hilt_ViewPostedActivity(), ViewPostedCallbacks {

    /**
     * This shares its name with the AndroidX lifecycleScope extension and shadows it, but it is a
     * plain MainScope on the main thread that only onDestroy cancels. Cancelling it stops the
     * posted-media request and the url loop.
     */
    private val lifecycleScope = MainScope()

    private lateinit var binding: ViewPostedBinding
    private lateinit var sharedViewModel: UsernameEventViewModel
    /**
     * Both are read in onCreate, first from saved state and then from intent extras, under
     * "social_profile" and "post". A null post means the list is shown.
     */
    private var socialProfile: SocialProfile? = null
    private var post: Publishable? = null

    @Inject
    internal lateinit var linkinbioApi: LinkinbioApi

    /**
     * The list fragment is added without a back stack entry, so it sits at the base of the stack,
     * and pressing back on it finishes the activity through onBackPressed.
     */
    private fun addListFragment() {
        supportFragmentManager.findFragmentByTagOrRun(
            "ListPostedFragment",
        ) {
            val fragment = ListPostedFragment.newInstance(socialProfile)
            supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(R.id.container_body, fragment, "ListPostedFragment")
                .commit()
        }
    }

    private fun initBackStackChangedListener() {
        supportFragmentManager.addOnBackStackChangedListener {
            // Only the fragment now shown in the container decides the toolbar. Other fragment
            // types, such as the edit fragment, leave the toolbar as it was.
            val frag = supportFragmentManager.findFragmentById(R.id.container_body)
            if (frag != null) {
                when (frag) {
                    is ListPostedFragment -> {
                        supportActionBar?.setHomeAsUpIndicator(null)
                        supportActionBar?.setDisplayShowTitleEnabled(true)
                        supportActionBar?.title =
                            getString(R.string.toolbar_title_posted)
                    }
                    is PostedMediaFragment -> {
                        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
                        supportActionBar?.setDisplayShowTitleEnabled(false)
                    }
                }
            } else {
                // An empty container with no entries left means the post fragment was opened
                // directly and then popped, so the activity closes rather than showing a blank
                // body.
                when (supportFragmentManager.backStackEntryCount) {
                    0 -> {
                        finish()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun observeSharedViewModelEvents() {
        // Each url the channel yields opens the edit fragment for that link. The loop lives in
        // lifecycleScope, so the cancel in onDestroy ends it.
        lifecycleScope.launch {
            for (url in sharedViewModel.usernameInputs.cancelChannel) {
                startEditPostedMediaLinkinbioUrlFragment(url)
            }
        }
    }

    private fun setActionBar() {
        // toolbar is provided by NewBaseActivity
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // When a post is given, the posted-media fragment is the first screen, so the toolbar
        // takes the close icon and no title, just as the back stack listener sets it for that
        // fragment.
        if (post == null) {
            supportActionBar?.title = getString(R.string.toolbar_title_posted)
        } else {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    internal fun setLoadingProgress(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden scrim and bar take no layout space. Both
        // always switch together.
        val visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.loadingScrim.visibility = visibility
        binding.progressBar.visibility = visibility
    }

    /**
     * This fragment is pushed on the back stack, so back pops it and returns to the fragment
     * beneath.
     */
    private fun startEditPostedMediaLinkinbioUrlFragment(linkUrl: String) {
        supportFragmentManager.findFragmentByTagOrRun(
            "EditPostedMediaLinkinbioUrlFragment",
        ) {
            val fragment = EditPostedMediaLinkinbioUrlFragment.newInstance(linkUrl)
            supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(R.id.container_body, fragment, "EditPostedMediaLinkinbioUrlFragment")
                .addToBackStack("EditPostedMediaLinkinbioUrlFragment")
                .commit()
        }
    }

    override fun onBackPressed() {
        // With no entries the activity closes directly. Otherwise the default handling pops the
        // top fragment, and the listener then updates the toolbar.
        when (supportFragmentManager.backStackEntryCount) {
            0 -> finish()
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ViewPostedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sharedViewModel = ViewModelProvider(
            this,
        )[UsernameEventViewModel::class.java]
        linkinbioApi = LinkinbioApiModule.provideLinkinbioApi(applicationContext)

        socialProfile =
            savedInstanceState?.getParcelable("social_profile")
                ?: intent?.getParcelableExtra(
                    "social_profile",
                )
        // The post travels wrapped, matching Parcels.wrap on the sending side.
        post = Parcels.unwrap(
            savedInstanceState?.getParcelable<Parcelable>("post")
                ?: intent?.getParcelableExtra<Parcelable>(
                    "post",
                ),
        )

        // On recreation the fragment manager restores the fragments itself, so they are only added
        // on first creation, but for a post whose request had not finished. The permission request
        // is also set up only then; the back stack listener belongs to this instance and is set up
        // on every creation.
        if (savedInstanceState == null) {
            if (post == null) {
                addListFragment()
            } else {
                onStartViewPostFragment(socialProfile, post)
            }
            PermissionFragment.addToActivity(this)
        } else if (post != null) {
            // A post's request that onDestroy cancelled before it finished starts again; once its
            // fragment is restored, this adds nothing.
            onStartViewPostFragment(socialProfile, post)
        }
        initBackStackChangedListener()
        observeSharedViewModelEvents()
        setActionBar()
    }

    override fun onDestroy() {
        lifecycleScope.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up or close button acts like back, and the method still returns the
            // default result.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    fun onPostNow(publishable: Publishable) {
        sharePost(publishable)
    }

    override fun onStartViewDetailActivity(
        socialProfile: SocialProfile?,
        publishable: Publishable?,
    ) {
        // Uses the same "social_profile" and "post" keys that onCreate reads, with the post
        // wrapped by Parcels because the receiving side unwraps it.
        val intent = Intent(this, ViewDetailActivity::class.java).also {
            it.putExtra("social_profile", socialProfile)
            it.putExtra(
                "post",
                Parcels.wrap(
                    publishable,
                ),
            )
        }
        startActivity(intent)
    }

    override fun onStartViewPostFragment(
        socialProfile: SocialProfile?,
        publishable: Publishable?,
    ) {
        // Unless both a profile and a post are present, nothing happens, not even the loading
        // indicator.
        if (socialProfile != null && publishable != null) {
            supportFragmentManager.findFragmentByTagOrRun(
                "PostedMediaFragment",
            ) {
                // The progress stays visible until the request ends, and it is hidden only if the
                // activity is not finishing by then.
                setLoadingProgress(true)

                // Tags from every resource item are summed, and a null tag list counts as zero;
                // items with 2, null and 1 tags give 3. The 10 is only the list's starting
                // capacity.
                var tagCount = 0
                val sources = ArrayList<PostedMedia.Source>(10)

                publishable.resourceItems.forEach { resourceItem ->
                    tagCount += resourceItem.userTags?.size ?: 0
                    // Missing media or large-thumbnail urls become empty strings. The type is
                    // compared with "video" ignoring case, so "VIDEO" also counts as video.
                    sources.add(
                        PostedMedia.Source(
                            resourceItem.media?.url ?: "",
                            resourceItem.thumbnails?.large?.url ?: "",
                            "video".equals(resourceItem.type, ignoreCase = true),
                        ),
                    )
                }

                // Only auto-published posts carry their first comment; other posts pass an empty
                // string.
                val firstComment = if (publishable.isAutoPublish) {
                    publishable.getFirstComment()
                } else {
                    ""
                }

                lifecycleScope.launch {
                    // Both api calls run one after the other inside runCatching. An exception from
                    // either call, or from unwrapping, goes to onFailure, and no fragment is
                    // added.
                    runCatching {
                        val postWrapper = linkinbioApi.getLinkinbioPostByPublishedPost(
                            publishable.identifier,
                        )
                        val mediaId = linkinbioApi.getMediaId(publishable.identifier)
                        postWrapper.unwrapped() to mediaId.unwrapped()
                    }.onSuccess { (lbPost, mediaId) ->
                        val postedMedia = PostedMedia(
                            id = publishable.identifier,
                            socialProfileId = publishable.socialProfileId ?: 0,
                            avatarUrl = socialProfile.avatarUrl,
                            displayNickName = socialProfile.displayNickname,
                            profileType = socialProfile.profileType,
                            postedTime = publishable.postedTime,
                            caption = publishable.getCaption(),
                            locationTag = publishable.locationTag?.name,
                            linkInBioUrl = lbPost?.linkUrl,
                            firstComment = firstComment,
                            sourceList = sources,
                            instagramMediaId = mediaId,
                            mediaType = publishable.mediaType(),
                            linkinbioPost = lbPost,
                            userTagCount = tagCount,
                        )
                        val fragment = PostedMediaFragment.newInstance(postedMedia)

                        // The result can arrive after the activity has started finishing. In that
                        // case the fragment and the progress update are skipped.
                        if (!isFinishing) {
                            // commitAllowingStateLoss is used because the request may finish after
                            // the state was saved, when commit would throw an
                            // IllegalStateException.
                            supportFragmentManager.beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .add(R.id.container_body, fragment, "PostedMediaFragment")
                                .addToBackStack("PostedMediaFragment")
                                .commitAllowingStateLoss()

                            setLoadingProgress(false)
                        }
                    }.onFailure { e ->
                        if (!isFinishing) {
                            setLoadingProgress(false)

                            SnackbarHelper.showSnackbarInActivity(
                                BannerContent.MessageDialogConfig(
                                    getString(
                                        R.string.error_getting_linkinbio_post,
                                    ),
                                ),
                                this@ViewPostedActivity,
                            )
                        }
                        // The failure is logged in every case, even when the activity is finishing
                        // and no snackbar is shown.
                        AppLogger.log(
                            "failed to get LIB post on PostedMediaFragment startup, exception:\n$e",
                        )
                    }
                }
            }
        }
    }
}
