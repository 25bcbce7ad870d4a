/*
 * Shows the first Instagram connection screen and forwards its two clicks to the host. The host
 * context is cast to ConnectInstagramCallback in onAttach. The view is inflated into binding in
 * onCreateView, and the click listeners are bound in onViewCreated once binding exists. Connect
 * and cancel each call one callback method and leave navigation to the host.
 */
package me.draviza.latergramme.socialProfiles.instagram.connectInstagram

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ConnectInstagramBinding

class ConnectInstagramFragment : Fragment() {
  private lateinit var callback: ConnectInstagramCallback
  private lateinit var binding: ConnectInstagramBinding

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Fails with ClassCastException if the host does not implement the callback.
    this.callback = context as ConnectInstagramCallback
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    this.binding = ConnectInstagramBinding.inflate(inflater, container, false)

    return this.binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    this.bindClickListeners()
  }

  private fun bindClickListeners() {
    this.binding.connectButton.setOnClickListener(fun (view: View) {
      this.callback.onConnectInstagramButtonClicked()
    })

    this.binding.cancelText.setOnClickListener(fun (view: View) {
      this.callback.onCancelClicked()
    })
  }

  interface ConnectInstagramCallback {
    fun onConnectInstagramButtonClicked()
    fun onCancelClicked()
  }
}
