/*
 * Shows a single-choice list of referral sources, stores the chosen answer and moves on to the
 * connect step. A tapped option is marked selected in a newly fetched option list that replaces
 * the adapter's list, and this also reveals the Next button. Next reads the selected item back
 * from the adapter, writes its type to the analytics preferences, sends an attribution event and
 * then navigates. The binding and adapter are lateinit and are set in onCreateView, which runs
 * before onViewCreated attaches the click listener that reads them.
 */
package me.draviza.latergramme.mvvm.onboard.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsFactory
import app.binding.OnboardingQuestionsBinding
import app.navigation.UserAttributionFragmentArgs
import app.onboarding.survey.AnswerListAdapter
import app.onboarding.survey.AnswerListItem
import app.onboarding.survey.AnswerOptions
import prefs.AppPreferences
import me.draviza.latergramme.R

class UserAttributionFragment : Fragment() {
    private lateinit var binding: OnboardingQuestionsBinding
    private lateinit var adapter: AnswerListAdapter

    /**
     * Navigation arguments, despite the name; only userDescription is read, and it is sent as the
     * question of the attribution event.
     */
    val viewModel: UserAttributionFragmentArgs by navArgs()

    private fun navigateToConnectInstagram() {
        findNavController().navigate(R.id.action_userAttributionFragment_to_connect_instagram_fragment)
    }





    private fun setupClickListeners() {
        binding.btnNext.setOnClickListener { view ->
            onNextClicked(view)
        }
    }

    private fun onNextClicked(view: View?) {
        // first throws NoSuchElementException when no item is selected; only onOptionClicked makes
        // Next visible.
        val selectedItem = adapter.currentList.first { item ->
            item.isSelected
        }

        // A null context skips only the preference write.
        context?.let {
            AppPreferences.getAnalyticsPreferences(it).signupSourcePreference().set(selectedItem.type)

        }

        saveAnswerAndTrack(
            viewModel.userDescription, selectedItem.type
        )


        navigateToConnectInstagram()

    }

    private fun onOptionClicked(item: AnswerListItem) {
        // Marks the option whose type equals the tapped item's type, then submits the whole list
        // so the adapter redraws the selection; first throws if no option has that type.
        val options = AnswerOptions.getReferralSourceOptions()
        options.first { optionItem ->
            optionItem.type == item.type
        }.isSelected = true

        adapter.submitList(options)

        // Next becomes visible once any option has been chosen.
        binding.btnNext.visibility = View.VISIBLE

    }

    private fun saveAnswerAndTrack(question: String, answer: String) {
        // requireContext throws if the fragment is detached, so the event is then not sent.
        val scope = requireContext()
        val eventFactory = AnalyticsFactory.createEventFactory(AnalyticsFactory.createAnalytics(scope))
        val event = eventFactory.trackAttributionSelected(question, answer)
        event.send()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Passing false keeps the view unattached; the fragment manager adds the returned root to
        // the container.
        binding = OnboardingQuestionsBinding.inflate(inflater, container, false)

        binding.tvHeading.text = getString(R.string.what_encouraged)
        val list = AnswerOptions.getReferralSourceOptions()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Item taps call onOptionClicked, which reads the adapter field back and resubmits a list
        // to it.
        adapter = AnswerListAdapter(this::onOptionClicked)
        binding.recyclerView.adapter = adapter
        adapter.submitList(list)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up click listeners for buttons or other UI elements
        setupClickListeners()
    }

}
