/*
 * Shows a bottom sheet from an inflated layout whose dismiss button closes it. The binding is
 * created in onCreateView and must exist before onViewCreated wires the click handler, which
 * ignores the clicked view and only dismisses.
 */
package me.draviza.latergramme.mvvm.telrotra.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.BottomSheetCanCopyPostBinding

class CanCopyPostBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetCanCopyPostBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fragment attaches the returned root itself, so it is not added to the container
        // here.
        binding = BottomSheetCanCopyPostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        binding.dismissButton.setOnClickListener { v -> onCopyClicked(v) }
    }

    private fun onCopyClicked(it: View) {
        dismiss()
    }
}
