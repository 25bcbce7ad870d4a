/*
 * Binds the header row for eligible profiles. bindErrors shows the title and a details block with
 * one line per distinct message, and hideDetails keeps only the title. Only the quick-schedule
 * detail message has text, so any other message gives an empty line.
 */
package app.profile.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileSelectorHeaderBinding
import com.ralbelia.android.core.constants.ValidateSocialProfileErrorMessage
import me.draviza.latergramme.R

internal class EligibleErrorsViewHolder(viewBinding: ProfileSelectorHeaderBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    private val titleView: TextView = viewBinding.titleText
    private val detailsView: TextView = viewBinding.detailsText

    /**
     * Only QUICK_SCHEDULE_ELIGIBLE_PROFILE_DETAIL resolves to a string; every other message
     * returns "", which still takes its own line in the joined text.
     */
    private fun errorText(message: ValidateSocialProfileErrorMessage): String {
        return when (message) {
            ValidateSocialProfileErrorMessage.QUICK_SCHEDULE_ELIGIBLE_PROFILE_DETAIL -> {
                itemView.context.getString(R.string.quick_schedule_eligible_profile_details)
            }
            else -> ""
        }
    }

    fun bindErrors(errors: List<ValidateSocialProfileErrorMessage>) {
        titleView.setText(R.string.header_eligible_profiles)
        detailsView.visibility = View.VISIBLE
        val builder = StringBuilder()
        // Duplicates are dropped by enum name, and a newline follows every entry except the last
        // distinct one, so [A, A, B] becomes "textA\ntextB" with no trailing break.
        errors.distinctBy { it.name }.forEachIndexed { index, message ->
            builder.append(errorText(message))
            if (index != errors.distinctBy { it.name }.size - 1) {
                builder.append("\n")
            }
        }
        detailsView.text = builder.toString()
    }

    /**
     * GONE rather than INVISIBLE, so the hidden details take no space and the header shrinks to
     * its title.
     */
    fun hideDetails() {
        titleView.setText(R.string.header_eligible_profiles)
        detailsView.visibility = View.GONE
    }
}
