package me.draviza.latergramme.mvvm.telrotra.view.fragment

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.BottomSheetVariantInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import me.draviza.latergramme.R

/**
 * Fragment to show Instagram/Facebook post type information in a BottomSheetDialog.
 * It adapts UI text and icons based on the selected information type (`Instagram` or `Facebook`).
 */
class VariantInfoBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetVariantInfoBinding

    // Defines the type of information to display in the bottom sheet
    enum class VariantInfoType {
        INSTAGRAM_INFO_VARIANT,
        FACEBOOK_INFO_VARIANT
    }

    // Holds the current information type to determine which content to show, read from the
    // arguments so a recreated sheet keeps it
    private val infoType: VariantInfoType? by lazy { arguments?.getSerializable("info_type") as? VariantInfoType }

    companion object {
        /**
         * Show the bottom sheet with the given [type].
         * Does nothing if the fragment manager's state is already saved.
         */
        fun show(fragmentManager: FragmentManager, type: VariantInfoType) {
            // DialogFragment.show commits a transaction, and committing after onSaveInstanceState
            // throws IllegalStateException, so the sheet is silently not shown instead.
            if (fragmentManager.isStateSaved)
                return

            VariantInfoBottomSheet().apply {
                // Set in the arguments before show(), so it is already in place when onViewCreated
                // calls bindVariantInfo, and again when the sheet is recreated.
                arguments = Bundle().apply { putSerializable("info_type", type) } // Set the type of content to display
                show(fragmentManager, "VariantInfoBottomSheet")
            }
        }
    }

    /**
     * Inflates the layout for the bottom sheet.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetVariantInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called after view is created; sets up the button click,
     * then binds the correct content based on `infoType`.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.okButton.setOnClickListener {
            dismissOnClick(it)
        }

        // Runs after the OK listener is set. Content depends only on infoType.
        bindVariantInfo()
    }

    /**
     * Binds the appropriate content (text, icons, and visibility) to the views
     * based on the selected [infoType].
     */
    private fun bindVariantInfo() {
        // Both branches set the visibility of subInfoText and infoDetailText3 explicitly, because
        // they differ by type. A null infoType falls to else and leaves the layout as inflated.
        when (infoType) {
            VariantInfoType.INSTAGRAM_INFO_VARIANT -> {
                // Configure UI for Instagram post types
                binding.subInfoText.visibility = View.GONE

                binding.titleText.text = binding.root.context.getString(R.string.instagram_post_types_title)
                binding.infoText.text = binding.root.context.getString(R.string.instagram_post_info)

                binding.infoDetailIcon1.setImageResource(R.drawable.ic_feed_post_post_modal)
                // Detail strings carry HTML styling tags and go through toStyledText. Title and
                // info strings are set as plain text.
                binding.infoDetailText1.text = toStyledText(binding.root.context.getString(R.string.instagram_feed_post_type_detail))

                binding.infoDetailIcon2.setImageResource(R.drawable.ic_reel_page_post_modal)
                binding.infoDetailText2.text = toStyledText(binding.root.context.getString(R.string.instagram_auto_reel_post_type_detail))

                binding.infoDetailText3.visibility = View.VISIBLE
            }

            VariantInfoType.FACEBOOK_INFO_VARIANT -> {
                // Configure UI for Facebook post types
                binding.subInfoText.visibility = View.VISIBLE
                binding.titleText.text = binding.root.context.getString(R.string.facebook_post_types_title)
                binding.infoText.text = binding.root.context.getString(R.string.facebook_post_info)

                binding.infoDetailIcon1.setImageResource(R.drawable.ic_page_post_post_modal)
                binding.infoDetailText1.text = toStyledText(binding.root.context.getString(R.string.facebook_page_post_type_detail))

                binding.infoDetailIcon2.setImageResource(R.drawable.ic_reel_page_post_modal)
                binding.infoDetailText2.text = toStyledText(binding.root.context.getString(R.string.facebook_reel_post_type_detail))

                // Facebook has no third detail line but shows the publish note in subInfoText
                // instead.
                binding.infoDetailText3.visibility = View.GONE
                binding.subInfoText.text =
                    binding.root.context.getString(R.string.facebook_post_publish_detail)
            }

            else -> {
                // No default content needed
            }
        }
    }

    /**
     * Converts an HTML-formatted string to a styled spannable text.
     */
    private fun toStyledText(textWithStylingHTMLTags: String): Spanned {
        // FROM_HTML_MODE_LEGACY separates block-level elements with two newlines. This overload of
        // Html.fromHtml needs API 24 or higher.
        return Html.fromHtml(textWithStylingHTMLTags, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Dismisses the bottom sheet on button click.
     */
    private fun dismissOnClick(button: View) {
        dismiss()
    }
}
