/*
 * Failure screen reached when the login result in permissionsMissing is false; its only button
 * closes the whole setup activity.
 */
package me.draviza.latergramme.socialProfiles.instagram.autopublish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentAutoPublishSetupFailedBinding

class AutoPublishSetupFailedFragment : Fragment() {
  private lateinit var binding: FragmentAutoPublishSetupFailedBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      // attachToRoot is false because the fragment manager adds the returned view to the
      // container.
      binding = FragmentAutoPublishSetupFailedBinding.inflate(layoutInflater, container, false)
      return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.okButton.setOnClickListener { onCloseClicked(it) }
    }

  private fun onCloseClicked(view: View) {
    // Does nothing if the fragment is no longer attached to an activity.
    activity?.apply { finish() }
  }
}
