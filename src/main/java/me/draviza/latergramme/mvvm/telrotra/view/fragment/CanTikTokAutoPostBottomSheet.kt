/*
 * Shows a bottom sheet whose only wired action is its auto button, which closes the sheet. The
 * binding is inflated in onCreateView and read in onViewCreated, so that order must hold.
 */
package me.draviza.latergramme.mvvm.telrotra.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.BottomSheetCanAutoTiktokBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CanTikTokAutoPostBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView, so nothing may read it before the view is created.
     */
    private lateinit var viewBinding: BottomSheetCanAutoTiktokBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = BottomSheetCanAutoTiktokBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.autoButton.setOnClickListener {
            onCloseClick(it)
        }
    }

    /**
     * The clicked view is passed in but not read; the click just dismisses the dialog.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }
}
