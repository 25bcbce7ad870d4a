/*
 * Fills a profile picker list from a ProfileSelectionDataSource, which decides for each position
 * whether it is a header, an eligible profile, an other-profiles header or an other profile. The
 * view type picks the holder class and layout, and binding then dispatches on that holder class.
 * Assigning a new dataSource triggers a DiffUtil update through DataSourceProperty. Tapping an
 * eligible profile either toggles it in selectedProfiles when the sheet type is CREATE_POST, or
 * reports it through AdapterCallback. Setting profilesPostsLeft redraws every row so that profiles
 * with no posts left are dimmed and disabled.
 */
package app.telrotra.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileSelectorHeaderBinding
import app.binding.ProfileSelectorItemBinding
import app.profile.selector.ProfileSelectionDataSource
import app.profile.ui.EligibleErrorsViewHolder
import app.profile.ui.OtherProfilesErrorViewHolder
import app.profile.ui.SelectableProfileViewHolder
import app.profiles.ui.SocialProfileViewHolder
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.planFeature.model.SocialProfilePostsLeft
import com.ralbelia.android.core.post.domain.model.Post
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectProfileBottomSheet.Companion.BottomSheetType
import beltelio.PostSelectionSource
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ProfileSelectionAdapter(
    private val adapterCallback: AdapterCallback,
    initDataSource: ProfileSelectionDataSource? = null,
    private val isShowChevronRight: Boolean = false,
    private val bottomSheetType: BottomSheetType,
    private val post: Post? = null,
    listAlreadySelected: ArrayList<SocialProfile>?

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct.
     */
    private val headerViewType = 0
    private val profileViewType = 1
    private val sectionViewType = 2
    private val otherViewType = 3
    /**
     * Kept as a named delegate so that assigning dataSource runs DataSourceProperty.afterChange;
     * ProfileSelectionDataSource.create() is used when no initial source is given.
     */
    private val dataSourceDelegate =
        DataSourceProperty(
            initDataSource ?: ProfileSelectionDataSource.create(),
            this
        )
    var dataSource: ProfileSelectionDataSource by dataSourceDelegate

    /* Profiles that were already selected when the bottom sheet was opened; may be null. */
    private val alreadySelected = listAlreadySelected
    /**
     * A copy of the passed list, so toggling here leaves the caller's list unchanged; this one
     * instance is handed to each SelectableProfileViewHolder, so holders and adapter share one
     * selection state.
     */
    val selectedProfiles: ArrayList<SocialProfile> = if(listAlreadySelected == null)  ArrayList() else ArrayList(listAlreadySelected)
    /**
     * Assigning a list stores a filtered copy in adapter order and redraws every row. For example,
     * eligible profiles of types A then B with entries [b, c, a] store [a, b], and c is dropped.
     */
    var profilesPostsLeft: ArrayList<SocialProfilePostsLeft> = ArrayList()
    @SuppressLint("NotifyDataSetChanged")
    set(list) {
        val sortedArrayList = ArrayList<SocialProfilePostsLeft>()
        /* Keeps, in adapter order, the posts-left entry whose name matches the profile type
        * of each eligible profile; positions without an eligible profile or without a match are skipped.
        */
        for (index in 0 until dataSource.getItemCount()) {
            val profileType = dataSource.getEligibleProfile(index)?.profileType?.lowercase()
            // find takes only the first entry with a matching name, and two profiles of the same
            // type each add that same entry.
            list.find { it -> it.name.lowercase() == profileType }?.let { postsLeft ->
                sortedArrayList.add(postsLeft)
            }
        }
        field = sortedArrayList
        notifyDataSetChanged()
    }

    interface AdapterCallback {
        fun onProfileSelected(position: Int, profileId: Int?, post: Post?)
    }

    /**
     * Resolves the eligible profile at the tapped position and forwards its id with this adapter's
     * post; a position with no eligible profile produces no callback.
     */
    private val clickListener = object : PostSelectionSource.PostSelectionListener {
        override fun onPostSelected(position: Int, post: Post?) {
            dataSource.getEligibleProfile(position)?.let { socialProfile ->
                adapterCallback.onProfileSelected(position, socialProfile.id , post) }
        }
    }

    override fun getItemCount(): Int {
        return dataSource.getItemCount()
    }

    /**
     * The checks run in this order and the first true one wins; a position none of them accepts
     * throws, so the data source must classify every index below getItemCount.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            dataSource.isHeader(position) -> headerViewType
            dataSource.isEligibleProfile(position) -> profileViewType
            dataSource.isOtherHeader(position) -> sectionViewType
            dataSource.isOtherProfile(position) -> otherViewType
            else -> throw IllegalStateException("Invalid Profile Type")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder class made in onCreateViewHolder; a holder of any other class
        // is left unbound.
        when (viewHolder) {
            is EligibleErrorsViewHolder -> {
                bindHeader(viewHolder)
            }

            is SelectableProfileViewHolder -> {
                bindProfile(viewHolder, position, isShowChevronRight)
            }

            is OtherProfilesErrorViewHolder -> {
                bindFooter(viewHolder)
            }

            is SocialProfileViewHolder -> {
                bindOther(viewHolder, position)
            }
        }
    }

    private fun bindHeader(holder: EligibleErrorsViewHolder) {
        if (dataSource.messages.isEmpty()) {
            holder.hideDetails()
        } else {
            holder.bindErrors(dataSource.messages)
        }
    }

    private fun bindProfile(
        holder: SelectableProfileViewHolder,
        position: Int,
        isShowChevron: Boolean
    ) {
        dataSource.getEligibleProfile(position)?.let { item ->
            holder.renderUIWith(item, isShowChevron)
            // The listener is replaced on every bind and captures this position and profile;
            // CREATE_POST lets several profiles be picked, while any other sheet type reports the
            // tapped profile at once.
            holder.viewBinding.root.setOnClickListener {
                when (bottomSheetType){
                    BottomSheetType.CREATE_POST -> toggleSelection(holder, item)
                    else -> clickListener.onPostSelected(position, post)
                }
            }

            if (dataSource.isHighlighted(position)) {
                holder.show()
            } else {
                holder.hide()
            }
            // Rows are enabled or disabled only once a posts-left list has been set; for example,
            // a matching entry with postsLeftCount 0 disables the row and 3 enables it.
            if(profilesPostsLeft.isNotEmpty()){
                // The entry is looked up by this profile's type, ignoring case; a profile with no matching entry stays enabled.
                when((profilesPostsLeft.find { it.name.lowercase() == item.profileType?.lowercase() }?.postsLeftCount ?: 1000) > 0){
                    true -> enableItem(holder)
                    false -> disableItem(holder)
                }
            }

        }
    }

    /**
     * Unlike the top header, this section header binds the messages even when the list is empty.
     */
    private fun bindFooter(holder: OtherProfilesErrorViewHolder) {
        holder.bindErrors(dataSource.messages)
    }

    private fun bindOther(holder: SocialProfileViewHolder, position: Int) {
        dataSource.getOtherProfile(position)?.let { item ->
            holder.bind(item)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Header and section rows share the header layout, and eligible and other profiles share
        // the item layout; only the holder class tells them apart when binding.
        return when (viewType) {
            headerViewType -> {
                val binding = ProfileSelectorHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EligibleErrorsViewHolder(binding)
            }

            profileViewType -> {
                val binding = ProfileSelectorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SelectableProfileViewHolder(binding, selectedProfiles, bottomSheetType)
            }

            sectionViewType -> {
                val binding = ProfileSelectorHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OtherProfilesErrorViewHolder(binding)
            }

            otherViewType -> {
                val binding = ProfileSelectorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SocialProfileViewHolder(binding)
            }

            else -> throw IllegalStateException("Invalid viewType $viewType")
        }
    }

    /**
     * ObservableProperty calls afterChange after the new value is stored, so when the diff is
     * dispatched the adapter already reads counts and items from the new source; the whole diff is
     * computed during the assignment, on the calling thread.
     */
    class DataSourceProperty(
        initialValue: ProfileSelectionDataSource,
        private val adapter: ProfileSelectionAdapter
    ) : ObservableProperty<ProfileSelectionDataSource>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: ProfileSelectionDataSource,
            newValue: ProfileSelectionDataSource
        ) {
            DiffUtil.calculateDiff(PostDiffCallback(oldValue, newValue))
                .dispatchUpdatesTo(adapter)
        }
    }

    /*
       [disableItem] & [enableItem] dim and disable a profile that has no posts left, or restore it.
     */

    private fun disableItem(holder: SelectableProfileViewHolder){
        // With the root disabled, the click listener set in bindProfile no longer fires, so a
        // profile with no posts left can be neither toggled nor reported.
        holder.viewBinding.root.isEnabled = false
        holder.viewBinding.socialProfile.mergeSocialProfileAvatar.profileImage.alpha = 0.5f
        holder.viewBinding.socialProfile.mergeSocialProfileAvatar.socialProfileType.alpha = 0.5f
        holder.viewBinding.socialProfile.textviewProfileName.alpha = 0.5f
        holder.viewBinding.socialProfile.textviewProfileType.alpha = 0.5f
    }

    private fun enableItem(holder: SelectableProfileViewHolder){
        holder.viewBinding.root.isEnabled = true
        holder.viewBinding.socialProfile.mergeSocialProfileAvatar.profileImage.alpha = 1f
        holder.viewBinding.socialProfile.mergeSocialProfileAvatar.socialProfileType.alpha = 1f
        holder.viewBinding.socialProfile.textviewProfileName.alpha = 1f
        holder.viewBinding.socialProfile.textviewProfileType.alpha = 1f
    }

    /**
     * Decides by the holder's own isSelected flag, not by list membership; the contains checks
     * keep selectedProfiles free of duplicates. Example: a first tap adds the profile and shows
     * the checked circle, a second tap removes it and shows the grey circle.
     */
    private fun toggleSelection(holder: SelectableProfileViewHolder, profile: SocialProfile) {
        when (holder.isSelected) {
            false -> {
                if (!selectedProfiles.contains(profile)) {
                    selectedProfiles.add(profile)
                }
                holder.isSelected = true
                holder.viewBinding.socialProfile.circleIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.viewBinding.root.context, R.drawable.ic_circle_checked_primary_18dp)
                )
            }
            true -> {
                if (selectedProfiles.contains(profile)) {
                    selectedProfiles.remove(profile)
                }
                holder.isSelected = false
                holder.viewBinding.socialProfile.circleIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.viewBinding.root.context, R.drawable.circle_grey)
                )
            }
        }
    }
}
