package app.upload.filter

import media.ImageSelection
import media.MediaFile

class DimensionFilter(private val dimenThreshold: Int) : FileFilter() {
    override fun filter(input: List<MediaFile>): FilterResult {

        val issue = DimensionIssue(dimenThreshold)
        val passed = mutableListOf<MediaFile>()
        val failed = mutableListOf<MediaFile>()

        // Only ImageSelection is checked. Either side over the limit fails it: with 8000, an
        // 8001x100 image fails.
        input.forEach { file ->

            val invalid = file is ImageSelection && (
                    file.width > dimenThreshold ||
                            file.height > dimenThreshold
                    )

            if (invalid) {
                failed.add(file)
            } else {
                passed.add(file)
            }
        }

        return FilterResult(issue, passed, failed)
    }
}
