/*
 * Lists the posts that a piece of media is scheduled for. Each (group id, raw post ids) pair from
 * the activity-scoped view model starts an RxJava chain. The chain fetches those scheduled posts
 * on the io scheduler, then fetches the social profiles they reference. It copies the profiles
 * into the posts and shows them on the main thread through a new adapter. The post action listener
 * hands reschedule and open requests to the host's navigator, and subscriptions are collected
 * through ensureDisposable.
 */
package me.draviza.latergramme.mvvm.scheduledfor.view

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import banner.BannerContent
import app.binding.ViewScheduleForBinding
import decoration.DividerDecoration
import app.feed.ScheduledForPostListAdapter
import app.post.actions.PublishableActionListener
import app.postlist.ScheduledResponsePostList
import app.snackbar.SnackbarHelper
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.network.legacy.network.responsemodels.ScheduledPosts
import com.ralbelia.android.core.network.legacy.network.responsemodels.SocialProfilesResponseBody
import com.ralbelia.android.core.network.legacy.network.services.V2ObservableService
import com.ralbelia.android.core.presentables.Publishable
import dagger.hilt.android.AndroidEntryPoint
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.calendar.vm.EditDraftPostViewModel
import me.draviza.latergramme.mvvm.scheduledfor.vm.DefaultScheduledForActivityVM

@AndroidEntryPoint
class ViewScheduledForFragment : Hilt_ViewScheduledForFragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewBinding: ViewScheduleForBinding

    /**
     * activityViewModels returns the same instance that ScheduledForActivity uses, which is how
     * the selected group reaches this fragment.
     */
    private val scheduledForViewModel: DefaultScheduledForActivityVM by activityViewModels()
    /**
     * A new adapter replaces this one on every successful load.
     */
    private var adapter: ScheduledForPostListAdapter? = null
    /**
     * Scoped to this fragment, unlike scheduledForViewModel.
     */
    private val editDraftViewModel: EditDraftPostViewModel by viewModels()
    /**
     * Builds the profile request from the ids in posts.posts; it subscribes on io and delivers
     * results on the main thread.
     */
    private fun fetchSocialProfiles(activity: FragmentActivity, fragment: ViewScheduledForFragment, posts: ScheduledPosts): io.reactivex.ObservableSource<SocialProfilesResponseBody> {
        return V2ObservableService(activity).getSocialProfiles(fragment.collectSocialProfileIds(posts.posts))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    private val postActionListener = object : PublishableActionListener {
        override fun onPostRescheduled(post: Publishable, socialProfile: SocialProfile) {
            // The draft is initialised before navigating; when getNavigator returns null, the safe
            // call opens nothing.
            editDraftViewModel.initDraft(socialProfile, post)
            getNavigator()?.startEditPostActivity(post, socialProfile)
        }

        override fun onPostOpened(post: Publishable, socialProfile: SocialProfile) {
            getNavigator()?.startViewStoryActivity(socialProfile, post)
        }

        // Nothing is deleted here; a snackbar message is shown, and only while the fragment is
        // attached to an activity.
        override fun onPostDeleted(post: Publishable) {
            activity?.let {
                SnackbarHelper.showSnackbarInActivity(BannerContent.MessageDialogConfig(
                    getString(R.string.already_posted_message)), it)
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = ViewScheduleForBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = viewBinding.scheduleForView.recyclerView
        setupRecyclerView()

        // Each emission starts a fresh load, including the latest value that LiveData redelivers
        // when the view is recreated.
        scheduledForViewModel.pairSource.observe(viewLifecycleOwner) {
            onGroupSelected(this, it)
        }
    }

    private fun loadScheduledPosts(groupId: Int, rawPostIds: List<Int>) {
        // Returns without loading when the fragment is detached.
        val activity: FragmentActivity = activity ?: return
        val posts = V2ObservableService(activity).getScheduledForPosts(groupId, rawPostIds)
        showProgress()

        val fragment = this
        // flatMap with a result selector runs the profile request for each ScheduledPosts, then
        // pairs both responses through combinePosts. A failure in either request reaches
        // onLoadError.
        val scheduledObservable = posts
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap({ posts -> fetchSocialProfiles(activity, fragment, posts) }, { posts, socialProfile -> combinePosts(posts, socialProfile) }
            ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { onPostsLoaded(fragment, it) },
                { onLoadError(fragment, it) }
            )

        // Stored so the subscription can be disposed together with the others in the container.
        ensureDisposable().add(scheduledObservable)
    }

    /**
     * first is the group id and second is the list of raw post ids.
     */
    private fun onGroupSelected(fragment: ViewScheduledForFragment, mediaPost: kotlin.Pair<Int, List<Int>>) {
        fragment.loadScheduledPosts(mediaPost.first, mediaPost.second)
    }

    private fun onPostsLoaded(fragment: ViewScheduledForFragment,
                              combinedPosts: Pair<ScheduledPosts, SocialProfilesResponseBody>
    ) {
        // Only the posts are used, because combinePosts has already copied the profiles into them.
        fragment.showPosts(combinedPosts.first)
        fragment.hideProgress()
    }

    /**
     * The error is logged and the progress hidden; the current list stays as it is.
     */
    private fun onLoadError(fragment: ViewScheduledForFragment, t: Throwable) {
        ExceptionHelper.log(t)
        fragment.hideProgress()
    }

    private fun combinePosts(posts: ScheduledPosts, socialProfiles: SocialProfilesResponseBody): Pair<ScheduledPosts, SocialProfilesResponseBody> {
        // Mutates the posts response in place, so the caller's object carries the profiles.
        posts.socialProfiles = socialProfiles.socialProfiles
        return Pair(posts, socialProfiles)
    }

    /**
     * A null list gives an empty list, and posts with a null socialProfileId are skipped.
     * Duplicates are kept, so ids 5, null and 5 yield [5, 5].
     */
    private fun collectSocialProfileIds(posts: List<Publishable>?): ArrayList<Int> {
        if (posts == null) {
            return ArrayList()
        }
        val socialProfileIds = ArrayList<Int>()
        for (post in posts) {
            post.socialProfileId?.let { socialProfileIds.add(it) }
        }
        return socialProfileIds
    }

    private fun showPosts(posts: ScheduledPosts) {
        val postList = ScheduledResponsePostList(posts)
        adapter = ScheduledForPostListAdapter(postList, postActionListener)
        recyclerView.adapter = adapter
    }

    private fun setupRecyclerView() {
        // The default orientation is vertical, so the divider uses that orientation.
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.apply {
            addItemDecoration(DividerDecoration(context, layoutManager.orientation, false))
            setLayoutManager(layoutManager)
            setHasFixedSize(true)
        }
    }

    companion object {
        fun newInstance(): ViewScheduledForFragment {
            return ViewScheduledForFragment()
        }
    }
}
