/*
 * Lists the Facebook pages of the logged-in user and turns a tapped page into a new social profile
 * through ConnectFacebookViewModel. On view creation it starts the pages request and observes
 * three results. New pages fill the list, a saved profile navigates to the connected screen with
 * its id, and an HTTP 422 error navigates to the already-taken screen with the selected page name.
 */
package me.draviza.latergramme.socialProfiles.facebook.connectFacebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.SelectFacebookPageBinding
import com.ralbelia.android.core.facebook.FbPage
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.socialProfile.domain.model.SocialProfile
import retrofit2.HttpException

class SelectFacebookPageFragment : Fragment(), FacebookPageAdapter.OnItemClickListener {
    private lateinit var binding: SelectFacebookPageBinding
    /**
     * Scoped to the activity, so the fragments in this activity share one instance and its
     * selected page.
     */
    private val viewModel: ConnectFacebookViewModel by activityViewModels()

    private lateinit var fbPageListAdapter: FacebookPageAdapter

    private fun setupRecyclerView() {
        fbPageListAdapter = FacebookPageAdapter(this)
        binding.recyclerView.adapter = fbPageListAdapter
    }

    private fun observeViewModel() {
        viewModel.pages.observe(viewLifecycleOwner, ::onPagesChanged)
        viewModel.socialProfile.observe(viewLifecycleOwner, ::onProfileSaved)
        viewModel.remoteError.observe(viewLifecycleOwner, ::onRemoteError)
    }

    /**
     * Null, posted when parsing fails, is ignored, so the previous list stays on screen.
     */
    private fun onPagesChanged(pages: List<FbPage>?) {
        pages?.let {
            fbPageListAdapter.submitList(it)
        }
    }

    private fun onProfileSaved(socialProfile: SocialProfile?) {
        socialProfile?.let {
            findNavController().navigate(
                SelectFacebookPageFragmentDirections.actionToFacebookProfileConnected(
                    it.id
                )
            )
        }
    }

    /**
     * Only status 422 navigates; any other error just clears the selection. The page name is read
     * inside the navigation call, before clearSelectedPage runs below.
     */
    private fun onRemoteError(remoteError: RemoteError?) {
        remoteError?.let {
            // HTTP 422 leads to the "page already taken" screen
            (it.throwable as? HttpException)?.run {
                if (code() == 422) {
                    findNavController().navigate(
                        SelectFacebookPageFragmentDirections.actionToFacebookAlreadyTaken(
                            viewModel.selectedPageName
                        )
                    )
                }
            }
        }

        // Runs on every delivery, including a null error.
        viewModel.clearSelectedPage()
    }

    private fun onNavigationClick(view: View) {
        activity?.finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectFacebookPageBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requested before the observers are attached. The reply arrives asynchronously, and
        // LiveData hands its latest value to the observer once it is attached.
        viewModel.loadFacebookPages()

        // The adapter must exist before observing, because onPagesChanged submits to it.
        setupRecyclerView()
        observeViewModel()

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    /**
     * A tap starts the save; its outcome comes back through socialProfile or remoteError.
     */
    override fun onPageClick(fbPage: FbPage) {
        viewModel.addNewFacebookSocialProfile(fbPage)
    }
}
