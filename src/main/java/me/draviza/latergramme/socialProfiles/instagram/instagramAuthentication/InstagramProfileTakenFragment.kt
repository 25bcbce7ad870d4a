/*
 * Shown when the connection redirect reports an error. It fills the description with the nickname
 * from its arguments and forwards each button press to the host activity through
 * ProfileTakenCallback.
 */
package me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentInstagramProfileTakenBinding
import me.draviza.latergramme.R

class InstagramProfileTakenFragment : Fragment() {
    private lateinit var binding: FragmentInstagramProfileTakenBinding
    private lateinit var callback: ProfileTakenCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ProfileTakenCallback; otherwise this cast throws
        // ClassCastException during attach.
        callback = context as ProfileTakenCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInstagramProfileTakenBinding.inflate(inflater, container, false)

        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty nickname falls back to the generic instagram_profile string. For
        // example, "bob" appears as is, while null shows the generic text in the format string's
        // placeholder.
        val nickname = InstagramProfileTakenFragmentArgs.fromBundle(requireArguments()).nickname ?: ""
        val niceNickname =
            if (nickname != "") nickname else getString(R.string.instagram_profile)
        binding.profileTakenDescriptionText.text =
            String.format(getString(R.string.instagram_profile_taken_description), niceNickname)

        // Both buttons only forward to the callback, so this fragment never navigates or closes
        // itself.
        binding.connectDifferentInstagramButton.setOnClickListener { onConnectDifferentClicked(it) }
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
    }

    private fun onConnectDifferentClicked(view: View) {
        callback.connectDifferentInstagramProfile()
    }

    private fun onCancelClicked(view: View) {
        callback.cancelConnectingInstagramProfile()
    }

    interface ProfileTakenCallback {
        fun connectDifferentInstagramProfile()
        fun cancelConnectingInstagramProfile()
    }
}
