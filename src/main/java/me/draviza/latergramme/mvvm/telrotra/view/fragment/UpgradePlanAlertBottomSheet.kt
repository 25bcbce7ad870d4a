/*
 * Shows a modal bottom sheet that explains one paid feature and how to get it. The companion
 * show() puts a feature type and a free-plan flag into the fragment arguments and adds the sheet,
 * and the lazy type and freePlan properties read them back. onCreateView inflates the binding.
 * onViewCreated then finds the sheet's BottomSheetBehavior, makes the button dismiss the sheet,
 * and fills texts, images and visibilities through one when branch per type. Every typed branch
 * also forces the sheet fully open, and four of them add a learn-more action that opens a help
 * page in another app.
 */
package me.draviza.latergramme.mvvm.telrotra.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.UpgradeAlertSheetBinding
import me.draviza.latergramme.R

/**
 * A bottom sheet describing one upgrade feature. The content is chosen once in onViewCreated from
 * type and freePlan, which show() puts in the arguments before the sheet is added.
 */
class UpgradePlanAlertBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read by every later step, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: UpgradeAlertSheetBinding

    /**
     * Read from the arguments that show() sets, so an instance the system recreates keeps its
     * type. No type falls to the else branch.
     */
    private val type: UpgradePlanType? by lazy { arguments?.getSerializable("upgrade_plan_type") as? UpgradePlanType }
    /**
     * getBoolean returns false for a missing key, and the elvis covers absent arguments, so the
     * flag defaults to false. Only the MULTI_PHOTO branch reads it.
     */
    private val freePlan: Boolean by lazy { arguments?.getBoolean("is_free_plan") ?: false }

    /**
     * Assigned in onViewCreated before updateContentForType runs, because every typed branch reads
     * its state. Swapping those two calls would throw UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetBehaviour: BottomSheetBehavior<View>

    /**
     * inflate is called with attachToRoot false, because the dialog attaches the returned root
     * itself. The container is passed only so the root gets fitting layout params.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = UpgradeAlertSheetBinding.inflate(inflater, container, false)
        return viewBinding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The behaviour sits on the container that holds the inflated root, so the lookup goes
        // through the parent. BottomSheetBehavior.from throws IllegalArgumentException if that
        // view has no BottomSheetBehavior in its layout params.
        bottomSheetBehaviour = BottomSheetBehavior.from(requireView().parent as View)
        setupCloseButton()
        updateContentForType()
    }

    private fun setupCloseButton(){
        // No branch replaces this listener, so the button only dismisses the sheet, whatever label
        // a branch gives it.
        viewBinding.okButton.setOnClickListener { onCloseClicked(it) }
    }

    /**
     * Each branch writes only some views, so a view the branch skips keeps whatever the layout
     * inflated. All thirteen constants have a branch, so else runs only for a null type. The else
     * branch never touches the behaviour, so the sheet keeps its starting state.
     */
    private fun updateContentForType() {
        when (type) {
            UpgradePlanType.MORE_POSTS -> {
                viewBinding.itemSubHeading.setText(viewBinding.rootLayout.context.getText(R.string.more_posts_upgrade_heading))
                viewBinding.itemSubheadingFree.setText(viewBinding.rootLayout.context.getText(R.string.how_to_upgrade_sub_heading))
                // This branch shows one heading, one subheading and the styled tutorial text,
                // because it hides the second subheading and subtext pair and also itemSubtext.
                viewBinding.subLayoutFree.setVisibility(View.VISIBLE)
                viewBinding.itemSubtextFree1.setVisibility(View.GONE)
                viewBinding.itemSubheadingFree1.setVisibility(View.GONE)
                viewBinding.itemSubtext.setVisibility(View.GONE)

                // Fragment.getString returns a plain String, so any styling in the resource is
                // dropped before the spans below are added.
                val str = getString(R.string.plan_detail_tutorial)
                viewBinding.itemSubtextFree.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                val ssb = SpannableString(str)
                // A NORMAL style span over the whole text, from 0 to str.length, as the base style
                // under the colour spans.
                ssb.setSpan(StyleSpan(android.graphics.Typeface.NORMAL), 0, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Blue highlight on fixed character ranges of the tutorial text
                val color = ContextCompat.getColor(requireContext(), R.color.color_blue_500)
                // The offsets are fixed, so setSpan throws IndexOutOfBoundsException unless the
                // string has at least 85 characters. Any edit or translation of the text shifts
                // what the ranges [0,8), [38,45) and [75,85) cover. EXCLUSIVE_EXCLUSIVE keeps text
                // inserted at a range's edges outside the span.
                ssb.setSpan(ForegroundColorSpan(color), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.setSpan(ForegroundColorSpan(color), 38, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.setSpan(ForegroundColorSpan(color), 75, 85, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // The SPANNABLE buffer type keeps the spans on the text the TextView stores.
                viewBinding.itemSubtextFree.setText(ssb, TextView.BufferType.SPANNABLE)

                // Opens the sheet at full height rather than its peek height, and the guard skips
                // the assignment when the sheet is already expanded. Every typed branch ends with
                // this same step.
                if (bottomSheetBehaviour.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            UpgradePlanType.MULTI_PHOTO -> {
                viewBinding.itemSubHeading.setText(viewBinding.rootLayout.context.getText(R.string.upgrade_multi_photo_posts_heading))
                // freePlan picks one of two strings for each of the three lines. For example,
                // show(fm, MULTI_PHOTO, true) gives the three free-plan texts, and the default
                // false gives the generic ones.
                viewBinding.itemSubheadingFree.setText(if(freePlan) viewBinding.rootLayout.context.getText(R.string.auto_publish_introduction_sub_text_free) else viewBinding.rootLayout.context.getText(R.string.auto_publish_introduction_sub_text_free_generic))
                viewBinding.subLayoutFree.setVisibility(View.VISIBLE)
                viewBinding.itemSubtextFree.setText(if(freePlan) viewBinding.rootLayout.context.getText(R.string.instagram_business_creator_personal_profile) else viewBinding.rootLayout.context.getText(R.string.instagram_facebook_twitter_profile))
                viewBinding.itemSubtextFree1.setText(if(freePlan) viewBinding.rootLayout.context.getText(R.string.location_tag_users_first_comment) else viewBinding.rootLayout.context.getText(R.string.location_tag_users_first_comment_generic))

                if (bottomSheetBehaviour.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            UpgradePlanType.FIRST_COMMENT -> {
                // FIRST_COMMENT, TAG_LOCATION and TAG_USER put the same text in itemSubtextFree.
                // They differ in heading, subheading and the second line.
                viewBinding.itemSubHeading.setText(viewBinding.rootLayout.context.getText(R.string.instagram_first_comment_upgrade_heading))
                viewBinding.itemSubheadingFree.setText(viewBinding.rootLayout.context.getText(R.string.instagram_first_comment_upgrade_sub_heading))
                viewBinding.subLayoutFree.setVisibility(View.VISIBLE)
                viewBinding.itemSubtextFree.setText(viewBinding.rootLayout.context.getText(R.string.instagram_business_profile))
                viewBinding.itemSubtextFree1.setText(viewBinding.rootLayout.context.getText(R.string.add_location_tag_users))

                if (bottomSheetBehaviour.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            UpgradePlanType.TAG_LOCATION -> {
                viewBinding.itemSubHeading.setText(viewBinding.rootLayout.context.getText(R.string.instagram_tag_location_upgrade_heading))
                viewBinding.itemSubheadingFree.setText(viewBinding.rootLayout.context.getText(R.string.instagram_tag_location_upgrade_sub_heading))
                viewBinding.subLayoutFree.setVisibility(View.VISIBLE)
                viewBinding.itemSubtextFree.setText(viewBinding.rootLayout.context.getText(R.string.instagram_business_profile))
                viewBinding.itemSubtextFree1.setText(viewBinding.rootLayout.context.getText(R.string.first_comment_tag_users))

                if (bottomSheetBehaviour.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            UpgradePlanType.INSTA_REELS -> {
                // Swaps the header image. A branch that doesn't call setImageResource keeps the
                // image from the layout.
                viewBinding.itemImage.setImageResource(R.drawable.reels_fancy_logo)
                viewBinding.subLayoutFree.setVisibility(View.VISIBLE)

                viewBinding.itemSubHeading.setText(viewBinding.rootLayout.context.getText(R.string.upgrade_plan_reels))
                viewBinding.itemSubheadingFree.setText(viewBinding.rootLayout.context.getText(R.string.upgrade_plan_reels_subtitle))
                // The same string as the free-plan text of the MULTI_PHOTO branch.
                viewBinding.itemSubtextFree.setText(viewBinding.rootLayout.context.getText(R.string.instagram_business_creator_personal_profile))
                viewBinding.itemSubtextFree1.setText(viewBinding.rootLayout.context.getText(R.string.upgrade_plan_reels_text_line_2))

                if (bottomSheetBehaviour.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            UpgradePlanType.TAG_USER -> {
                viewBinding.itemSubHeading.setText(viewBinding.rootLayout.context.getText(R.string.instagram_tag_user_upgrade_heading))
                viewBinding.itemSubheadingFree.setText(viewBinding.rootLayout.context.getText(R.string.instagram_tag_user_upgrade_sub_heading))
                viewBinding.subLayoutFree.setVisibility(View.VISIBLE)
                viewBinding.itemSubtextFree.setText(viewBinding.rootLayout.context.getText(R.string.instagram_business_profile))
                viewBinding.itemSubtextFree1.setText(viewBinding.rootLayout.context.getText(R.string.first_comment_add_location))

                if (bottomSheetBehaviour.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            UpgradePlanType.COPY_POST -> {
                // Both second-row views get text here, and their visibility stays as inflated.
                viewBinding.subLayoutFree.setVisibility(View.VISIBLE)
                viewBinding.itemSubHeading.setText(viewBinding.rootLayout.context.getText(R.string.copy_post_upgrade_heading))
                viewBinding.itemSubheadingFree.setText(viewBinding.rootLayout.context.getText(R.string.copy_post_upgrade_sub_heading))
                viewBinding.itemSubtextFree.setText(viewBinding.rootLayout.context.getText(R.string.copy_post_upgrade_available_for))
                // The text set below is the same subheading that the MORE_POSTS branch shows above
                // its tutorial text.
                viewBinding.itemSubheadingFree1.setText(viewBinding.rootLayout.context.getText(R.string.how_to_upgrade_heading))
                viewBinding.itemSubtextFree1.setText(viewBinding.rootLayout.context.getText(R.string.how_to_upgrade_sub_heading))

                if (bottomSheetBehaviour.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            UpgradePlanType.BTTP -> {
                // Like INSTA_REELS, this branch replaces the header image before setting its
                // texts.
                viewBinding.itemImage.setImageResource(R.drawable.ic_bttp_graphic)
                viewBinding.subLayoutFree.setVisibility(View.VISIBLE)

                viewBinding.itemSubHeading.setText(viewBinding.rootLayout.context.getText(R.string.bttp_upgrade_heading))
                viewBinding.itemSubheadingFree.setText(viewBinding.rootLayout.context.getText(R.string.bttp_upgrade_sub_heading))
                viewBinding.itemSubtextFree.setText(viewBinding.rootLayout.context.getText(R.string.bttp_upgrade_available_for))
                // Here the second subheading labels an includes list, and the next line fills that
                // list.
                viewBinding.itemSubheadingFree1.setText(viewBinding.rootLayout.context.getText(R.string.includes))
                viewBinding.itemSubtextFree1.setText(viewBinding.rootLayout.context.getText(R.string.bttp_upgrade_includes))

                if (bottomSheetBehaviour.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            UpgradePlanType.HASHTAG_SUGGESTIONS -> {
                // HASHTAG_SUGGESTIONS and HASHTAG_SUGGESTIONS_STARTER share this image, layout and
                // body text. They differ only in their heading strings and in the help handler
                // behind learn-more.
                viewBinding.itemImage.setImageResource(R.drawable.feature_caption_based_hashtag)
                viewBinding.subLayoutFree.setVisibility(View.VISIBLE)

                viewBinding.itemSubHeading.setText(viewBinding.rootLayout.context.getText(R.string.upgrade_hashtag_suggestions_heading))
                viewBinding.itemSubheadingFree.setText(viewBinding.rootLayout.context.getText(R.string.upgrade_hashtag_suggestions_subheading))

                // getString gives the plain label. Both hashtag branches also set the button
                // visible.
                viewBinding.okButton.text = viewBinding.rootLayout.context.getString(R.string.ok)
                viewBinding.okButton.visibility = View.VISIBLE
                // Hides itemSubtext, and further down the second subheading and subtext pair, so
                // one centred line is left under the headings.
                viewBinding.itemSubtext.visibility = View.GONE
                viewBinding.itemSubtextFree.text = viewBinding.rootLayout.context.getText(R.string.to_upgrade_your_plan_go_to_later_on_desktop)
                viewBinding.itemSubtextFree.gravity = Gravity.CENTER_HORIZONTAL
                viewBinding.itemSubtextFree1.visibility = View.GONE
                viewBinding.itemSubheadingFree1.visibility = View.GONE

                // Only four branches make learnMoreTv visible and give it a click listener.
                viewBinding.learnMoreTv.visibility = View.VISIBLE
                viewBinding.learnMoreTv.text = viewBinding.rootLayout.context.getText(R.string.learn_more)
                viewBinding.learnMoreTv.setOnClickListener { openHashtagHelp(it) }


                if (bottomSheetBehaviour.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            UpgradePlanType.HASHTAG_SUGGESTIONS_STARTER -> {
                viewBinding.itemImage.setImageResource(R.drawable.feature_caption_based_hashtag)
                viewBinding.subLayoutFree.setVisibility(View.VISIBLE)

                viewBinding.itemSubHeading.setText(viewBinding.rootLayout.context.getText(R.string.upgrade_hashtag_suggestions_heading_starter))
                viewBinding.itemSubheadingFree.setText(viewBinding.rootLayout.context.getText(R.string.upgrade_hashtag_suggestions_subheading_starter))

                viewBinding.okButton.text = viewBinding.rootLayout.context.getString(R.string.ok)
                viewBinding.okButton.visibility = View.VISIBLE
                viewBinding.itemSubtext.visibility = View.GONE
                viewBinding.itemSubtextFree.text = viewBinding.rootLayout.context.getText(R.string.to_upgrade_your_plan_go_to_later_on_desktop)
                viewBinding.itemSubtextFree.gravity = Gravity.CENTER_HORIZONTAL
                viewBinding.itemSubtextFree1.visibility = View.GONE
                viewBinding.itemSubheadingFree1.visibility = View.GONE

                viewBinding.learnMoreTv.visibility = View.VISIBLE
                viewBinding.learnMoreTv.text = viewBinding.rootLayout.context.getText(R.string.learn_more)
                // The STARTER variant opens its page through openUpgradeHelp instead of
                // openHashtagHelp.
                viewBinding.learnMoreTv.setOnClickListener { openUpgradeHelp(it) }


                if (bottomSheetBehaviour.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            UpgradePlanType.DRAFT_POST -> {
                // DRAFT_POST and MONTHLY_POSTS share this image and the same set of hidden views.
                viewBinding.itemImage.setImageResource(R.drawable.ic_draft_post_bg)
                viewBinding.subLayoutFree.setVisibility(View.VISIBLE)

                viewBinding.itemSubHeading.setText(viewBinding.rootLayout.context.getText(R.string.draft_post_upgrade_heading))
                viewBinding.itemSubheadingFree.setText(viewBinding.rootLayout.context.getText(R.string.draft_post_upgrade_sub_heading))

                // Relabels the button but, unlike the hashtag branches, leaves its visibility as
                // inflated.
                viewBinding.okButton.text = viewBinding.rootLayout.context.getString(R.string.ok)

                viewBinding.itemSubtextFree.text = viewBinding.rootLayout.context.getText(R.string.draft_post_upgrade_available_for)
                // BOTTOM combined with CENTER_HORIZONTAL puts the text at the bottom of the view's
                // box, centred across it.
                viewBinding.itemSubtextFree.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                viewBinding.itemSubheadingFree1.visibility = View.GONE
                viewBinding.itemSubtext.visibility = View.GONE
                viewBinding.itemSubtextFree1.visibility = View.GONE

                viewBinding.learnMoreTv.visibility = View.VISIBLE
                viewBinding.learnMoreTv.text = viewBinding.rootLayout.context.getString(R.string.learn_more_draft_post)
                viewBinding.learnMoreTv.setOnClickListener { openDraftPostHelp(it) }


                if (bottomSheetBehaviour.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            // Unlike DRAFT_POST, this branch leaves the button label as inflated.
            UpgradePlanType.MONTHLY_POSTS -> {
                viewBinding.itemImage.setImageResource(R.drawable.ic_draft_post_bg)
                viewBinding.subLayoutFree.setVisibility(View.VISIBLE)

                viewBinding.itemSubHeading.setText(viewBinding.rootLayout.context.getText(R.string.monthly_posts_help_heading))
                viewBinding.itemSubheadingFree.setText(viewBinding.rootLayout.context.getText(R.string.monthly_post_help_subheading))

                viewBinding.itemSubtextFree.text = viewBinding.rootLayout.context.getText(R.string.monthly_posts_additional_text)
                viewBinding.itemSubtextFree.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                viewBinding.itemSubheadingFree1.visibility = View.GONE
                viewBinding.itemSubtext.visibility = View.GONE
                viewBinding.itemSubtextFree1.visibility = View.GONE

                viewBinding.learnMoreTv.visibility = View.VISIBLE
                viewBinding.learnMoreTv.text = viewBinding.rootLayout.context.getString(R.string.learn_more_monthly_posts)
                // openPostCountHelp opens a different page from the one the other three learn-more
                // handlers open.
                viewBinding.learnMoreTv.setOnClickListener { openPostCountHelp(it) }


                if (bottomSheetBehaviour.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            UpgradePlanType.FACEBOOK_REELS -> {
                viewBinding.subLayoutFree.setVisibility(View.VISIBLE)
                // Only this branch makes itemImageBg visible. Every other branch leaves it as
                // inflated.
                viewBinding.itemImageBg.visibility = View.VISIBLE
                viewBinding.itemImage.setImageResource(R.drawable.ic_facebook_reels)
                viewBinding.itemSubHeading.setText(viewBinding.rootLayout.context.getText(R.string.schedule_facebook_reels))
                viewBinding.itemSubheadingFree.setText(viewBinding.rootLayout.context.getText(R.string.schedule_fb_reels))
                viewBinding.itemSubtext.visibility = View.GONE
                // INVISIBLE rather than GONE hides the view but keeps its space in the layout.
                viewBinding.itemSubheadingFree1.visibility = View.INVISIBLE
                // The text is built from inline markup rather than a string resource, giving a
                // two-line Spanned with a coloured bullet.
                viewBinding.itemSubtextFree.setText(Html.fromHtml(
                    "<font>What you’ll need</font><br/>" +
                            "<font color=#2196F3>•</font> <font>Facebook Page</font>"
                ))

                viewBinding.itemSubtextFree.gravity = Gravity.CENTER
                // The second subtext takes the plan note here and is centred to match the line
                // above.
                viewBinding.itemSubtextFree1.text = viewBinding.rootLayout.context.getText(R.string.available_on_the_starter_plan_and_up)
                viewBinding.itemSubtextFree1.gravity = Gravity.CENTER
                // getText keeps any styling in the resource, and the label replaces the default,
                // but the click still goes to onCloseClicked.
                viewBinding.okButton.text = viewBinding.rootLayout.context.getText(R.string.see_all_plans)
                // A null transformation method removes any all-caps transform from the button's
                // style, so the label keeps the case of the resource.
                viewBinding.okButton.setTransformationMethod(null)


                if (bottomSheetBehaviour.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            else -> {
                // Hides the whole free-plan block, leaving only the views outside it as inflated.
                viewBinding.subLayoutFree.setVisibility(View.GONE)
            }
        }
    }

    private fun onCloseClicked(view: View) {
        // dismiss() closes the dialog and removes the fragment from its manager.
        dismiss()
    }

    /**
     * ACTION_VIEW with an https Uri lets the system pick an app, usually a browser, to show the
     * page. startActivity needs the fragment to be attached.
     */
    private fun openPostCountHelp(view: View){
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://help.vendor.example/hc/en-us/articles/360042771074-How-Do-Post-Count-Post-Limits-Work-")
        startActivity(intent)
    }

    /**
     * Opened from learn-more in the HASHTAG_SUGGESTIONS_STARTER branch.
     */
    private fun openUpgradeHelp(view: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://help.vendor.example/hc/articles/8843980454295")
        startActivity(intent)
    }

    /**
     * Opened from learn-more in the DRAFT_POST branch. It opens the same address as
     * openUpgradeHelp and openHashtagHelp.
     */
    private fun openDraftPostHelp(view: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://help.vendor.example/hc/articles/8843980454295")
        startActivity(intent)
    }

    /**
     * Opened from learn-more in the HASHTAG_SUGGESTIONS branch.
     */
    private fun openHashtagHelp(view: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://help.vendor.example/hc/articles/8843980454295")
        startActivity(intent)
    }


    /**
     * Stored in the arguments through putSerializable. Enum constants serialize by name, so the
     * type property reads back the same constant, including after the system recreates the
     * fragment.
     */
    enum class UpgradePlanType {
        MULTI_PHOTO,
        FIRST_COMMENT,
        TAG_LOCATION,
        TAG_USER,
        COPY_POST,
        BTTP,
        MORE_POSTS,
        HASHTAG_SUGGESTIONS,
        HASHTAG_SUGGESTIONS_STARTER,
        DRAFT_POST,
        MONTHLY_POSTS,
        INSTA_REELS,
        FACEBOOK_REELS
    }

    companion object {
        /**
         * A null upgradePlanType is stored as is and ends in the else branch. isFreePlan only
         * changes the MULTI_PHOTO texts.
         */
        fun show(
            fragmentManager: FragmentManager,
            upgradePlanType: UpgradePlanType?,
            isFreePlan: Boolean = false
        ) {
            // DialogFragment.show commits a transaction, and committing after the manager has
            // saved its state throws IllegalStateException. In that case the call returns without
            // showing anything.
            if (fragmentManager.isStateSaved) {
                return
            }
            val dialog = UpgradePlanAlertBottomSheet()
            // These keys must match the ones the lazy type and freePlan properties read, or both
            // fall back to null and false.
            dialog.arguments = Bundle().apply {
                putSerializable("upgrade_plan_type", upgradePlanType)
                putBoolean("is_free_plan", isFreePlan)
            }
            // The manager records the sheet under this tag. Each call adds a new instance, even if
            // one is already showing.
            dialog.show(fragmentManager, "AutoPublishCarouselAlertFragment")
        }
    }
}
