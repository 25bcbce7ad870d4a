/*
 * Presents one of several feature introductions in a bottom sheet, choosing image, texts, button
 * label and an optional learn-more link by the FeatureType kept in the fragment's arguments. The
 * companion show() creates the sheet with that argument, and does nothing if the FragmentManager
 * has already saved its state. onCreateView inflates the binding, then onViewCreated wires the
 * dismiss button and fills in the content for the type. Most types also force the sheet fully
 * expanded, and some open a help article in a browser from the learn-more text. Confirming a BTTP
 * sheet records in shared preferences that it was seen.
 */
package me.draviza.latergramme.mvvm.telrotra.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.FeaturePresentationSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralbelia.android.core.utils.SharedPrefsUtil
import me.draviza.latergramme.R

class FeaturePresentationBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view exists.
     */
    private lateinit var viewBinding: FeaturePresentationSheetBinding

    /**
     * Read from the arguments that show() sets, so a sheet the FragmentManager recreates on its own
     * keeps its type. No type falls back to BTTP.
     */
    private val featureType:FeatureType by lazy { arguments?.getSerializable("feature_type") as? FeatureType ?: FeatureType.BTTP }


    /**
     * Each constant has its own branch in bindFeatureContent that sets the sheet's content, so a
     * new constant needs a branch there too. Enum constants are Serializable, which lets them go
     * into the arguments Bundle.
     */
    enum class FeatureType{
        BTTP,
        BTTP_DESCRIPTION,
        FACEBOOK_REELS,
        ALT_TEXT,
        AI_CAPTION,
        CAPTION_BASED_HASHTAG,
        IG_REEL_VIDEO
    }

    companion object{
        fun show(fragmentManager: FragmentManager, type:FeatureType){
            // DialogFragment.show commits a transaction, which throws IllegalStateException once
            // state is saved; returning early means the sheet is silently not shown instead.
            if(fragmentManager.isStateSaved) return
            val bottomSheet = FeaturePresentationBottomSheet()
            // Must be in the arguments before show(), because onViewCreated reads it to pick the
            // content.
            bottomSheet.arguments = Bundle().apply { putSerializable("feature_type", type) }
            bottomSheet.show(fragmentManager, "FeaturePresentationBottomSheet")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        viewBinding = FeaturePresentationSheetBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dismiss listener is set before the content, and bindFeatureContent changes only
        // okButton's text, never its listener, so every type dismisses the same way.
        setupDismissClick()
        bindFeatureContent()
    }


    private fun setupDismissClick(){
        viewBinding.okButton.setOnClickListener {
            onDismissClick(it)
        }
    }

    private fun onDismissClick(view: View){
        // With no context, for example after the fragment is detached, the click neither records
        // anything nor dismisses. Only BTTP stores the flag; the other types record nothing when
        // closed.
        context?.let {
            if(featureType == FeatureType.BTTP) {
                SharedPrefsUtil.setBttpEducated(it)
            }
            dismiss()
        }
    }


    /**
     * Each branch changes only the views it needs; the rest keep the layout's values. For example,
     * BTTP and BTTP_DESCRIPTION leave okButton's text, learnMoreText's visibility and
     * secondaryHeading untouched.
     */
    private fun bindFeatureContent(){
        when(featureType){
            FeatureType.BTTP -> {
                viewBinding.image.setImageResource(R.drawable.bttp_feature_presentation)
                viewBinding.headingText.text = viewBinding.root.context.getText(R.string.bttp_feature_presentation_heading)
                viewBinding.subHeading.text = viewBinding.root.context.getText(R.string.bttp_feature_presentation_sub_heading)
            }

            FeatureType.ALT_TEXT -> {
                viewBinding.image.setImageResource(R.drawable.ic_alt_text)
                viewBinding.headingText.text = viewBinding.root.context.getText(R.string.alt_text_heading)
                viewBinding.headingText.textSize = 17F
                viewBinding.subHeading.text = viewBinding.root.context.getText(R.string.alt_text_sub_heading)
                viewBinding.okButton.text = viewBinding.root.context.getText(R.string.ok)
                viewBinding.learnMoreText.visibility = View.VISIBLE
                viewBinding.learnMoreText.text = viewBinding.root.context.getText(R.string.learn_more_alt_text)
                // The parent of this fragment's view is the sheet container that carries the
                // BottomSheetBehavior; from() throws IllegalArgumentException if that view has no
                // such behavior. Expanding shows the whole content instead of stopping at the peek
                // height, and the state is only written when it differs.
                requireView().parent.run {
                    val behaviour = BottomSheetBehavior.from(this as View)
                    if(behaviour.state != BottomSheetBehavior.STATE_EXPANDED) behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
                // This listener is set only in this branch. learnMoreText opens an article only
                // for ALT_TEXT, CAPTION_BASED_HASHTAG and FACEBOOK_REELS, the three types that
                // attach a listener.
                viewBinding.learnMoreText.setOnClickListener {
                    openAltTextHelp(it)
                }
            }
            FeatureType.BTTP_DESCRIPTION -> {
                viewBinding.image.setImageResource(R.drawable.ic_bttp_graphic)
                viewBinding.headingText.text = viewBinding.root.context.getText(R.string.bttp_description_title)
                viewBinding.subHeading.text = viewBinding.root.context.getText(R.string.bttp_description)
            }

            // Like ALT_TEXT, it enlarges headingText to 17sp and expands the sheet, but it shows
            // no learn-more link.
            FeatureType.IG_REEL_VIDEO -> {
            viewBinding.image.setImageResource(R.drawable.ic_ig_reels_video)
                viewBinding.headingText.text = viewBinding.root.context.getText(R.string.instagram_reels_for_everyone)
                viewBinding.headingText.textSize = 17F
                viewBinding.subHeading.text = viewBinding.root.context.getText(R.string.instagram_reels_for_everyone_sub)
                viewBinding.okButton.text = viewBinding.root.context.getText(R.string.got_it_small)
                requireView().parent.run {
                    val behaviour = BottomSheetBehavior.from(this as View)
                    if(behaviour.state != BottomSheetBehavior.STATE_EXPANDED) behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            FeatureType.AI_CAPTION -> {
                viewBinding.image.setImageResource(R.drawable.ai_caption_feature)
                // AI_CAPTION and CAPTION_BASED_HASHTAG put their title in secondaryHeading at 20sp
                // and hide headingText, so only one heading is visible.
                viewBinding.secondaryHeading.text = viewBinding.root.context.getText(R.string.introducing_caption_writer)
                viewBinding.secondaryHeading.visibility = View.VISIBLE
                viewBinding.secondaryHeading.textSize = 20F
                viewBinding.headingText.visibility = View.GONE
                viewBinding.subHeading.text = viewBinding.root.context.getText(R.string.ai_caption_feature_content)
                viewBinding.okButton.text = viewBinding.root.context.getText(R.string.ok)

                requireView().parent.run {
                    val behaviour = BottomSheetBehavior.from(this as View)
                    if(behaviour.state != BottomSheetBehavior.STATE_EXPANDED) behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }

            }

            FeatureType.CAPTION_BASED_HASHTAG -> {
                viewBinding.image.setImageResource(R.drawable.caption_based_hashtag_feature)
                viewBinding.secondaryHeading.text = viewBinding.root.context.getText(R.string.introducing_auto_hashtag_suggestions)
                viewBinding.secondaryHeading.visibility = View.VISIBLE
                viewBinding.secondaryHeading.textSize = 20F
                viewBinding.headingText.visibility = View.GONE
                viewBinding.subHeading.text = viewBinding.root.context.getText(R.string.caption_based_hashtag_feature_info)
                viewBinding.okButton.text = viewBinding.root.context.getText(R.string.ok)
                viewBinding.learnMoreText.visibility = View.VISIBLE
                viewBinding.learnMoreText.setOnClickListener {
                    openHashtagHelp(it)
                }
                viewBinding.learnMoreText.text = viewBinding.root.context.getText(R.string.learn_more)
                requireView().parent.run {
                    val behaviour = BottomSheetBehavior.from(this as View)
                    if(behaviour.state != BottomSheetBehavior.STATE_EXPANDED) behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }


            }


            FeatureType.FACEBOOK_REELS -> {
                viewBinding.image.setImageResource(R.drawable.ic_fb_reels)
                viewBinding.secondaryHeading.text = viewBinding.root.context.getText(R.string.fb_reels_heading)
                viewBinding.secondaryHeading.visibility = View.VISIBLE
                // This is the only branch that shows both headings; headingText carries the sub
                // heading under secondaryHeading and keeps its layout text size.
                viewBinding.headingText.text = viewBinding.root.context.getText(R.string.fb_reels_sub_heading)
                viewBinding.subHeading.text = viewBinding.root.context.getText(R.string.fb_reels_text)
                viewBinding.okButton.text = viewBinding.root.context.getText(R.string.ok)
                viewBinding.learnMoreText.visibility = View.VISIBLE
                viewBinding.learnMoreText.text = viewBinding.root.context.getText(R.string.learn_more)
                requireView().parent.run {
                    val behaviour = BottomSheetBehavior.from(this as View)
                    if(behaviour.state != BottomSheetBehavior.STATE_EXPANDED) behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
                viewBinding.learnMoreText.setOnClickListener {
                    openFbReelsHelp(it)
                }
            }


        }

    }

    /**
     * Opens a fixed help article with ACTION_VIEW; startActivity throws ActivityNotFoundException
     * if no installed app can handle the link. The view argument is not read.
     */
    private fun openFbReelsHelp(view :View){
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.setData(Uri.parse("https://help.example/hc/articles/11605658940183"))
        startActivity(browserIntent)
    }

    /**
     * Reached only from the learn-more text in the CAPTION_BASED_HASHTAG branch.
     */
    private fun openHashtagHelp(view :View){
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.setData(Uri.parse("https://help.example/hc/articles/360042772614"))
        startActivity(browserIntent)
    }
    /**
     * Reached only from the learn-more text in the ALT_TEXT branch.
     */
    private fun openAltTextHelp(view :View){
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.setData(Uri.parse("https://help.example/hc/articles/4403505955991"))
        startActivity(browserIntent)
    }

}
