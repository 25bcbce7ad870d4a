/*
 * Shows a header row that either lists validation errors for other profiles or prompts the user to
 * pick a profile. showErrors and showSelectPrompt each set the title text and color and toggle the
 * details text and divider. A recycled holder can therefore switch between the two modes with
 * either call. Views are looked up lazily on first use.
 */
package app.profiles.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.constants.ValidateSocialProfileErrorMessage
import me.draviza.latergramme.R

/**
 * A view holder that shows social profile validation errors
 * or a prompt to select a profile.
 */
class ValidationErrorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.textview_title)
    }

    private val detailsView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.textview_details)
    }

    private val dividerLayout: RelativeLayout by lazy {
        itemView.findViewById<RelativeLayout>(R.id.relative_layout_horizontal_divider)
    }

    /**
     * Map the [ValidateSocialProfileErrorMessage] type to the appropriate error
     * text resource string.
     */
    private fun errorText(error: ValidateSocialProfileErrorMessage): String {
        // Each known error maps to its own string resource. Any other value yields an empty
        // string, which still adds a blank line in showErrors.
        return when (error) {
            ValidateSocialProfileErrorMessage.ERROR_FACEBOOK -> {
                return itemView.context.getString(R.string.selected_media_exceeds_profile_facebook)
            }
            ValidateSocialProfileErrorMessage.ERROR_INSTAGRAM -> {
                return itemView.context.getString(R.string.selected_media_exceeds_profile_instagram)
            }
            ValidateSocialProfileErrorMessage.ERROR_PINTEREST -> {
                return itemView.context.getString(R.string.selected_media_exceeds_profile_pinterest)
            }
            ValidateSocialProfileErrorMessage.ERROR_TWITTER -> {
                return itemView.context.getString(R.string.selected_media_exceeds_profile_twitter)
            }
            else -> ""
        }
    }

    /**
     * Update the visible views for displaying the set of [errors].
     */
    fun showErrors(errors: List<ValidateSocialProfileErrorMessage>) {
        titleView.setText(R.string.header_other_profiles)
        titleView.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey500))
        detailsView.visibility = View.VISIBLE
        dividerLayout.visibility = View.VISIBLE

        // setText replaces the details before the error lines are appended, so repeated calls do
        // not pile up text.
        detailsView.setText(R.string.selected_media_exceeds_profile_requirements)

        // The leading newline puts the first error on its own line under the fixed sentence.
        val builder = StringBuilder().apply {
            append("\n")
        }

        // Errors are deduplicated by enum name in first-seen order. For example, ERROR_TWITTER,
        // ERROR_FACEBOOK, ERROR_TWITTER produces one Twitter line followed by one Facebook line.
        val duplicateCheck = HashSet<String>()
        val uniqueErrors = ArrayList<ValidateSocialProfileErrorMessage>()

        errors.forEach { error ->
            if (duplicateCheck.add(error.name)) {
                uniqueErrors.add(error)
            }
        }

        uniqueErrors.forEach { error ->
            builder.apply {
                append(errorText(error))
                append("\n")
            }
        }

        // Every error line ends with a newline, so the text ends in a line break. An empty list
        // appends only the leading newline.
        detailsView.append(builder.toString())
    }

    /**
     * Update the visible views for displaying a general prompt to select
     * a social profile.
     */
    fun showSelectPrompt() {
        titleView.setText(R.string.header_select_profile)
        titleView.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorPrimary))
        detailsView.visibility = View.GONE
        dividerLayout.visibility = View.GONE
    }
}
