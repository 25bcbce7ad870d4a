/*
 * Asks an attribution question with a list of answers, then saves and submits the chosen one. Each
 * tap rebuilds the answer list from AnswerListSource, marks the tapped value as selected,
 * resubmits the list to the adapter and reveals Continue. Continue reads the first selected item
 * from the adapter's current list, stores its value in user settings, and passes it with the
 * navigation user ID to the view model.
 */
package me.draviza.latergramme.mvvm.onboard_new.view.fragment

import adapters.AnswerListAdapter
import adapters.AnswerListItem
import adapters.AnswerListSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import args.UserAttributionNavArgs
import databinding.FragmentUserAttributionBinding
import me.draviza.latergramme.R
import preferences.SettingsProvider
import viewmodels.UserAttributionViewModel

/**
 * Asks the user to pick the option that best explains why they installed the app.
 */
class UserAttributionFragment : Fragment() {
    /**
     * Read lazily; userId is needed only when Continue is pressed.
     */
    val navArgs by navArgs<UserAttributionNavArgs>()
    private val viewModel by lazy {
        val actVm = ViewModelProvider(requireActivity())[UserAttributionViewModel.ActivityViewModel::class.java]
        val fragVm = ViewModelProvider(this)[UserAttributionViewModel::class.java]
        fragVm.init(actVm)
        return@lazy fragVm
    }
    private lateinit var viewBinding: FragmentUserAttributionBinding
    private lateinit var adapter: AnswerListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentUserAttributionBinding.inflate(inflater, container, false)
        viewBinding.txtQuestion.text = getString(R.string.what_encouraged)
        val dataSet = AnswerListSource.answers()

        viewBinding.recyclerAnswers.layoutManager = LinearLayoutManager(context)
        adapter = AnswerListAdapter(::onOptionClicked)
        viewBinding.recyclerAnswers.adapter = adapter
        adapter.submitList(dataSet)
        viewBinding.btnContinue.setOnClickListener {
            // first throws NoSuchElementException when no item is selected; onOptionClicked is the
            // path that both marks an item and shows this button.
            adapter.currentList.first { it.isSelected }.also { option ->
                context?.let {
                    // When context is null, the settings write is skipped, but the answer is still
                    // submitted below.
                    SettingsProvider.userSettings(it)
                        .attributionSource()
                        .set(option.value)
                }

                viewModel.submitAnswer(navArgs.userId, option.value)
            }
        }
        return viewBinding.root
    }

    internal fun onOptionClicked(answer: AnswerListItem) {
        val dataSet = AnswerListSource.answers()
        // Matched by value rather than identity, because answer comes from the adapter's list
        // while this item comes from a fresh answers() call; first throws if no value matches.
        val finalSelection = dataSet.first { it.value == answer.value }
        finalSelection.isSelected = true
        // Submitting the rebuilt list lets the adapter rebind its rows so the selection shows.
        adapter.submitList(dataSet)
        viewBinding.btnContinue.visibility = View.VISIBLE
    }
}
