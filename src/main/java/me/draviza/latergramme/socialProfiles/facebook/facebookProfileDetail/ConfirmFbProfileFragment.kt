/*
 * Displays the signed-in Facebook user's profile for confirmation and lets them continue or
 * cancel. It shares one FacebookProfileDetailViewModel with its host activity through
 * activityViewModels, so state fetched here is visible to the activity and to sibling fragments.
 * In onViewCreated the click listeners and LiveData observers are registered, then fetchUserInfo
 * starts the load; userInfo fills the views and loading toggles the progress overlay. Confirming
 * asks the view model for pages, while the OK button closes the whole activity.
 */
package me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.ConfirmFbProfileBinding
import com.ralbelia.android.core.facebook.FacebookUserInfo
import images.ImageLoader

class ConfirmFbProfileFragment : Fragment() {

    private val viewModel: FacebookProfileDetailViewModel by activityViewModels()
    private lateinit var binding: ConfirmFbProfileBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ConfirmFbProfileBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setupClickListeners()
        this.observeViewModel()
        this.viewModel.fetchUserInfo()
    }

    private fun setupClickListeners() {
        this.binding.confirmAccountButton.setOnClickListener(this::onConfirmClick)
        this.binding.okButton.setOnClickListener(this::onCancelClick)
    }

    private fun onConfirmClick(view: View) {
        viewModel.fetchPages()
    }

    private fun onCancelClick(view: View) {
        activity?.finish()
    }

    private fun observeViewModel() {
        viewModel.userInfo.observe(viewLifecycleOwner, this::bindProfileInfo)
        viewModel.loading.observe(viewLifecycleOwner, this::updateLoadingVisibility)
    }

    private fun bindProfileInfo(info: FacebookUserInfo?) {
        if (info != null) {
            ImageLoader.load(this.binding.facebookProfileImage, info.picture.data.url)
            this.binding.displayNameText.text = info.name
            this.binding.usernameText.text = "@${info.nickname}"
            this.binding.userEmailIdText.text = info.email
        }
    }

    private fun updateLoadingVisibility(isLoading: Boolean?) {
        // A null loading value is treated like false and hides the overlay.
        if (isLoading == true) {
            this.binding.progressBarContainer.visibility = View.VISIBLE
        } else {
            this.binding.progressBarContainer.visibility = View.GONE
        }
    }
}
