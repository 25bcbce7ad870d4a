/*
 * Collects per-issue file groups while validation runs and turns them into a dialog text. The
 * Builder starts with every input file valid, moves a file out when it gets a blocker, and keeps
 * it when it gets a warning. build hands its list and maps to the result.
 */
package app.upload.filter

import android.content.Context
import com.ralbelia.android.core.models.Account
import com.kbeanie.multipicker.api.entity.ChosenFile
import me.draviza.latergramme.R

class ValidationResult(
    val validFiles: List<ChosenFile>,
    private val warnings: Map<String, Pair<FilterIssue, List<ChosenFile>>>,
    private val blockers: Map<String, Pair<FilterIssue, List<ChosenFile>>>,
) {

    /**
     * The message is the header, then blocker messages, then warning messages, separated by blank
     * lines. It is null when no message was added after the header.
     */
    fun buildUploadIssueMessage(context: Context, account: Account): String? {
        // A list holding only the header means there is nothing to report.
        return mutableListOf(context.getString(R.string.dialog_message_upload_issue))
            .addBlockerMessages(context, blockers, account)
            .addWarningMessages(context, warnings)
            .takeIf { it.size > 1 }
            ?.joinToString("\n\n")
    }

    override fun toString(): String {
        return "ValidationResult(validFiles=${validFiles.size}, " +
                "warnings=${warnings.keys}, " +
                "blockers=${blockers.keys})"
    }

    class Builder(input: List<ChosenFile>) {
        private val validFiles: MutableList<ChosenFile> = input.toMutableList()
        private val warnings: MutableMap<String, Pair<FilterIssue, List<ChosenFile>>> =
            mutableMapOf()
        private val blockers: MutableMap<String, Pair<FilterIssue, List<ChosenFile>>> =
            mutableMapOf()

        fun addBlocker(
            issue: FilterIssue,
            file: ChosenFile,
        ) {
            // Files are grouped by issue.key: the stored list is copied and extended, and the
            // newest issue object replaces the old one.
            blockers[issue.key] = issue to (blockers[issue.key]?.second?.toMutableList()
                ?: mutableListOf()).apply { add(file) }
            // Drops the first entry equal to file; a warning alone leaves the file valid.
            validFiles.remove(file)
        }

        fun addWarning(
            issue: FilterIssue,
            file: ChosenFile,
        ) {
            warnings[issue.key] = issue to (warnings[issue.key]?.second?.toMutableList()
                ?: mutableListOf()).apply { add(file) }
        }

        fun build() = ValidationResult(validFiles, warnings, blockers)
    }
}
