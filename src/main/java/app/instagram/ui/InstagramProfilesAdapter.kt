/*
 * Shows the profile list as a RecyclerView with four row kinds, two headers and two kinds of
 * profile row, laid out by an InstagramProfileDataSource. getItemViewType asks the data source
 * which kind each position is, onCreateViewHolder inflates a matching holder for that type, and
 * onBindViewHolder dispatches on the holder's class to fill it. Only eligible rows get a working
 * switch, and toggling it reports the profile and its new state through
 * onAccountEnabledStateChange.
 */
package app.instagram.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.BttpAccountBinding
import app.binding.ProfileSelectorHeaderBinding
import com.bumptech.glide.Glide
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import me.draviza.latergramme.R

class InstagramProfilesAdapter(
    private val dataSource: InstagramProfileDataSource,
    private val onAccountEnabledStateChange: (InstagramSocialProfile, Boolean) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The numbers only need to be distinct, since onCreateViewHolder maps each one to its holder
     * class.
     */
    companion object {
        private const val ELIGIBLE_HEADER_TYPE = 1
        private const val ELIGIBLE_SOCIAL_PROFILE_TYPE = 2
        private const val OTHER_HEADER_TYPE = 3
        private const val OTHER_SOCIAL_PROFILE_TYPE = 4
    }

    /**
     * Each holder keeps its binding so the bind methods reach views directly; the four classes
     * share two layouts but stay separate types so onBindViewHolder can tell the row kinds apart.
     */
    class EligibleHeaderViewHolder(private val binding: ProfileSelectorHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): ProfileSelectorHeaderBinding {
            return binding
        }
    }

    class OtherHeaderViewHolder(private val binding: ProfileSelectorHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): ProfileSelectorHeaderBinding {
            return binding
        }
    }

    class EligibleProfileViewHolder(private val binding: BttpAccountBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): BttpAccountBinding {
            return binding
        }
    }

    class OtherProfileViewHolder(private val binding: BttpAccountBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): BttpAccountBinding {
            return binding
        }
    }

    /**
     * Checks run in order, so position 0, the data source's selected position, becomes the
     * eligible header before any range test; with 2 eligible and 3 other profiles, positions 1 to
     * 2 are eligible, 3 is the other header and 4 to 6 are other profiles.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            dataSource.isSelectedPosition(position) -> ELIGIBLE_HEADER_TYPE
            dataSource.isEligibleProfile(position) -> ELIGIBLE_SOCIAL_PROFILE_TYPE
            dataSource.isOtherHeader(position) -> OTHER_HEADER_TYPE
            dataSource.isOtherProfile(position) -> OTHER_SOCIAL_PROFILE_TYPE
            // Positions outside every section fall back to the header type
            else -> ELIGIBLE_HEADER_TYPE
        }
    }

    private fun bindEligibleHeader(holder: EligibleHeaderViewHolder) = with(holder.getBinding()) {
        titleText.text = holder.getBinding().root.context.getString(R.string.header_eligible_instagram_profiles)
        detailsText.isVisible = true
        detailsText.text = holder.getBinding().root.context.getString(R.string.bttp_eligible_header_details)
    }

    private fun bindOtherHeader(holder: OtherHeaderViewHolder) = with(holder.getBinding()) {
        // Replaces the root's layout params on every bind to give this header an 80-pixel top
        // margin (setMargins takes pixels) below the eligible rows.
        root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            setMargins(0, 80, 0, 0)
        }
        titleText.text = holder.getBinding().root.context.getString(R.string.header_other_instagram_profiles)
    }

    private fun bindEligibleProfile(holder: EligibleProfileViewHolder, position: Int) = with(holder) {
        // A position with no eligible profile returns without touching the views, leaving whatever
        // a recycled holder last showed.
        val profile = dataSource.getEligibleProfile(position) ?: return@with
        getBinding().apply {
            Glide.with(itemView.context)
                .load(profile.avatarUrl)
                .placeholder(R.drawable.ic_user_avatar_placeholder)
                .circleCrop()
                .into(accountImage)
            accountHandle.text = profile.displayName
            // Capitalises only the first character, so a type printing as business shows as
            // Business.
            accountType.text = profile.profileType.toString().replaceFirstChar { it.uppercase() }

            socialProfileTypeImageView.setImageResource(R.drawable.ic_instagram)
            // The listener is cleared before isChecked is set so that a recycled row does not fire
            // the previous profile's callback; a null bttpEnable shows as on.
            enabledSwitch.setOnCheckedChangeListener(null)
            enabledSwitch.isChecked = profile.bttpEnable ?: true
            // The lambda captures the profile bound to this row, so the callback reports that
            // profile and not one from an earlier bind.
            enabledSwitch.setOnCheckedChangeListener { _, isChecked ->
                onAccountEnabledStateChange(profile, isChecked)
            }
        }
    }

    private fun bindOtherProfile(holder: OtherProfileViewHolder, position: Int) = with(holder) {
        val profile = dataSource.getOtherProfile(position) ?: return@with
        getBinding().apply {
            Glide.with(itemView.context)
                .load(profile.avatarUrl)
                .circleCrop()
                .placeholder(R.drawable.ic_user_avatar_placeholder)
                .into(accountImage)
            accountHandle.text = profile.displayName
            accountType.text = profile.profileType.toString().replaceFirstChar { it.uppercase() }

            socialProfileTypeImageView.setImageResource(R.drawable.ic_instagram)
            // Other profiles cannot be toggled, so the switch is hidden; these holders only ever
            // show other rows, so it need not be restored.
            enabledSwitch.isGone = true
        }
    }

    override fun getItemCount(): Int {
        return dataSource.itemCount
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class, not the position, picks which binder runs.
        when (viewHolder) {
            is EligibleHeaderViewHolder -> bindEligibleHeader(viewHolder)
            is OtherHeaderViewHolder -> bindOtherHeader(viewHolder)
            is EligibleProfileViewHolder -> bindEligibleProfile(viewHolder, position)
            is OtherProfileViewHolder -> bindOtherProfile(viewHolder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ELIGIBLE_SOCIAL_PROFILE_TYPE -> {
                val binding = BttpAccountBinding.inflate(layoutInflater, parent, false)
                EligibleProfileViewHolder(binding)
            }

            ELIGIBLE_HEADER_TYPE -> {
                val binding = ProfileSelectorHeaderBinding.inflate(layoutInflater, parent, false)
                EligibleHeaderViewHolder(binding)
            }

            OTHER_SOCIAL_PROFILE_TYPE -> {
                val binding = BttpAccountBinding.inflate(layoutInflater, parent, false)
                OtherProfileViewHolder(binding)
            }

            OTHER_HEADER_TYPE -> {
                val binding = ProfileSelectorHeaderBinding.inflate(layoutInflater, parent, false)
                OtherHeaderViewHolder(binding)
            }

            else -> throw IllegalStateException("Invalid viewType $viewType")
        }
    }
}
