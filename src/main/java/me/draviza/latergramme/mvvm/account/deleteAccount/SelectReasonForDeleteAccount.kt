/*
 * Lets the user pick one of four radio-button reasons for deleting the account, add optional
 * free-text feedback, and pass both to the activity-scoped DeleteAccountViewModel before
 * navigating on. The chosen reason is a local variable inside setupListeners that all four
 * checked-change listeners capture, and each listener updates it through updateReason. The next
 * button stays disabled until a reason has been checked. The binding must be inflated in
 * onCreateView before onViewCreated attaches the listeners.
 */
package me.draviza.latergramme.mvvm.account.deleteAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DeleteReasonBinding
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.vm.DeleteAccountViewModel

@AndroidEntryPoint
class SelectReasonForDeleteAccount : Hilt_SelectReasonForDeleteAccount() {

    private lateinit var binding: DeleteReasonBinding

    /**
     * Scoped to the activity's ViewModelStore, so the feedback set here survives this fragment and
     * is shared with anything else in the same activity using that store.
     */
    private val viewModel: DeleteAccountViewModel by createViewModelLazy(
        viewModelClass = DeleteAccountViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    /**
     * When isChecked is false the previous reason is returned unchanged, so an uncheck event never
     * clears the selection. The cast holds because this is only ever called with one of the four
     * radio buttons.
     */
    private fun updateReason(reason: String, radioButton: CompoundButton, isChecked: Boolean): String {
        var newReason = reason
        if (isChecked) {
            // A reason has been selected
            binding.nextButton.isEnabled = true
            newReason = (radioButton as RadioButton).text.toString()
        }
        return newReason
    }

    private fun onReasonOptionAChecked(reason: String, radioButton: CompoundButton, isChecked: Boolean): String {
        return updateReason(reason, radioButton, isChecked)
    }

    private fun onReasonOptionBChecked(reason: String, radioButton: CompoundButton, isChecked: Boolean): String {
        return updateReason(reason, radioButton, isChecked)
    }

    private fun onReasonOptionCChecked(reason: String, radioButton: CompoundButton, isChecked: Boolean): String {
        return updateReason(reason, radioButton, isChecked)
    }

    private fun onReasonOptionDChecked(reason: String, radioButton: CompoundButton, isChecked: Boolean): String {
        return updateReason(reason, radioButton, isChecked)
    }


    /**
     * The four option wrappers all forward to updateReason, so the four buttons behave the same.
     */
    private fun setupListeners() {
        // Starts empty and keeps the text of whichever button was checked last. For example,
        // checking option A and then option C leaves it holding C's label, and that label is what
        // the next button submits.
        var reason = ""

        binding.reasonOneRadioButton.setOnCheckedChangeListener { optionA, isChecked ->
            reason = onReasonOptionAChecked(reason, optionA, isChecked)
        }
        binding.reasonTwoRadioButton.setOnCheckedChangeListener { optionB, isChecked ->
            reason = onReasonOptionBChecked(reason, optionB, isChecked)
        }
        binding.reasonThreeRadioButton.setOnCheckedChangeListener { optionC, isChecked ->
            reason = onReasonOptionCChecked(reason, optionC, isChecked)
        }
        binding.reasonFourRadioButton.setOnCheckedChangeListener { optionD, isChecked ->
            reason = onReasonOptionDChecked(reason, optionD, isChecked)
        }

        binding.nextButton.setOnClickListener { view ->
            onSubmitButtonClick(reason, view)
        }

        binding.toolbar.setNavigationOnClickListener { view ->
            onNavigationButtonClick(view)
        }
    }

    private fun onSubmitButtonClick(reason: String, view: View) {
        // Null feedback text is sent as an empty string, so the ViewModel always receives two
        // non-null strings.
        viewModel.setDeletionFeedback(reason, binding.feedbackEditText.text?.toString() ?: "")
        findNavController().navigate(R.id.action_deleteAccountReasonFragment_to_deleteAccountFragment)
    }

    private fun onNavigationButtonClick(view: View) {
        // Finishes the whole activity instead of popping back one destination.
        activity?.finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DeleteReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }
}
