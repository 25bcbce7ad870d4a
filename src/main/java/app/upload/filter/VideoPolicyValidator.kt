/*
 * Splits files by video policy. When allowed is false, each ChosenVideo is invalid; otherwise
 * every file is valid, in its original order.
 */
package app.upload.filter

import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenVideo

class VideoPolicyValidator(
    private val allowed: Boolean,
) : FileFilter() {

    override fun filter(input: List<ChosenFile>): FilterResult {
        // The issue is returned even when no file is invalid.
        val issue = VideoNotAllowedIssue()
        val valids: MutableList<ChosenFile> = mutableListOf()
        val invalids: MutableList<ChosenFile> = mutableListOf()

        input.forEach { file ->
            when {
                !allowed && file is ChosenVideo -> invalids.add(file)
                else -> valids.add(file)
            }
        }

        return FilterResult(issue, valids, invalids)
    }
}
