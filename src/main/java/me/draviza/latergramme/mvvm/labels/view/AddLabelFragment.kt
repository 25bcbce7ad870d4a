/*
 * Shows one text field for naming a new label and passes the name to the activity-scoped
 * LabelsViewModel. The keyboard's done action and the toolbar's save item both go through
 * submitLabel. The toolbar's navigation icon posts a cancel event for the hosting activity to
 * handle. onCreateView sets viewBinding, and every other method relies on it being set first.
 */
package me.draviza.latergramme.mvvm.labels.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.binding.AddLabelBinding
import events.LabelEvent
import me.draviza.latergramme.R
import me.draviza.latergramme.fragments.base.NewBaseFragment
import me.draviza.latergramme.mvvm.labels.vm.LabelsViewModel
import publish.KeyboardUtils

class AddLabelFragment : NewBaseFragment() {
    private lateinit var viewBinding: AddLabelBinding
    private val viewModel by activityViewModels<LabelsViewModel>()

    private fun bindListeners() {
        viewBinding.toolbar.setNavigationOnClickListener {
            viewModel.status.postValue(LabelEvent.CancelAddLabel)
        }

        viewBinding.edittextLabel.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitLabel()
            }
            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs after submitLabel.
            return@setOnEditorActionListener false
        }
    }

    private fun setupMenu() {
        viewBinding.toolbar.setOnMenuItemClickListener {
            // A null item or any item other than save is reported as not handled.
            if (it?.itemId != R.id.action_save) {
                return@setOnMenuItemClickListener false
            }

            submitLabel()
            return@setOnMenuItemClickListener true
        }
    }

    private fun submitLabel() {
        val labelName = viewBinding.edittextLabel.text.toString().replace(",", "")
        if (labelName.isBlank()) {
            return
        }

        // Commas are removed before the blank check, so " a,b " is sent as " ab ".
        viewModel.createLabel(labelName)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so viewBinding is already set when the keyboard is requested
        // for the field.
        KeyboardUtils.showKeyboard(activity, viewBinding.edittextLabel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = AddLabelBinding.inflate(inflater, container, false)
        return viewBinding.rootLayout
    }

    override fun onPause() {
        // Clears any progress indicator and the keyboard whenever the fragment pauses, including
        // when a cancel pops it off the back stack.
        hideProgress()
        KeyboardUtils.hideKeyboard(activity, view)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        bindListeners()
    }
}
