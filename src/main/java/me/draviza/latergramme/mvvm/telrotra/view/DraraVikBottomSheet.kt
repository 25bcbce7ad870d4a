/*
 * Displays a bottom sheet whose container click is forwarded to the host Context, but only when
 * that context implements DraraVikListener. The companion show skips display once the manager's
 * state is saved, and the sheet dismisses itself whenever it pauses.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.BottomSheetDraraVikBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DraraVikBottomSheet : BottomSheetDialogFragment() {
    companion object {
        fun show(manager: FragmentManager) {
            // DialogFragment.show commits a transaction, which throws an IllegalStateException
            // after state is saved, so the request is dropped instead.
            if (manager.isStateSaved) return
            DraraVikBottomSheet().show(manager, "DraraVikBottomSheet")
        }
    }

    private lateinit var _viewBinding: BottomSheetDraraVikBinding

    private val binding get() = _viewBinding
    private var listener: DraraVikListener? = null

    interface DraraVikListener {
        fun onSetUpDraraVikSelected()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement the interface leaves listener null, so container
        // clicks then do nothing.
        listener = context as? DraraVikListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _viewBinding = BottomSheetDraraVikBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onPause() {
        super.onPause()
        // Dismissing here means the sheet does not remain open after its host is paused.
        this.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.linearContainer.setOnClickListener {
            listener?.onSetUpDraraVikSelected()
        }
    }
}
