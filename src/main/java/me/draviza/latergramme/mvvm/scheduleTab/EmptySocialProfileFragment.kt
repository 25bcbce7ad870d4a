/*
 * Shows an empty state whose one button asks the hosting activity to connect a social profile,
 * through the ConnectSocialProfileCallback that the host must implement.
 */
package me.draviza.latergramme.mvvm.scheduleTab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentEmptySocialProfileBinding

class EmptySocialProfileFragment : Fragment() {
  private lateinit var binding: FragmentEmptySocialProfileBinding
  private lateinit var callback: ConnectSocialProfileCallback

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast throws ClassCastException when the host does not implement
    // ConnectSocialProfileCallback, so any activity that shows this fragment must implement it.
    callback = context as ConnectSocialProfileCallback
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    binding = FragmentEmptySocialProfileBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.connectSocialProfileButton.setOnClickListener {
      callback.connectSocialProfile()
    }
  }

  interface ConnectSocialProfileCallback {
    fun connectSocialProfile()
  }
}
