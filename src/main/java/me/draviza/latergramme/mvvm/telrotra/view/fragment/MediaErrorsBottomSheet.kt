/*
 * Lists media validation problems in a bottom sheet. show() builds the sheet around a map from
 * ValidationResult to an Int and skips showing once the manager's state is saved. When the view is
 * created, populateErrorList turns each map entry into a pair and hands the list to
 * ErrorListAdapter in a vertical list. Tapping the info icon, or any pause, closes the sheet.
 */
package me.draviza.latergramme.mvvm.telrotra.view.fragment

import app.telrotra.adapter.ErrorListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BottomSheetMediaErrorsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.validation.ValidationResult

/**
 * The map is held only in this constructor field, not in the arguments Bundle.
 */
class MediaErrorsBottomSheet(private val errorHashMap: HashMap<ValidationResult, Int>) : BottomSheetDialogFragment() {

    companion object{
        fun show(manager: FragmentManager, errorHashMap: HashMap<ValidationResult, Int>){
            // Returning early avoids the IllegalStateException that committing after saved state
            // would raise; the errors are then not shown.
            if(manager.isStateSaved) return
            val errorSheet = MediaErrorsBottomSheet(errorHashMap)
            errorSheet.show(manager, "MediaErrorsBottomSheet")
        }
    }


    private lateinit var viewBinding: BottomSheetMediaErrorsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = BottomSheetMediaErrorsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateErrorList()
        setupCloseButton()
    }

    private fun setupCloseButton(){
        viewBinding.ivInfo.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View){
        dismiss()
    }

    /**
     * Dismisses every time the fragment pauses, so leaving the screen always closes the sheet.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }


    private fun populateErrorList(){


        // Capacity matches the map size. Rows follow HashMap iteration order, not the order the
        // entries were added, and an empty map gives an empty list.
        val validationList = ArrayList<Pair<ValidationResult, Int>>(errorHashMap.size)
        errorHashMap.forEach {
            validationList.add(Pair(it.key, it.value))
        }

        // The default LinearLayoutManager lays rows out vertically.
        val linearLayoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvErrors.layoutManager = linearLayoutManager
        viewBinding.rvErrors.adapter =  ErrorListAdapter(validationList)
    }

}
