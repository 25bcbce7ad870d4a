/*
 * Shows one social profile's posted items in a swipe-to-refresh list, fetching them through an
 * RxJava observable built from a request whose profile id and max time come from fragment state. A
 * full refresh clears lastPost, sorts the response newest first and installs a fresh adapter. A
 * scroll-triggered load sends lastPost's posted time as maxTime and hands the response to the
 * existing adapter. Every subscription joins one CompositeDisposable that is disposed on detach,
 * and the profile travels under the "social_profile" key through arguments and saved state.
 */
package me.draviza.latergramme.mvvm.viewposted

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ListPostedBinding
import app.feed.PublishableListAdapter
import app.postlist.MutablePostList
import app.profile.username.UsernameEventViewModel
import app.publishing.PublishableListener
import com.ralbelia.android.core.enums.RequestType
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.responses.PostsResponseBody
import com.ralbelia.android.core.network.legacy.network.requestmodels.GetPostsRequestParam
import com.ralbelia.android.core.network.legacy.network.services.V2ObservableService
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.utils.DateTimeUtil
import scroll.EndlessScrollListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import me.draviza.latergramme.R
import me.draviza.latergramme.fragments.base.NewBaseFragment
import java.util.concurrent.TimeUnit

class ListPostedFragment : NewBaseFragment() {
    /**
     * Set in onCreate from saved state or arguments; when null, requests go out with profile id
     * -1.
     */
    private var socialProfile: SocialProfile? = null

    private var listener: ViewPostedCallbacks? = null
    private var viewModel: UsernameEventViewModel? = null
    /**
     * Null until the first request, and disposed in onDetach; getOrCreateDisposables replaces it
     * once it is disposed.
     */
    private var disposables: io.reactivex.disposables.CompositeDisposable? = null

    private val scope: CoroutineScope = MainScope()
    /**
     * Forwards adapter selection events to the host together with the current profile; once
     * onDetach has cleared listener, these events are silently dropped.
     */
    private val publishableListener: PublishableListener =
        object : PublishableListener {
            override fun onPublishableSelected(post: Publishable) {
                listener?.onStartViewDetailActivity(socialProfile, post)
            }

            override fun onPublishableDeselected(post: Publishable) {
                listener?.onStartViewPostFragment(socialProfile, post)
            }
        }

    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private var adapter: PublishableListAdapter? = null

    private var scrollListener: EndlessScrollListener? = null

    // Oldest loaded post; its posted time is the upper bound of the next page
    private var lastPost: Publishable? = null

    lateinit var viewBinding: ListPostedBinding

    private fun submitPosts(posts: List<Publishable>) {
        adapter?.setItems(posts)
    }


    private fun bindViews() {
        with(viewBinding) {
            this@ListPostedFragment.recyclerView = this.recyclerView
            this@ListPostedFragment.swipeRefreshLayout = this.swipeRefreshLayout
        }
    }

    private fun cancelRequests() {
        disposables?.dispose()
    }

    /**
     * Loads the page bounded by lastPost's posted time and passes the response to the current
     * adapter's setItems unsorted, unlike refreshPosts. It returns without requesting when no
     * activity is attached.
     */
    private fun loadPosts() {
        val context = activity ?: return
        startRefreshOrShowProgress(swipeRefreshLayout)

        val postsCall = createPostsObservable(context, createRequestParam())
        val newDisposables = getOrCreateDisposables()
        val disposable =
            object : io.reactivex.observers.DisposableObserver<PostsResponseBody>() {
                override fun onNext(postsResponseBody: PostsResponseBody) {
                    // Before the first refresh has built an adapter, submitPosts does nothing, so
                    // these posts are dropped.
                    postsResponseBody.posts?.let { submitPosts(it) }
                }

                override fun onComplete() {
                    stopRefreshOrHideProgress(swipeRefreshLayout)
                }

                override fun onError(e: Throwable) {
                    stopRefreshOrHideProgress(swipeRefreshLayout)
                    // Clearing lastPost makes the next refreshIfNewer comparison run against null,
                    // so the same post can trigger another request.
                    clearLastPost()
                    ExceptionHelper.log(e)
                }
            }
        newDisposables.add(postsCall.subscribeWith(disposable))
    }

    private fun refreshPosts() {
        val context = activity ?: return
        // This must run before createRequestParam so maxTime is null and the request asks for the
        // newest posts rather than an older page.
        clearLastPost()

        val postsCall = createPostsObservable(context, createRequestParam())

        startRefreshOrShowProgress(swipeRefreshLayout)
        val newDisposables = getOrCreateDisposables()
        val disposable =
            object : io.reactivex.observers.DisposableObserver<PostsResponseBody>() {
                override fun onNext(postsResponseBody: PostsResponseBody) {
                    postsResponseBody.posts?.let {
                        // sortWith sorts in place, so the response list must be mutable; it is
                        // then handed directly to showPosts.
                        it.sortWith(PostedTimeComparator())
                        showPosts(it)
                    }
                }

                override fun onComplete() {
                    stopRefreshOrHideProgress(swipeRefreshLayout)
                }

                override fun onError(throwable: Throwable) {
                    stopRefreshOrHideProgress(swipeRefreshLayout)
                    ExceptionHelper.log(throwable)
                }
            }
        newDisposables.add(postsCall.subscribeWith(disposable))
    }

    private fun getOrCreateDisposables(): io.reactivex.disposables.CompositeDisposable {

        // The container is reused unless its isDisposed() check holds, in which case a fresh one replaces
        // it. The field always points at the container that later requests are added to.
        val newDisposables = disposables?.takeIf { !it.isDisposed() } ?: io.reactivex.disposables.CompositeDisposable()
        disposables = newDisposables
        return newDisposables
    }

    private fun createPostsObservable(
        context: Context,
        param: GetPostsRequestParam,
    ): io.reactivex.Observable<PostsResponseBody> {
        // The network call runs on the io scheduler and results arrive on the main thread, so the
        // observers can touch views. debounce drops an emission when another follows within 300
        // ms.
        return V2ObservableService(context)
            .getPostsObservable(param)
            .debounce(300L, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    private fun createRequestParam(): GetPostsRequestParam {
        val profileId = socialProfile?.id ?: -1
        val param = GetPostsRequestParam(profileId)
        param.type = RequestType.POSTED.toString()
        // Null after a refresh or a failed load; otherwise the posted time of the post recorded by
        // refreshIfNewer.
        param.maxTime = lastPost?.postedTime
        return param
    }

    private fun setupRecyclerView() {
        swipeRefreshLayout.setColorSchemeColors(
            *resources.getIntArray(R.array.swipe_refresh)
        )
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
    }

    /**
     * Called from every scroll event, so the guard keeps repeated events from sending the same
     * request again. A load happens only when both the identifier and the posted time differ from
     * lastPost. For example, with lastPost null and a current post that has both fields set, both
     * checks hold and loadPosts runs; a post with the same identifier but a new time does not
     * trigger a load.
     */
    internal fun refreshIfNewer() {
        val newPost = adapter?.currentPost ?: return
        if (lastPost?.identifier != newPost.identifier &&
            lastPost?.postedTime != newPost.postedTime
        ) {
            lastPost = newPost
            loadPosts()
        }
    }

    private fun clearLastPost() {
        lastPost = null
    }

    /**
     * Removing the previous listener first keeps a single endless-scroll listener attached,
     * because this runs both from onViewCreated and on each swipe refresh.
     */
    private fun attachScrollListener() {
        val layoutManager = recyclerView.layoutManager
        // PostedScrollListener casts the layout manager, so this must run after setupRecyclerView
        // has set a LinearLayoutManager.
        val listener: EndlessScrollListener = PostedScrollListener(layoutManager)
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        recyclerView.addOnScrollListener(listener)
        scrollListener = listener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view exists by this point, so refreshPosts can safely use swipeRefreshLayout and
        // recyclerView.
        clearLastPost()
        refreshPosts()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws if the host activity does not implement ViewPostedCallbacks.
        this.listener = context as ViewPostedCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = requireActivity()
        viewModel = ViewModelProvider(activity).get(
            UsernameEventViewModel::class.java
        )

        // Saved state takes precedence over arguments, so a recreated fragment keeps the profile
        // it last saved.
        val profile: SocialProfile? =
            if (savedInstanceState != null) {
                savedInstanceState.getParcelable("social_profile")
            } else {
                arguments?.getParcelable("social_profile")
            }
        this.socialProfile = profile
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        viewBinding = ListPostedBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        scope.cancel()
        super.onDestroyView()
    }

    override fun onDetach() {
        // Disposing here stops in-flight observers from touching views or the host after detach.
        cancelRequests()
        this.listener = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()

        // Clears the endless-scroll listener's state each time the fragment resumes.
        scrollListener?.resetState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("social_profile", socialProfile)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
        setupRecyclerView()
        attachScrollListener()
        setupRefresh()
    }

    /**
     * Each call builds a new adapter over a new MutablePostList and replaces the one on the
     * RecyclerView, discarding any pages added by loadPosts.
     */
    private fun showPosts(posts: ArrayList<Publishable>) {
        val dataSource = MutablePostList(posts)
        val listAdapter = PublishableListAdapter(dataSource, publishableListener)
        adapter = listAdapter
        recyclerView.adapter = listAdapter
    }

    private fun setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener {
            // The same order is used at startup: clear the paging bound, fetch the newest posts,
            // then attach a fresh scroll listener.
            clearLastPost()
            refreshPosts()
            attachScrollListener()
        }
    }

    companion object {
        /**
         * Stores the profile under the same key that onCreate and onSaveInstanceState use.
         */
        fun newInstance(profile: SocialProfile?): ListPostedFragment {
            val fragment = ListPostedFragment()

            val args = Bundle()
            args.putParcelable("social_profile", profile)
            fragment.arguments = args
            return fragment
        }
    }

    // Newest posts first
    private class PostedTimeComparator : Comparator<Publishable> {
        override fun compare(
            a: Publishable,
            b: Publishable,
        ): Int {
            // Times are converted with DateTimeUtil before comparison. Because b is passed to
            // compareValues first, the order is reversed: for a at 200 and b at 100,
            // compareValues(100, 200) is negative, so a sorts first. A null time counts as
            // smaller, so posts without a time sort last.
            val bValue = b.postedTime?.let { DateTimeUtil.run { it.toLong().toMilliseconds() } }
            val aValue = a.postedTime?.let { DateTimeUtil.run { it.toLong().toMilliseconds() } }
            return compareValues(bValue, aValue)
        }
    }

    inner class PostedScrollListener(layoutManager: RecyclerView.LayoutManager?) :
        EndlessScrollListener(layoutManager as LinearLayoutManager) {
        override fun onScrolled(
            dx: Int,
            dy: Int,
            view: RecyclerView,
        ) {
            // Scroll events only check for a newer current post once an adapter exists and reports
            // one.
            if (adapter?.currentPost != null) {
                refreshIfNewer()
            }
        }
    }
}
