/*
 * Bottom sheet that builds on the video tutorial sheet, adding a title, a description with a
 * clickable help link, and a tutorial video. show() creates and displays the sheet under a fixed
 * tag. onViewCreated fills the title, stores the content view that bindPublishingLink needs, turns
 * the link phrase into a span that opens a help article, and then loads the video. If no app can
 * open the article, a snackbar appears over the sheet's window.
 */
package me.draviza.latergramme.mvvm.onboardTutorial

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import banner.BannerContent
import app.snackbar.SnackbarHelper
import app.utils.setClickableSpan
import me.draviza.latergramme.R

class ManualPublishTutorialBottomSheet : VideoTutorialBottomSheetFragment() {

    private lateinit var rootView: View
    private lateinit var contentTextView: TextView
    /**
     * The base class gets this id; show() uses the same string as the fragment tag.
     */
    override fun getTutorialId(): String = "ManualPublishTutorialBottomSheet"

    companion object {
        fun show(manager: FragmentManager) {
            // A dialog shown after the manager saves its state throws IllegalStateException, so
            // the call returns early and shows nothing.
            if (manager.isStateSaved) return
            val dialog =
                ManualPublishTutorialBottomSheet()
            dialog.show(
                manager, "ManualPublishTutorialBottomSheet"
            )

        }
    }

    private fun bindPublishingLink() {

        val linkText = getString(R.string.tutorial_publishing_methods_link_text)
        val fullText =
            SpannableString(getString(R.string.tutorial_publishing_methods_desc))
        // Link colour comes from the app's primary colour, resolved for the current theme.
        val infoColor: Int = requireContext().getColor(R.color.colorPrimary)

        // Make the link text inside the description clickable
        contentTextView.setClickableSpan(
            fullText,
            linkText,
            infoColor,
            true
        ) {
            openHelpArticle()
        }
    }

    private fun openHelpArticle() {
        val uri = "https://help.example/hc/en-us/articles/360043360553"

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(uri)
        // With no app to handle ACTION_VIEW, startActivity throws ActivityNotFoundException; any
        // exception here leads to the error snackbar.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // Attaching to the dialog window's decor view keeps the snackbar above the sheet; it
            // is skipped if the dialog or window is null.
            dialog?.window?.let {
                SnackbarHelper.showSnackbarInView(
                    BannerContent.ActionBanner(getString(R.string.help_autopub_intent_error),getString(
                                                    R.string.ok
                                                )),
                        it.decorView,
                )
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootView = view

        view.findViewById<TextView>(R.id.text_view_title).text =
            view.context.getString(R.string.tutorial_publishing_methods_title)

        // Must be set before bindPublishingLink, which reads this lateinit field.
        contentTextView = view.findViewById(R.id.text_view_content)

        bindPublishingLink()

        val videoUrl =
            "https://cdn.example/mobile/tutorials/mobile_notification_post_tutorial.mp4"
        // Playback is handled by the base class's loadVideo, which is given a remote video URI.
        loadVideo(Uri.parse(videoUrl))
    }
}
