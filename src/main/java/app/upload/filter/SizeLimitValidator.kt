package app.upload.filter

import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenVideo

/**
 * Only ChosenVideo entries are compared with sizeLimit, in bytes; every other file passes. A video
 * exactly at the limit passes.
 */
class SizeLimitValidator(
    private val sizeLimit: Int,
) : FileFilter() {

    override fun filter(input: List<ChosenFile>): FilterResult {
        val issue = ImageSizeIssue(sizeLimit)
        val valids = mutableListOf<ChosenFile>()
        val invalids = mutableListOf<ChosenFile>()

        input.forEach { file ->
            when (file) {
                is ChosenVideo -> (file.size > sizeLimit)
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
