/*
 * Confirmation screen for deleting the account. The delete button is enabled only while the typed
 * text matches the localized "delete" word, ignoring case. Pressing the button opens a dialog, and
 * confirming calls deleteAccount on the activity-scoped view model. The view model's LiveData then
 * drive the screen: loading navigates to the success screen, remoteError shows a snackbar,
 * subscription reveals billing text, and deleting toggles a progress overlay.
 */
package me.draviza.latergramme.mvvm.account.deleteAccount

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import banner.BannerContent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentDeleteAccountBinding
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.vm.DeleteAccountViewModel
import app.snackbar.SnackbarHelper

@AndroidEntryPoint
class DeleteAccountFragment : Hilt_DeleteAccountFragment() {

    private lateinit var binding: FragmentDeleteAccountBinding

    private val viewModel: DeleteAccountViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupViews may call fetchSubscription before the observers are attached. LiveData
        // delivers its latest value when an observer becomes active, so the result still reaches
        // the subscription observer.
        setupViews()
        setupDeleteButton()
        observeViewModel()
    }


    private fun setupDeleteButton() {
        binding.deleteAccountButton.setOnClickListener {
            // Ask for confirmation before deleting the account
            activity?.let {
                MaterialAlertDialogBuilder(it)
                    .setTitle(getString(R.string.delete_account_later))
                    .setMessage(getString(R.string.delete_account_later_description))
                    .setPositiveButton(getString(R.string.delete)) { _, _ ->
                        viewModel.deleteAccount()
                    }
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) {
            // A null value fails the comparison with true, so navigation to the success screen
            // happens only on an explicit true from loading.
            if (it == true) {
                // Launch account deleted screen
                findNavController().navigate(
                    R.id.action_deleteAccountFragment_to_accountDeletedFragment
                )
            }
        }

        viewModel.remoteError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                // The error carries a string resource id, which is resolved to text here before
                // being shown in a snackbar over this screen.
                val msg = getString(error.messageResId)
                val content = BannerContent.MessageDialogConfig(msg)
                SnackbarHelper.showSnackbarInView(content, binding.root)
            }
        }

        viewModel.subscription.observe(viewLifecycleOwner) { subscription ->
            if (subscription != null) {
                // additional deletion flow for users with paid subscriptions.
                binding.subscriptionHeadingTextView.visibility = View.VISIBLE

                val text = getString(R.string.subscription_description)

                // The resource format gets the subscription name and next billing cycle as its
                // first and second arguments, formatted with the default locale.
                val description = String.format(
                    text,
                    subscription.name,
                    subscription.nextBillingCycle
                )

                binding.subscriptionDescriptionTextView.text = description

                binding.subscriptionDescriptionTextView.visibility = View.VISIBLE
            }
        }

        // Any value other than true, null included, hides the progress overlay.
        viewModel.deleting.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.progressBarContainer.visibility = View.VISIBLE
            } else {
                binding.progressBarContainer.visibility = View.GONE
            }
        }
    }

    private fun setupViews() {
        // Handle back button navigation
        binding.toolbar.setNavigationOnClickListener {
            // Handle navigation to previous screen
            findNavController().navigateUp()
        }

        // fetch the subscription info if they are paid users.
        if (viewModel.isSubscriptionActive()) {

            // Only users whose subscription is active trigger the fetch and see the paid-user
            // description; for everyone else the layout's text stays.
            viewModel.fetchSubscription()

            // Update delete description
            binding.descriptionTextView.text = getString(R.string.delete_account_paid_user_description)
        }

        binding.deleteAccountEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button's enabled state is set only on text changes, so before the first edit
                // it keeps its state from the layout. For example, if the delete string is
                // "Delete", typing "DELETE" enables the button, but "delete " with a trailing
                // space does not.
                binding.deleteAccountButton.isEnabled = s?.toString()?.lowercase() == getString(R.string.delete).lowercase()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
