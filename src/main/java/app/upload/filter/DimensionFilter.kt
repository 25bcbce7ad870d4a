/*
 * Splits files by pixel size, failing images that are wider or taller than dimenThreshold and
 * reporting them under a non-blocking DimensionIssue.
 */
package app.upload.filter

import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenFile

class DimensionFilter(private val dimenThreshold: Int) : FileFilter() {
    override fun filter(input: List<ChosenFile>): FilterResult {

        // A new issue is built on every call, even when nothing fails; the caller then gets it
        // with an empty failed list.
        val issue = DimensionIssue(dimenThreshold)
        val passed = mutableListOf<ChosenFile>()
        val failed = mutableListOf<ChosenFile>()

        // Only ChosenImage is checked. Either side over the limit fails it: with 8000, an
        // 8001x100 image fails.
        input.forEach { file ->

            val invalid = file is ChosenImage && (
                    file.width > dimenThreshold ||
                            file.height > dimenThreshold
                    )

            // Non-image files always reach passed, so they go on to the next filter unchecked.
            if (invalid) {
                failed.add(file)
            } else {
                passed.add(file)
            }
        }

        return FilterResult(issue, passed, failed)
    }
}
