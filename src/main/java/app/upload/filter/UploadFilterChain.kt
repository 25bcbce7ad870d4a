package app.upload.filter

import com.kbeanie.multipicker.api.entity.ChosenFile

/**
 * Validates an upload batch of MediaFiles against configured upload rules and warnings.
 */
class UploadFilterChain(config: UploadConfig) {

    /**
     * Order matters: each filter only sees files passed by the filters before it.
     */
    private val filters = mutableListOf<FileFilter>()

    init {
        filters.add(CountLimitFilter(config.maxUploadCount))

        filters.add(VideoPolicyValidator(config.canUploadVideo))
        config.imageFileSizeLimit?.let { filters.add(ImageSizeFilter(it)) }

        config.videoFileSizeLimit?.let {
            // The video size limit is added only when video upload is allowed.
            if (config.canUploadVideo) {
                filters.add(SizeLimitValidator(it))
            }
        }

        // Checks maximum image dimensions
        filters.add(DimensionFilter(config.maxDimension))

        // Warns about files larger than the configured byte size
        filters.add(FileSizeFilter(config.maxImageBytes))
    }

    /**
     * Applies all configured filters to the provided media list.
     *
     * @param input The media items to validate.
     * @return A [ValidationResult] containing categorized warnings and blockers.
     */
    fun applyFilters(input: List<ChosenFile>): ValidationResult {
        val builder = ValidationResult.Builder(input)
        var current = input

        for (filter in filters) {
            // Stops once no file is left to check.
            if (current.isEmpty()) break

            val (issue, passed, failed) = filter.filter(current)

            if (issue.isBlocking) {
                failed.forEach { builder.addBlocker(issue, it) }
            } else {
                failed.forEach { builder.addWarning(issue, it) }
            }

            // Failed files, even after a warning, skip all later filters, so each file is reported
            // at most once.
            current = passed
        }

        return builder.build()
    }

}
