/*
 * Shows a bottom sheet with an information layout, and its "got it" button closes it.
 */
package me.draviza.latergramme.socialProfiles.cyviNia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.BottomSheetCyviNiaInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CyviNiaInfoBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetCyviNiaInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog fragment attaches the returned root view
        // itself.
        binding = BottomSheetCyviNiaInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The method reference matches View.OnClickListener's single-View signature, and the view
        // argument is unused.
        binding.gotItButton.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }
}
