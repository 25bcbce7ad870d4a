/*
 * Shows the success screen after an Instagram profile is connected. When done is tapped, it passes
 * the new profile id, taken from its navigation arguments, to the host activity through
 * InstagramConnectedCallback.
 */
package me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentInstagramConnectedBinding

class InstagramConnectedFragment : Fragment() {
    private lateinit var binding: FragmentInstagramConnectedBinding
    private lateinit var callback: InstagramConnectedCallback
    private lateinit var args: InstagramConnectedFragmentArgs

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the callback; otherwise this cast throws
        // ClassCastException during attach.
        callback = context as InstagramConnectedCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInstagramConnectedBinding.inflate(inflater, container, false)
        bindClickListeners()
        // This runs after the listener is bound, but no click can arrive before the view is
        // returned, so args is always set before onContinueClicked reads it.
        args = InstagramConnectedFragmentArgs.fromBundle(requireArguments())
        return binding.rootView
    }

    private fun bindClickListeners() {
        binding.doneButton.setOnClickListener { onContinueClicked(it) }
    }

    private fun onContinueClicked(view: View) {
        callback.instagramConnectedSuccessfully(args.socialProfileId)
    }

    interface InstagramConnectedCallback {
        fun instagramConnectedSuccessfully(socialProfileId: Long)
    }
}
