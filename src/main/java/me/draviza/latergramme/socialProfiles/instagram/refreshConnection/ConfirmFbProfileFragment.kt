/*
 * Shows the Facebook account that was just logged in and asks the user to confirm it. On view
 * creation it wires the two buttons, starts observing the view model's `userInfo` and `loading`
 * values, then asks the view model to fetch the user info. The view model is scoped to the host
 * activity, so the fragments and the activity share one instance. Confirming calls
 * `refreshFbToken`, and the activity observes the result. OK closes the whole activity.
 */
package me.draviza.latergramme.socialProfiles.instagram.refreshConnection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ralbelia.android.core.facebook.FacebookUserInfo
import app.binding.ConfirmFbProfileBinding
import images.ImageLoader

class ConfirmFbProfileFragment : Fragment() {
    private lateinit var binding: ConfirmFbProfileBinding
    private val viewModel: RefreshFacebookConnectionViewModel by activityViewModels()

    private fun bindClickListeners() {
        binding.confirmAccountButton.setOnClickListener { handleConfirmClick() }
        binding.okButton.setOnClickListener { handleCloseClick() }
    }

    private fun handleConfirmClick() {
        viewModel.refreshFbToken()
    }

    private fun handleCloseClick() {
        activity?.finish()
    }

    private fun observeViewModel() {
        // Observers are bound to `viewLifecycleOwner`, so they stop when this view is destroyed
        // and never write into a stale binding.
        viewModel.userInfo.observe(viewLifecycleOwner, ::bindProfile)
        viewModel.loading.observe(viewLifecycleOwner, ::showProgress)
    }

    private fun bindProfile(info: FacebookUserInfo?) {
        // A null value leaves the views as they are, for example before the fetch completes.
        info?.let {
            ImageLoader.load(binding.facebookProfileImage, it.picture.data.url)
            binding.displayNameText.text = info.name
            // The nickname is shown as a handle, e.g. "jane" becomes "@jane".
            binding.usernameText.text = "@" + info.nickname
            binding.userEmailIdText.text = info.email
        }
    }

    private fun showProgress(show: Boolean?) {
        // Both null and false hide the spinner.
        when (show) {
            true -> binding.progressBarContainer.visibility = View.VISIBLE
            else -> binding.progressBarContainer.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConfirmFbProfileBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeViewModel()
        // Observers are attached before the fetch so its loading state and result reach the views.
        viewModel.fetchFacebookUserInfo()
    }
}
