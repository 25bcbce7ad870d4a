package app.upload.filter

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.Group

interface UploadConfig {
    val canUploadVideo: Boolean
    /**
     * Null means no limit: UploadFilterChain then adds no size filter for that type.
     */
    val imageFileSizeLimit: Int?
    val videoFileSizeLimit: Int?
    val maxImageBytes: Int
    val maxUploadCount: Int
    val maxDimension: Int
    val groupId: Int

    companion object {
        /**
         * Creates an upload configuration from the account's upload limits and the group's id.
         *
         * @param account The account whose upload limits are used; it must have an id.
         * @param group The group to associate with the upload.
         *
         * @return A fully initialized [AccountUploadConfig] instance.
         */
        fun create(account: Account, group: Group): UploadConfig {
            // Throws RuntimeException when the account has no id. The group id is passed through
            // unchecked.
            return AccountUploadConfig(
                account.id ?: throw RuntimeException("No account id"),
                group.id,
                account.canVideo,
                account.maxImageFileSize,
                account.maxVideoFileSize
            )
        }
    }
}
