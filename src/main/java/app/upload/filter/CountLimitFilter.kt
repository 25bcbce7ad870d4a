package app.upload.filter

import media.MediaFile

class CountLimitFilter(private val countLimit: Int) : FileFilter() {
    override fun filter(input: List<MediaFile>): FilterResult {
        val issue = CountLimitIssue(countLimit)
        val passed = mutableListOf<MediaFile>()
        val failed = mutableListOf<MediaFile>()

        // All or nothing: with countLimit 3 and four files, all four fail.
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
