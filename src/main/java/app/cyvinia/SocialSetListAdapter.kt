/*
 * Builds and shows a grouped list of social sets. submitCyviNia turns a map of sets to their
 * profiles into DataItem rows on a background coroutine, then passes the list to ListAdapter on
 * the main thread, where DataItemDiffCallback compares it with the previous list. Each DataItem
 * subtype maps to one view type, which onCreateViewHolder turns into one of four holders and
 * onBindViewHolder fills. Profile and connect rows report taps through the ItemClickListener given
 * to the constructor, and the adapter keeps no selection state of its own.
 */
package app.cyvinia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAddNewSocialProfileBinding
import app.binding.ItemSocialSetNumberBinding
import app.binding.ItemCyviNiaSocialProfileBinding
import app.binding.SocialSetEmptyViewBinding
import images.ImageLoader
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.model.SocialProfile
import com.ralbelia.android.core.socialProfile.domain.model.SocialSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.draviza.latergramme.R

/**
 * Rows are built by submitCyviNia, which calls the inherited submitList itself once the list is
 * ready.
 */
class SocialSetListAdapter(private val itemClickListener: ItemClickListener) :
    ListAdapter<SocialSetListAdapter.DataItem, RecyclerView.ViewHolder>(DataItemDiffCallback()) {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the two must
     * stay in step, or creation falls into the throwing else branch.
     */
    private val headerViewType = 0
    private val profileViewType = 1
    private val connectNewViewType = 2
    private val dividerViewType = 3

    /**
     * Background scope for building rows, created here with no parent job, so it is independent of
     * any view lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Most recent build, kept so that a new submission can cancel one that is still running.
     */
    private var submitJob: Job? = null

    fun submitCyviNia(socialSetHashMap: Map<SocialSet, List<SocialProfile>?>) {
        // The loop below has no suspension point, so a cancelled build only stops when it reaches
        // withContext, which checks for cancellation before submitting.
        submitJob?.cancel()
        submitJob = scope.launch {
            val dataItems = mutableListOf<DataItem>()
            // Rows follow the map's iteration order. Example: profiles [Instagram A, Instagram B,
            // Twitter C] give header, A, connect-Facebook, C, divider; a null list gives header,
            // connect-Instagram, connect-Facebook, divider.
            for (set in socialSetHashMap) {
                val socialProfiles = set.value
                // Add header social set name view
                dataItems.add(DataItem.SocialSetItem(set.key))
                // If no Instagram profile, forcefully add a "Connect with Instagram" option
                val hasInstagram = socialProfiles?.any { it.profileType == SocialProfileType.INSTAGRAM }
                // hasInstagram is null when the list is null, and the comparison with true treats
                // that like false. Only the first Instagram profile is added here, and the filter
                // further down excludes every Instagram profile, so any others are left out.
                if (hasInstagram != true) {
                    dataItems.add(
                        DataItem.ConnectNewSocialProfileItem(
                            set.key.socialSetId,
                            SocialProfileType.INSTAGRAM
                        )
                    )
                } else if (socialProfiles != null) dataItems.add(
                    DataItem.SocialProfileItem(socialProfiles.filter { it.profileType == SocialProfileType.INSTAGRAM }[0])
                )

                // If no Facebook profile, add option for connecting with Facebook
                if (socialProfiles?.any { it.profileType == SocialProfileType.FACEBOOK } != true) dataItems.add(
                    DataItem.ConnectNewSocialProfileItem(set.key.socialSetId, SocialProfileType.FACEBOOK)
                )

                // Remaining profiles, Facebook included, keep their list order after the Instagram
                // and Facebook slots.
                if (socialProfiles != null) {
                    val dataItemsToAdd = socialProfiles.filter { it.profileType != SocialProfileType.INSTAGRAM }
                        .map { DataItem.SocialProfileItem(it) }
                    dataItems.addAll(dataItemsToAdd)
                }

                dataItems.add(DataItem.DividerItem)
            }

            // Update the full list of social sets and their respective social profiles
            withContext(Dispatchers.Main) {
                // submitList runs on the main thread, and DiffUtil then compares this list with
                // the current one.
                submitList(dataItems)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed DataItem, so adding a subtype forces a new branch
        // here.
        return when (getItem(position)) {
            is DataItem.SocialSetItem -> headerViewType
            is DataItem.SocialProfileItem -> profileViewType
            is DataItem.ConnectNewSocialProfileItem -> connectNewViewType
            is DataItem.DividerItem -> dividerViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // SpacerViewHolder has no branch because the divider row has nothing to bind.
        when (holder) {
            is SocialSetHeaderViewHolder -> {
                // The header shows the set's id, read through SocialSetItem.itemId.
                holder.bindSocialSetCount(getItem(position).itemId)
            }
            is SocialProfileViewHolder -> {
                // The cast holds because this holder was created from this position's view type.
                val socialProfileItem = getItem(position) as DataItem.SocialProfileItem
                holder.bindProfile(
                    itemClickListener,
                    socialProfileItem.socialProfile
                )
            }
            is ConnectNewViewHolder -> {
                val connectNewSocialProfileItem =
                    (getItem(position) as DataItem.ConnectNewSocialProfileItem)
                holder.bindConnectNew(
                    connectNewSocialProfileItem,
                    itemClickListener
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Unknown codes throw, since every DataItem maps to one of the four codes above.
        return when (viewType) {
            headerViewType -> {
                SocialSetHeaderViewHolder(
                    ItemSocialSetNumberBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
            profileViewType -> {
                SocialProfileViewHolder(
                    ItemCyviNiaSocialProfileBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
            connectNewViewType -> {
                ConnectNewViewHolder(
                    ItemAddNewSocialProfileBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
            dividerViewType -> {
                SpacerViewHolder(
                    SocialSetEmptyViewBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    class SocialSetHeaderViewHolder(private val headerBinding: ItemSocialSetNumberBinding) :
        RecyclerView.ViewHolder(headerBinding.root) {

        /**
         * The value comes from itemId and fills the string resource's placeholder; for example,
         * set id 3 is formatted into the label as 3.
         */
        fun bindSocialSetCount(socialSetCount: Long) {
            headerBinding.apply {
                val socialSetLabel =
                    itemView.context.getString(R.string.social_set_number)
                socialSetNameTextView.text =
                    String.format(socialSetLabel, socialSetCount)
            }
        }
    }

    class SocialProfileViewHolder(private val profileBinding: ItemCyviNiaSocialProfileBinding) :
        RecyclerView.ViewHolder(profileBinding.root) {

        private fun onProfileClicked(
            itemClickListener: ItemClickListener,
            socialProfile: SocialProfile,
            view: View
        ) {
            itemClickListener.onSocialProfileItemClick(
                socialProfile.id,
                socialProfile.profileType
            )
        }

        fun bindProfile(
            itemClickListener: ItemClickListener,
            socialProfile: SocialProfile
        ) {
            profileBinding.apply {
                ImageLoader.load(profileImage, socialProfile.avatarUrl)
                profileDisplayNameText.text = socialProfile.displayName
                // Uppercases the first character of the type's string form and keeps the rest as
                // it is, so a string form of tiktok gives Tiktok, while an all-caps one stays
                // unchanged.
                profileTypeText.text = "${socialProfile.profileType.toString()[0].toString()
                    .uppercase()}${
                    socialProfile.profileType.toString().substring(1)
                }"
                // Reset before the switch because holders are recycled; only Instagram and
                // Facebook rows turn the chevron back on.
                chevronButton.visibility = View.GONE
                when (socialProfile.profileType) {
                    SocialProfileType.INSTAGRAM -> {
                        profileTypeImage.setImageResource(R.drawable.ic_instagram)
                        chevronButton.visibility = View.VISIBLE
                    }
                    SocialProfileType.FACEBOOK -> {
                        profileTypeImage.setImageResource(R.drawable.ic_facebook_profile)
                        chevronButton.visibility = View.VISIBLE
                    }
                    SocialProfileType.TWITTER -> profileTypeImage.setImageResource(R.drawable.ic_twitter_profile)
                    SocialProfileType.PINTEREST -> profileTypeImage.setImageResource(R.drawable.ic_pinterest_profile)
                    SocialProfileType.TIKTOK -> profileTypeImage.setImageResource(R.drawable.ic_tiktok_profile)
                    SocialProfileType.LINKEDIN -> profileTypeImage.setImageResource(R.drawable.ic_linkedin_profile)
                    else -> {}
                }
                // The chevron's visibility decides clickability, and clearing the listener
                // otherwise stops a recycled holder from keeping an earlier profile's click
                // handler.
                if (chevronButton.visibility == View.VISIBLE) {
                    root.setOnClickListener {
                        onProfileClicked(itemClickListener, socialProfile, it)
                    }
                } else {
                    root.setOnClickListener(null)
                }
            }
        }
    }

    class ConnectNewViewHolder(private val connectNewBinding: ItemAddNewSocialProfileBinding) :
        RecyclerView.ViewHolder(connectNewBinding.root) {

        private fun onConnectNewClicked(
            itemClickListener: ItemClickListener,
            newSocialProfileItem: DataItem.ConnectNewSocialProfileItem,
            view: View
        ) {
            itemClickListener.onAddNewProfileItemClick(
                newSocialProfileItem.profileType,
                newSocialProfileItem.socialSetId
            )
        }

        fun bindConnectNew(
            newSocialProfileItem: DataItem.ConnectNewSocialProfileItem,
            itemClickListener: ItemClickListener
        ) {
            connectNewBinding.apply {
                // submitCyviNia only creates Instagram and Facebook connect rows, so other types
                // reach the empty branch.
                when (newSocialProfileItem.profileType) {
                    SocialProfileType.INSTAGRAM -> {
                        socialProfileTypeImage.setImageResource(
                            R.drawable.ic_instagram_blue
                        )
                        connectSocialProfileText.text = root.context.getString(R.string.no_instagram_connected)
                    }
                    SocialProfileType.FACEBOOK -> {
                        socialProfileTypeImage.setImageResource(R.drawable.ic_facebook)
                        connectSocialProfileText.text = root.context.getString(R.string.no_facebook_connected)
                    }
                    else -> {}
                }
                // The listener is set again on every bind, so a tap reports this row's type and
                // set id rather than those of a row the holder showed before.
                connectButton.setOnClickListener {
                    onConnectNewClicked(itemClickListener, newSocialProfileItem, it)
                }
            }
        }
    }

    class SpacerViewHolder(private val spacerBinding: SocialSetEmptyViewBinding) :
        RecyclerView.ViewHolder(spacerBinding.root)

    class DataItemDiffCallback : DiffUtil.ItemCallback<DataItem>() {
        /**
         * Identity is full data-class equality: profile and set rows match when their wrapped
         * objects are equal, and connect rows match only with the same set id and type.
         */
        override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
            // Contents compare itemId only, and all connect rows and the divider report
            // Long.MIN_VALUE.
            return oldItem.itemId == newItem.itemId
        }
    }

    /**
     * Row model for the list; each subtype supplies an itemId that the diff callback compares.
     */
    sealed class DataItem {
        abstract val itemId: Long

        data class SocialSetItem(val socialSet: SocialSet) : DataItem() {
            /**
             * Declared in the body, so it is not part of the data class's equals or hashCode; only
             * socialSet is.
             */
            private val setId = socialSet.id.toLong()
            override val itemId: Long
                get() = setId
        }

        data class SocialProfileItem(val socialProfile: SocialProfile) : DataItem() {
            private val profileId = socialProfile.id
            override val itemId: Long
                get() = profileId
        }

        data class ConnectNewSocialProfileItem(
            val socialSetId: Long,
            val profileType: SocialProfileType
        ) : DataItem() {
            /**
             * Every connect row shares this constant, so itemId does not tell them apart, while
             * equality does.
             */
            override val itemId: Long
                get() = Long.MIN_VALUE
        }

        /**
         * A single object, so every divider row is equal to every other divider row.
         */
        object DividerItem : DataItem() {
            override val itemId: Long
                get() = ITEM_ID

            private const val ITEM_ID = Long.MIN_VALUE
        }
    }

    interface ItemClickListener {
        fun onSocialProfileItemClick(
            socialProfileId: Long,
            socialProfileType: SocialProfileType
        )

        /**
         * Takes the type first and the set id second, while onSocialProfileItemClick takes the id
         * first.
         */
        fun onAddNewProfileItemClick(
            socialProfileType: SocialProfileType,
            socialSetId: Long
        )
    }
}
