package app.upload.filter

import com.kbeanie.multipicker.api.entity.ChosenFile

abstract class FileFilter {

    /**
     * Runs this filter against a list of files.
     * Returns the issue together with the files that passed and the files that failed.
     */
    abstract fun filter(input: List<ChosenFile>): FilterResult

    /**
     * The filters here put each input file in exactly one of passed or failed, in input order.
     */
    data class FilterResult(
        val issue: FilterIssue,
        val passed: List<ChosenFile>,
        val failed: List<ChosenFile>
    ) {
        override fun toString(): String =
            "Result(passed: ${passed.size}, failed: ${failed.size})"
    }

}
