package app.upload.filter

import media.MediaFile
import media.VideoFile

/**
 * Only VideoFile entries are compared with sizeLimit, in bytes; every other file passes. A video
 * exactly at the limit passes.
 */
class SizeLimitValidator(
    private val sizeLimit: Int,
) : FileFilter() {

    override fun filter(input: List<MediaFile>): FilterResult {
        val issue = ImageSizeIssue(sizeLimit)
        val valids = mutableListOf<MediaFile>()
        val invalids = mutableListOf<MediaFile>()

        input.forEach { file ->
            when (file) {
                is VideoFile -> (file.size > sizeLimit)
                    .let { bigger ->
                        if (bigger) invalids.add(file)
                        else valids.add(file)
                    }

                else -> valids.add(file)
            }
        }

        return FilterResult(issue, valids, invalids)
    }
}
