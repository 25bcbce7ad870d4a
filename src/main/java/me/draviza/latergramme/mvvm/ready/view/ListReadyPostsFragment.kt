/*
 * Shows the activity's ready posts in a list and turns taps on a post into calls on the host
 * activity. The post list comes from the view model shared with the host activity. Every non-null
 * emission rebuilds the adapter, which reports clicks through a PostWriter whose three callbacks
 * are routed to ReadyPostsActionListener. The host is held as that listener only between onAttach
 * and onDetach, so callbacks arriving outside that window go nowhere.
 */
package me.draviza.latergramme.mvvm.ready.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ListReadyPostsBinding
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable
import dagger.hilt.android.AndroidEntryPoint
import decoration.DividerDecoration
import app.feed.PostListAdapter
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.calendar.vm.EditDraftPostViewModel
import me.draviza.latergramme.mvvm.ready.vm.DefaultReadyPostsVM
import app.postlist.ReadOnlyPostList
import calendar.posts.write.PostWriter

@AndroidEntryPoint
class ListReadyPostsFragment: Hilt_ListReadyPostsFragment() {

    /**
     * Host activity, cast in onAttach and null after onDetach, hence the safe calls.
     */
    private var listener: ReadyPostsActionListener? = null
    private var adapter: PostListAdapter? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout


    /**
     * Scoped to the host activity, so this is the same instance the activity holds as its own
     * viewModel; posts removed here and posts saved there act on one shared state.
     */
    private val readyPostsViewModel: DefaultReadyPostsVM by activityViewModels()
    /**
     * Scoped to this fragment, unlike the posts view model.
     */
    private val editDraftViewModel: EditDraftPostViewModel by viewModels()


    private val postActionListener = object: PostWriter {

        // A null profile is passed through as is; the listener decides what to do with it.
        override fun insertPost(post: Publishable) {
            this@ListReadyPostsFragment.listener?.startViewStoryActivity(
                socialProfile = readyPostsViewModel.guardProfile(),
                post = post,
            )
        }

        override fun updatePost(post: Publishable) {
            val socialProfile = readyPostsViewModel.guardProfile() ?: return
            // The draft is seeded before the listener is told, so the fragment-scoped view model
            // already holds it when the edit screen is requested.
            editDraftViewModel.initDraft(socialProfile, post)
            listener?.startEditPostActivity(post)
        }

        override fun deletePost(post: Publishable) {
            val socialProfile = readyPostsViewModel.guardProfile() ?: return
            // Picks one action per network. Branches are checked in order, so the first true flag
            // wins, and a profile matching none of them does nothing.
            when {
                socialProfile.isInstagram -> listener?.onPostNow(post)
                socialProfile.isTwitter -> listener?.onPublish(post)
                socialProfile.isPinterest || socialProfile.isFacebook -> listener?.onPostNowAsInEdit(post)
                socialProfile.isTiktok -> listener?.onShareTikTok(post, socialProfile)
            }
        }
    }


    override fun onAttach(context: Context) {
        // Throws ClassCastException if the host does not implement ReadyPostsActionListener.
        listener = context as ReadyPostsActionListener
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ListReadyPostsBinding.inflate(inflater, container, false).root
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)

        setupRecyclerView()
        disableSwipeRefresh()
        // Tied to the view lifecycle, so observation stops when the view is destroyed.
        readyPostsViewModel
            .mutablePosts
            .observe(viewLifecycleOwner) {
                submitPosts(it)
            }
    }

    private fun setupRecyclerView() {
        // Colors are still set even though refresh is turned off right after, in onViewCreated.
        val colorRes = resources.getIntArray(R.array.swipe_refresh)
        swipeRefreshLayout.setColorSchemeColors(*colorRes)

        val linearLayoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(
            DividerDecoration(
                recyclerView.context,
                linearLayoutManager.orientation,
                false,
            ),
        )
        recyclerView.layoutManager = linearLayoutManager
    }

    private fun disableSwipeRefresh() {
        swipeRefreshLayout.isEnabled = false
    }

    private fun submitPosts(list: List<Publishable>?) {
        // A null list keeps whatever adapter is already shown.
        list ?: return
        val postList = ReadOnlyPostList(list)
        // Each update swaps in a new adapter rather than updating the old one.
        adapter = PostListAdapter(postList, postActionListener)
        recyclerView.adapter = adapter
    }

    /**
     * Called by the host after a child screen reports a deleted post id.
     */
    fun deletePost(id: Long) {
        readyPostsViewModel.removePostById(id)
    }

    companion object {
        fun newInstance(): ListReadyPostsFragment {
            return ListReadyPostsFragment()
        }
    }
}
