/*
 * Binds the header row for other profiles whose media exceeds platform limits. bindErrors resets
 * the row's layout params, sets the title and a fixed requirements sentence, then appends one line
 * per distinct platform error. Only the Facebook, Instagram, Pinterest and Twitter errors have
 * text; any other message adds an empty line.
 */
package app.profile.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileSelectorHeaderBinding
import com.ralbelia.android.core.constants.ValidateSocialProfileErrorMessage
import me.draviza.latergramme.R

internal class OtherProfilesErrorViewHolder(private val viewBinding: ProfileSelectorHeaderBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    private val titleView: TextView = viewBinding.titleText
    private val detailsView: TextView = viewBinding.detailsText

    /**
     * Maps the four per-platform errors to their platform message; anything else yields "".
     */
    private fun errorText(message: ValidateSocialProfileErrorMessage): String {
        return when (message) {
            ValidateSocialProfileErrorMessage.ERROR_FACEBOOK -> {
                itemView.context.getString(R.string.selected_media_exceeds_profile_facebook)
            }
            ValidateSocialProfileErrorMessage.ERROR_INSTAGRAM -> {
                itemView.context.getString(R.string.selected_media_exceeds_profile_instagram)
            }
            ValidateSocialProfileErrorMessage.ERROR_PINTEREST -> {
                itemView.context.getString(R.string.selected_media_exceeds_profile_pinterest)
            }
            ValidateSocialProfileErrorMessage.ERROR_TWITTER -> {
                itemView.context.getString(R.string.selected_media_exceeds_profile_twitter)
            }
            else -> ""
        }
    }

    fun bindErrors(errors: List<ValidateSocialProfileErrorMessage>) {
        // Fresh params are assigned on every bind: full width, wrap height and an 80 top margin,
        // which setMargins reads as raw pixels.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 80, 0, 0)
        }
        viewBinding.root.layoutParams = params

        titleView.setText(R.string.header_other_profiles)
        detailsView.visibility = View.VISIBLE
        // setText replaces any earlier content, so the text does not pile up when the row is
        // rebound, and the append below adds the list after this sentence.
        detailsView.setText(R.string.selected_media_exceeds_profile_requirements)

        val builder = StringBuilder()
        // The leading newline starts the list on the line under the sentence. Each error is
        // followed by a newline, so [ERROR_FACEBOOK, ERROR_FACEBOOK] yields sentence, "\n", the
        // Facebook text and a trailing "\n".
        builder.append("\n")

        errors.distinctBy { it.name }
            .forEach { message ->
                builder.append(errorText(message))
                builder.append("\n")
            }

        detailsView.append(builder.toString())
    }
}
