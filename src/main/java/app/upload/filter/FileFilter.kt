package app.upload.filter

import media.MediaFile

abstract class FileFilter {

    /**
     * Runs this filter against a list of files.
     * Returns the issue together with the files that passed and the files that failed.
     */
    abstract fun filter(input: List<MediaFile>): FilterResult

    /**
     * The filters here put each input file in exactly one of passed or failed, in input order.
     */
    data class FilterResult(
        val issue: FilterIssue,
        val passed: List<MediaFile>,
        val failed: List<MediaFile>
    ) {
        override fun toString(): String =
            "Result(passed: ${passed.size}, failed: ${failed.size})"
    }

}
