/*
 * Turns filter issues into user-facing strings appended to a message list. Both extensions return
 * the same list, so calls chain. Blockers map count, video and size issues to their messages, with
 * the size limit shown in megabytes. Warnings do the same for dimension and file size issues. Any
 * other issue type adds nothing.
 */
package app.upload.filter

import android.content.Context
import com.ralbelia.android.core.models.Account
import com.kbeanie.multipicker.api.entity.ChosenFile
import me.draviza.latergramme.R
import kotlin.math.roundToInt

/**
 * Free-plan accounts get a size message without the number, so the megabyte value is used only for
 * other accounts.
 */
fun MutableList<String>.addBlockerMessages(
    ctx: Context,
    blockers: Map<String, Pair<FilterIssue, List<ChosenFile>>>,
    account: Account,
) = apply {
    // Map keys are ignored, and messages follow the map's iteration order.
    blockers.forEach { (_, value) ->
        when (val issue = value.first) {
            is CountLimitIssue -> issue.countLimit.let {
                ctx.getString(R.string.upload_issue_bulk_limit, it)
                    .let { message ->
                        add(message)
                    }
            }

            is VideoNotAllowedIssue -> ctx.getString(R.string.upload_issue_video_not_allowed)
                .let { message ->
                    add(message)
                }

            is ImageSizeIssue -> issue.sizeLimit
                .formatSizeLimitMb()
                .let { megabytes ->

                    if (account.isFreePlan) ctx.getString(R.string.upload_issue_free_user_file_size_limit)
                        .let { message ->
                            add(message)
                        }

                    else ctx.getString(R.string.upload_issue_file_size_limit, megabytes)
                        .let { message ->
                            add(message)
                        }
                }

            else -> {}
        }
    }
}

/**
 * Only DimensionIssue and FileSizeIssue produce a warning text, and the files listed with each
 * issue are not used.
 */
fun MutableList<String>.addWarningMessages(
    ctx: Context,
    warnings: Map<String, Pair<FilterIssue, List<ChosenFile>>>,
) = apply {
    warnings.forEach { (_, value) ->
        when (value.first) {
            is DimensionIssue -> ctx.getString(R.string.upload_issue_image_dimen)
                .let { message ->
                    add(message)
                }

            is FileSizeIssue -> ctx.getString(R.string.upload_issue_large_media)
                .let { message ->
                    add(message)
                }

            else -> {}
        }
    }
}

/**
 * Converts bytes to binary megabytes and rounds to the nearest whole number: 10485760 gives 10,
 * and 1572864 (1.5) gives 2.
 */
private fun Int.formatSizeLimitMb(): Int = this
    .toFloat()
    .div(1024F)
    .div(1024F)
    .let { value ->
        value.roundToInt()
    }
