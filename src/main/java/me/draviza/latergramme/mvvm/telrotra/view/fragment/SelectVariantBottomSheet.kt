package me.draviza.latergramme.mvvm.telrotra.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.telrotra.adapter.VariantAdapter
import binding.SelectVariantBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralbelia.android.core.socialProfile.SocialProfileType
import dagger.hilt.android.AndroidEntryPoint
import me.draviza.latergramme.mvvm.telrotra.viewmodel.SelectVariantViewModel
import app.utils.setDebouncedClickListener
import app.telrotra.viewmodel.VariantListItem

/**
 * SelectVariantBottomSheet is a BottomSheetDialogFragment that allows the user to select a post variant.
 *
 * @see VariantAdapter - Adapter for variant list
 * @see SelectVariantViewModel - ViewModel that builds the variant options
 */
@AndroidEntryPoint
class SelectVariantBottomSheet(
     /**Listener to notify selection events */
    private val listener: VariantSelectionListener
) : Hilt_SelectVariantBottomSheet() {

    constructor() : this(object : VariantSelectionListener {
        override fun onVariantSelected(variant: VariantListItem) {}
        override fun onMoreClicked() {}
    })

    private val viewModel: SelectVariantViewModel by viewModels()
    private lateinit var binding: SelectVariantBottomSheetBinding
    // Listener instance for callbacks like variant selection or "more" click
    private var instaListener: VariantSelectionListener? = null
    /**
     * Kept as the raw argument string; SocialProfileType.fromString parses it again both for the
     * variant list and for the help icon. It stays empty when the argument is absent.
     */
    private var socialProfileType: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assign the external listener to an internal variable
        instaListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = SelectVariantBottomSheetBinding.inflate(inflater, container, false)
        // Extract variant-related arguments passed to the fragment
        val singleVariantDisplay = arguments?.getBoolean("variant_type") ?: false
        // Each flag falls back to false when there are no arguments or the key is missing.
        val isReelAddedInSetting = arguments?.getBoolean("can_reels") ?: false
        val isMediaListEmpty = arguments?.getBoolean("IS_MEDIA_LIST_EMPTY") ?: false
        val isMultiAllowedAtOnce = arguments?.getBoolean("single_carousel") ?: false
        socialProfileType = arguments?.getString("social_profile_type") ?: ""

        // Use the ViewModel to map conditions to a list of variant options
        val variantList = viewModel.buildVariantOptions(
            context = requireContext(),
            isPostReel = singleVariantDisplay,
            canReels = isReelAddedInSetting,
            isMediaListEmpty = isMediaListEmpty,
            isSingleOrCarousel = isMultiAllowedAtOnce,
            socialProfileType = SocialProfileType.fromString(socialProfileType)
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
        // instaListener is assigned in onAttach, which runs before onCreateView, so both callbacks
        // reach the constructor listener. The listener is notified before the sheet dismisses
        // itself.
        val adapter = VariantAdapter(
            onVariantItemClicked = {
                instaListener?.onVariantSelected(it)
                dismiss()
            },
            onMoreActionClicked = {
                instaListener?.onMoreClicked()
                dismiss()
            }
        )
        binding.recyclerView.adapter = adapter

        // The list is built and submitted once per view creation. Arguments are not read again
        // afterwards.
        adapter.submitList(variantList)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener {
            dismiss()
        }
       
        // Uses the same profile type string that built the variant list, so the help content
        // matches the shown options.
        binding.helpIcon.setDebouncedClickListener {
            displayVariantInfoBottomSheet(SocialProfileType.fromString(socialProfileType))

        }
    }

    private fun displayVariantInfoBottomSheet(socialProfileType: SocialProfileType){
        // Only FACEBOOK gets the Facebook info; every other type gets the Instagram info.
        val infoTYpe = if(socialProfileType == SocialProfileType.FACEBOOK){
            VariantInfoBottomSheet.VariantInfoType.FACEBOOK_INFO_VARIANT
        }else{
            VariantInfoBottomSheet.VariantInfoType.INSTAGRAM_INFO_VARIANT
        }
        // Shown through the activity's fragment manager rather than this sheet's child manager.
        // Nothing is shown once this fragment is detached and activity is null.
        activity?.supportFragmentManager?.let {
            VariantInfoBottomSheet.show(it,infoTYpe)
        }

    }

    /**
     * Interface to communicate variant selection or "More" button click back to caller.
     */
    interface VariantSelectionListener {
        fun onVariantSelected(variant: VariantListItem)  // Triggered on selection
        fun onMoreClicked()  // Triggered if user taps "More"
    }
}
