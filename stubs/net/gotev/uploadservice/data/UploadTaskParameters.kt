// Stand-in for net.gotev:uploadservice 4.x (not served here): UploadTaskParameters, what UploadTask.params holds.
package net.gotev.uploadservice.data

import net.gotev.uploadservice.persistence.PersistableData

/** What a request hands to its task when it starts. */
class UploadTaskParameters(
    val id: String,
    val serverUrl: String,
    val maxRetries: Int,
    val autoDeleteSuccessfullyUploadedFiles: Boolean,
    val files: ArrayList<UploadFile>,
    val additionalParameters: PersistableData,
)
