/*
 * Tells DiffUtil how two snapshots of profile-selection data differ. areItemsTheSame matches rows
 * of the same kind. Header matches header and other-header matches other-header, while eligible
 * and other profiles match only when their ids are equal. areContentsTheSame then compares nothing
 * but the highlight state of the matched rows. The list sizes come from each snapshot's
 * getItemCount.
 */
package app.telrotra.adapter

import androidx.recyclerview.widget.DiffUtil
import app.profile.selector.ProfileSelectionDataSource

internal class PostDiffCallback(
    private val oldData: ProfileSelectionDataSource,
    private val newData: ProfileSelectionDataSource,
) : DiffUtil.Callback() {

    /**
     * Only highlighting is compared. For example, the same profile row turning highlighted yields
     * false, and DiffUtil reports that row as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when {
            oldData.isHighlighted(oldItemPosition) == newData.isHighlighted(newItemPosition) -> true
            else -> false
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        when {
            // An eligible-profile pair with different ids matches no branch here and falls through
            // to the other-profile check below.
            oldData.isHeader(oldItemPosition) && newData.isHeader(newItemPosition) -> return true
            oldData.isOtherHeader(oldItemPosition) && newData.isOtherHeader(newItemPosition) -> return true
            oldData.isEligibleProfile(oldItemPosition) && newData.isEligibleProfile(newItemPosition) ->{
                // Both ids are read through ?.id, so two rows whose lookups both give null count
                // as the same item.
                val oldEligibleProfileId = oldData.getEligibleProfile(oldItemPosition)?.id
                val newEligibleProfileId = newData.getEligibleProfile(newItemPosition)?.id
                if (oldEligibleProfileId == newEligibleProfileId) {
                    return true
                }
            }
        }
        if (oldData.isOtherProfile(oldItemPosition) && newData.isOtherProfile(newItemPosition)) {
            val oldOtherProfileId = oldData.getOtherProfile(oldItemPosition)?.id
            val newOtherProfileId = newData.getOtherProfile(newItemPosition)?.id
            if (oldOtherProfileId == newOtherProfileId) {
                return true
            }
        }
        return false
    }

    /**
     * A changed row is reported with this non-null Unit payload instead of no payload.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) = Unit

    override fun getNewListSize(): Int = newData.getItemCount()

    override fun getOldListSize(): Int = oldData.getItemCount()
}
