package app.upload.filter

import media.ImageSelection
import media.MediaFile

class ImageSizeFilter(private val sizeLimit: Int) : FileFilter() {
    override fun filter(input: List<MediaFile>): FilterResult {
        val issue = ImageSizeIssue(sizeLimit)
        val passed = mutableListOf<MediaFile>()
        val failed = mutableListOf<MediaFile>()

        // Only ImageSelection files are checked; other types pass. A size equal to sizeLimit
        // passes.
        input.forEach { file ->
            val invalid = file is ImageSelection && file.fileSize > sizeLimit

            if (invalid) {
                failed.add(file)
            } else {
                passed.add(file)
            }
        }

        return FilterResult(issue, passed, failed)
    }
}
