/*
 * Shows the Facebook page info screen and, when its button is tapped, launches the installed
 * Instagram app and notifies the host. The host context must implement ConnectFbPageInfoCallback,
 * which is captured in onAttach. The binding is set in onCreateView and used in onViewCreated, so
 * the listener is attached only after the view is inflated.
 */
package me.draviza.latergramme.socialProfiles.instagram.autopublish.connectFbPageInfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FbPageInfoBinding

class ConnectFbPageInfoFragment : Fragment() {
  private lateinit var callback: ConnectFbPageInfoCallback
  private lateinit var binding: FbPageInfoBinding

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Throws ClassCastException if the host does not implement the callback.
    callback = context as ConnectFbPageInfoCallback
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FbPageInfoBinding.inflate(layoutInflater, container, false)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.goToInstagramButton.setOnClickListener(fun (view: View) {
      this.openInstagramApp(view)
    })
  }

  private fun openInstagramApp(view: View) {
    val launchIntent =
      this.context?.packageManager?.getLaunchIntentForPackage("com.instagram.android")
    if (launchIntent != null) {
      this.context?.startActivity(launchIntent)
    }

    // Runs even when Instagram is not installed and nothing was launched.
    this.callback.instagramAppOpenedButtonClicked(true)
  }

  interface ConnectFbPageInfoCallback {
    fun instagramAppOpenedButtonClicked(showInstruction: Boolean)
  }
}
