/*
 * Compares two ProfileSelectionDataSource snapshots so DiffUtil can compute adapter updates
 * between them. Header rows always match each other, and profile rows match only within the same
 * section when their ids are equal. Matched rows count as changed only when their highlight state
 * differs.
 */
package app.profile.selector

import androidx.recyclerview.widget.DiffUtil

class ProfileDiffCallback(
    private val oldData: ProfileSelectionDataSource,
    private val newData: ProfileSelectionDataSource
) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldData.isHighlighted(oldItemPosition) == newData.isHighlighted(newItemPosition)

    /**
     * Rows of different kinds never match, so a profile that moves between sections becomes a
     * removal plus an insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val bothHeaders = oldData.isHeader(oldItemPosition) && newData.isHeader(newItemPosition)
        if (bothHeaders) return true

        val bothOtherHeaders = oldData.isOtherHeader(oldItemPosition) && newData.isOtherHeader(newItemPosition)
        if (bothOtherHeaders) return true

        val bothEligible =
            oldData.isEligibleProfile(oldItemPosition) && newData.isEligibleProfile(newItemPosition)
        if (bothEligible) {
            val oldId = oldData.getEligibleProfile(oldItemPosition)?.id
            val newId = newData.getEligibleProfile(newItemPosition)?.id

            return oldId == newId
        }

        val bothOtherProfiles =
            oldData.isOtherProfile(oldItemPosition) && newData.isOtherProfile(newItemPosition)
        if (bothOtherProfiles) {
            val oldId = oldData.getOtherProfile(oldItemPosition)?.id
            val newId = newData.getOtherProfile(newItemPosition)?.id

            return oldId == newId
        }

        return false
    }

    /**
     * Because this payload is not null, DiffUtil reports changed rows with it attached.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any = Unit

    override fun getNewListSize(): Int = newData.getItemCount()

    override fun getOldListSize(): Int = oldData.getItemCount()
}
