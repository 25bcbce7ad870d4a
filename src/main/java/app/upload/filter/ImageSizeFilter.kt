/*
 * Fails image files whose byte size is over sizeLimit and reports them under a blocking
 * ImageSizeIssue, while files of every other type pass.
 */
package app.upload.filter

import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenFile

class ImageSizeFilter(private val sizeLimit: Int) : FileFilter() {
    override fun filter(input: List<ChosenFile>): FilterResult {
        // The issue is built on every call, even when no file fails.
        val issue = ImageSizeIssue(sizeLimit)
        val passed = mutableListOf<ChosenFile>()
        val failed = mutableListOf<ChosenFile>()

        // Only ChosenImage files are checked; other types pass. A size equal to sizeLimit
        // passes.
        input.forEach { file ->
            val invalid = file is ChosenImage && file.size > sizeLimit

            // Unlike FileSizeFilter, this check looks only at images, and its failures block
            // rather than warn.
            if (invalid) {
                failed.add(file)
            } else {
                passed.add(file)
            }
        }

        return FilterResult(issue, passed, failed)
    }
}
