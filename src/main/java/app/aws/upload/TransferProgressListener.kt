/*
 * Follows one file's S3 transfer and drives the next step from its events. IN_PROGRESS records the
 * key in MediaPathLocalMap and broadcasts that the media is in process. COMPLETED detaches the
 * listener and hands the file to submitMedia, while FAILED and onError broadcast an error.
 * Progress callbacks feed the task's per-transfer byte map so overall progress covers all files.
 */
package app.aws.upload

import android.os.Bundle
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.ralbelia.android.core.constants.MediaPathLocalMap
import com.ralbelia.android.core.constants.MessageStatus
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.LocalMedia
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import net.gotev.uploadservice.data.UploadFile

class TransferProgressListener(
    private val file: UploadFile,
    private val task: AwsUploadTask,
    private val bundle: Bundle
) : TransferListener {

    /** The transfer this listens to, set once the upload that registers this listener returns. */
    lateinit var observer: TransferObserver

    override fun onStateChanged(id: Int, state: TransferState) {

        when (state) {
            TransferState.IN_PROGRESS -> {
                //Add to local map
                MediaPathLocalMap.add(
                    file.properties["param_upload_key"],
                    LocalMedia(file.path)
                )
                task.sendBroadcast(MessageStatus.MEDIA_IN_PROCESS, bundle)
            }
            TransferState.COMPLETED -> {

                ExceptionHelper.logMessage(
                    "AWS COMPLETED, UploadFile: $file"
                )

                // Detaches this listener before submitting, so no further events of this transfer
                // reach it.
                observer.cleanTransferListener()

                task.submitMedia(file, bundle)
            }
            // Broadcasts even for bulk uploads, unlike onError, and leaves the file in place.
            TransferState.FAILED -> {
                task.sendBroadcast(MessageStatus.MEDIA_UPLOAD_ERROR, bundle)
                ExceptionHelper.log(
                    Throwable(), "AWS Transfer failed: $file"
                )
            }
            else -> {
                ExceptionHelper.logMessage(
                    "AWS TransferState: $state, UploadFile: $file"
                )
            }

        }
    }

    /**
     * Stores this transfer's newest count, re-sums all transfers and passes the task only the
     * increase. Example: transfers 1 and 2 at 100 and 50 bytes, with lastProgressBytes 120, give
     * onProgress(30) and lastProgressBytes 150.
     */
    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        // A cancelled task cancels every upload held by the shared TransferUtility, not only this
        // one; the count below is still recorded.
        if (!task.shouldContinue) {
            task.transferUtility.cancelAllWithType(TransferType.UPLOAD)
        }
        task.bytesByIndex[id] = bytesCurrent
        val totalBytesUploaded = task.sumUploadedBytes()
        task.onProgress(totalBytesUploaded - task.lastProgressBytes)
        task.lastProgressBytes = totalBytesUploaded

    }

    /**
     * Picks the message from the exception's cause. For bulk uploads nothing is broadcast; only
     * the deletion and the log happen. The message is written into the bundle shared with this
     * file's other broadcasts, so it stays there for later ones.
     */
    override fun onError(id: Int, ex: Exception) {

        if (!task.uploadParams.isBulkUpload) {
            val cause: Throwable? = ex.cause
            if (cause is UnknownHostException) {
                bundle.putString(
                    "message",
                    "Internet connection is not available. Please connect to the Internet and try again."
                )
                task.sendBroadcast(MessageStatus.MEDIA_UPLOAD_ERROR, bundle)
            } else if (cause is SocketTimeoutException) {
                bundle.putString(
                    "message",
                    "Internet connection may be too slow."
                )
                task.sendBroadcast(MessageStatus.MEDIA_UPLOAD_ERROR, bundle)
            } else {
                task.sendBroadcast(MessageStatus.MEDIA_UPLOAD_ERROR, bundle)
            }
        }

        task.deleteFile(file)

        ExceptionHelper.log(
            ex, "Class: AwsUploadTask, Method: uploadFile, Message: Error uploading to s3. UploadFile: $file"
        )
    }
}
