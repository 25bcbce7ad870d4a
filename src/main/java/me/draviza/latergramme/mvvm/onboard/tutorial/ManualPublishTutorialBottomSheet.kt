/*
 * Shows the publishing-methods video tutorial as a bottom sheet: it fills the shared video layout
 * with its own title, a description carrying a help link, and a fixed tutorial video. The static
 * show method creates and shows it.
 */
package me.draviza.latergramme.mvvm.onboard.tutorial

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import me.draviza.latergramme.R
import text.TextLinkUtil

/**
 * A video bottom sheet with a learn more link specific for a publishing methods tutorial.
 */
class ManualPublishTutorialBottomSheet : VideoTutorialBottomSheetFragment() {

  private val tag = "ManualPublishTutorialBottomSheet"

  override fun sheetTag() = tag

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The base onViewCreated binds videoView and the other views, so it must run before playVideo
    // is called below.
    super.onViewCreated(view, savedInstanceState)

    view.findViewById<TextView>(R.id.text_view_title).text =
      view.context.getString(R.string.tutorial_publishing_methods_title)

    val textViewContent = view.findViewById<TextView>(R.id.text_view_content)
    textViewContent.text = view.context.getString(R.string.tutorial_publishing_methods_desc)

    val linkText = view.context.getString(R.string.tutorial_publishing_methods_link_text)
    val link = "https://help.example/hc/en-us/articles/360043360553"
    // Turns the linkText part of the description into a link that opens the help article.
    TextLinkUtil.setLinks(textViewContent, listOf(linkText to link))

    val videoUri = Uri.parse("https://videos.example/mobile/tutorials/mobile_notification_post_tutorial.mp4")
    playVideo(videoUri)
  }

  companion object {
    fun show(manager: FragmentManager) {
      // DialogFragment.show commits a transaction, which throws once the manager has saved its
      // state, so in that case the sheet is simply not shown.
      if (manager.isStateSaved) return
      ManualPublishTutorialBottomSheet()
        .show(manager, "ManualPublishTutorialBottomSheet")
    }
  }
}
