package app.upload.filter

import media.MediaFile
import media.VideoFile

class VideoPolicyValidator(
    private val allowed: Boolean,
) : FileFilter() {

    override fun filter(input: List<MediaFile>): FilterResult {
        val issue = VideoNotAllowedIssue()
        val valids: MutableList<MediaFile> = mutableListOf()
        val invalids: MutableList<MediaFile> = mutableListOf()

        input.forEach { file ->
            when {
                // When allowed is true every file passes. Otherwise only videos are rejected and
                // all other files pass.
                !allowed && file is VideoFile -> invalids.add(file)
                else -> valids.add(file)
            }
        }

        return FilterResult(issue, valids, invalids)
    }
}
