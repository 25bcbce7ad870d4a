/*
 * Shows a single-choice question whose answers come from AnswerListSource and records the chosen
 * answer. Clicking an option rebuilds the list with that option marked selected and makes the
 * continue button visible. Pressing continue reads the selected item from the adapter, saves its
 * id as the attribution setting and passes it to the view model, which shares state with other
 * screens through the activity.
 */
package me.draviza.latergramme.mvvm.onboard_new.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import e6.SettingsProvider
import databinding.FragmentUserAttributionBinding
import me.draviza.latergramme.R
import wh.AnswerListAdapter
import wh.AnswerListItem
import wh.AnswerListSource
import yh.BestDescribesViewModel

class BestDescribesFragment: Fragment() {

    /**
     * Created lazily on first use, which is the continue click. The SharedState comes from the
     * activity scope, while the view model itself is scoped to this fragment.
     */
    private val viewModel by lazy {
        val sharedState = ViewModelProvider(requireActivity()).get(BestDescribesViewModel.SharedState::class.java)
        ViewModelProvider(this).get(BestDescribesViewModel::class.java).apply { setSharedState(sharedState) }
    }

    private lateinit var viewBinding: FragmentUserAttributionBinding
    private lateinit var adapter: AnswerListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.viewBinding = FragmentUserAttributionBinding.inflate(inflater, container, false)
        this.viewBinding.txtQuestion.text = getString(R.string.which_best_describes)

        val options = AnswerListSource.options()

        this.viewBinding.recyclerAnswers.layoutManager = LinearLayoutManager(this.context)
        this.adapter = AnswerListAdapter(::onOptionClicked)
        this.viewBinding.recyclerAnswers.adapter = this.adapter
        this.adapter.submitList(options)

        this.viewBinding.btnContinue.setOnClickListener {
            onNextClicked(it)
        }

        return this.viewBinding.root
    }

    private fun onNextClicked(view: View) {
        // Store the selection
        val currentSelectedOption = adapter.currentList.first { it.isSelected }
        // With no context the setting is not stored, but selectAnswer below still runs.
        context?.let { context ->
            SettingsProvider.getInstance(context).attribution().set(currentSelectedOption.id)
        }
        this.viewModel.selectAnswer(currentSelectedOption)
    }

    private fun onOptionClicked(option: AnswerListItem) {
        val options = AnswerListSource.options()
        // The item is matched by id, so the clicked item need not be the same instance as the ones
        // in this new list.
        options.first { it.id == option.id }.apply { isSelected = true }
        this.adapter.submitList(options)
        this.viewBinding.btnContinue.visibility = View.VISIBLE
    }
}
