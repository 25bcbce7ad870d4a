/*
 * Carries the per-account upload settings and fixes three limits: at most 30 files, 5 MiB per
 * image and 8000 pixels per side.
 */
package app.upload.filter

internal class AccountUploadConfig(
    private val accountId: Int,
    override val groupId: Int,
    override val canUploadVideo: Boolean,
    override val imageFileSizeLimit: Int?,
    override val videoFileSizeLimit: Int?
) : UploadConfig {

    override val maxUploadCount = 30
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes.
     */
    override val maxImageBytes = 5 * 1024 * 1024
    override val maxDimension = 8000

}
