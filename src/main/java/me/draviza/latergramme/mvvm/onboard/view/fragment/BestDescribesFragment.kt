/*
 * Shows the onboarding question about which user type fits best as a list of answer options, and
 * moves on once one is picked. onCreateView fills the list from AnswerOptions.userTypeOptions. A
 * tap on an option marks it selected, resubmits the list and reveals the Next button. Next stores
 * the selected option's type in the analytics preferences and navigates to the attribution screen
 * with that type as an argument.
 */
package me.draviza.latergramme.mvvm.onboard.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OnboardingQuestionsBinding
import app.navigation.BestDescribesFragmentDirections
import app.onboarding.survey.AnswerListAdapter
import app.onboarding.survey.AnswerListItem
import app.onboarding.survey.AnswerOptions
import me.draviza.latergramme.R
import prefs.AppPreferences

class BestDescribesFragment : Fragment() {
    private lateinit var binding: OnboardingQuestionsBinding
    private lateinit var adapter: AnswerListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        binding = OnboardingQuestionsBinding.inflate(inflater, container, false)

        binding.tvHeading.text = getString(R.string.which_best_describes)

        val optionData = AnswerOptions.userTypeOptions

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = AnswerListAdapter {
            onOptionClicked(it)
        }
        binding.recyclerView.adapter = adapter
        adapter.submitList(optionData)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupNextButton()
    }


    private fun setupNextButton() {
        binding.btnNext.setOnClickListener {
            // first throws if no item has isSelected set; onOptionClicked is what marks one before
            // Next is made visible.
            val selectedAnswer = adapter.currentList.first { it.isSelected }

            // When the fragment has no context the preference write is skipped, but navigation
            // still proceeds.
            context?.let { context ->
                AppPreferences.getAnalyticsPreferences(context).bestDescribesPreference().set(selectedAnswer.type)
            }

            openNextScreen(selectedAnswer.type)
        }
    }

    private fun openNextScreen(answerType: String) {
        findNavController().navigate(
            BestDescribesFragmentDirections.actionBestDescribesFragmentToUserAttributionFragment(answerType)
        )
    }

    private fun onOptionClicked(data: AnswerListItem) {
        val optionData = AnswerOptions.userTypeOptions

        // The clicked item is found by its type rather than by object identity.
        optionData.first { it.type == data.type }.isSelected = true

        adapter.submitList(optionData)

        // Next is revealed only after a selection, and the first lookup in setupNextButton depends
        // on that.
        binding.btnNext.visibility = View.VISIBLE
    }
}
