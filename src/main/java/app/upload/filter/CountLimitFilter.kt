/*
 * Fails a whole batch as a blocking CountLimitIssue when it holds more files than countLimit.
 */
package app.upload.filter

import com.kbeanie.multipicker.api.entity.ChosenFile

class CountLimitFilter(private val countLimit: Int) : FileFilter() {
    override fun filter(input: List<ChosenFile>): FilterResult {
        val issue = CountLimitIssue(countLimit)
        val passed = mutableListOf<ChosenFile>()
        val failed = mutableListOf<ChosenFile>()

        input.forEach { file ->
            if (input.size > countLimit) {
                failed.add(file)
            } else {
                passed.add(file)
            }
        }

        return FilterResult(issue, passed, failed)
    }
}
