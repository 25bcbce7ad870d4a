/*
 * Fails any file, of any media type, whose byte size is over sizeThreshold and reports it under a
 * non-blocking FileSizeIssue.
 */
package app.upload.filter

import com.kbeanie.multipicker.api.entity.ChosenFile

class FileSizeFilter(private val sizeThreshold: Int) : FileFilter() {
    override fun filter(input: List<ChosenFile>): FilterResult {
        val issue = FileSizeIssue(sizeThreshold)
        val passed = mutableListOf<ChosenFile>()
        val failed = mutableListOf<ChosenFile>()

        input.forEach { file ->
            if (file.size > sizeThreshold) {
                failed.add(file)
            } else {
                passed.add(file)
            }
        }

        return FilterResult(issue, passed, failed)
    }
}
