/*
 * Uploads each pending media file to an S3 bucket through TransferUtility, then registers it with
 * the app server. upload sizes the work and calls uploadFile for each pending file. Each transfer
 * gets a TransferProgressListener; on COMPLETED it calls submitMedia, whose SubmitItemCallback
 * marks the file done and calls notifySuccessIfAllUploaded. upload only starts the transfers and
 * returns, so the task's success is reported later from those callbacks. Status reaches listeners
 * as local broadcasts built by sendBroadcast, and progress is summed across transfers in
 * bytesByIndex.
 */
package app.aws.upload

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.ObjectMetadata
import com.ralbelia.android.core.constants.MessageStatus
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.network.legacy.network.requestmodels.MediaParam
import com.ralbelia.android.core.network.legacy.network.services.V2ApiService
import com.ralbelia.android.core.utils.AmazonAwsUtil
import java.io.File
import java.io.FileNotFoundException
import net.gotev.uploadservice.UploadTask
import net.gotev.uploadservice.data.UploadFile
import net.gotev.uploadservice.network.HttpStack
import net.gotev.uploadservice.network.ServerResponse

class AwsUploadTask : UploadTask() {

    /**
     * Sum of all transfers' bytes at the last progress report; the listener passes onProgress only
     * the increase since then.
     */
    var lastProgressBytes: Long = 0

    // Bytes transferred so far, keyed by transfer id
    val bytesByIndex = HashMap<Int, Long>()

    /**
     * Decoded from the task's additional parameters on first use; supplies the group id and bulk
     * flag read below.
     */
    val uploadParams: AwsUploadParams by lazy {
        AwsUploadParams.createFromPersistableData(params.additionalParameters)
    }

    /**
     * Shared TransferUtility from AmazonAwsUtil, fetched on first use; the listener also uses it
     * to cancel uploads.
     */
    val transferUtility: TransferUtility by lazy {
        AmazonAwsUtil.getInstance(context).transferUtility
    }

    /**
     * Resets the uploaded count, sets totalBytes to the size of every file, finished or not, and
     * reports the finished ones as progress already made. Example: one finished 3 MB file and one
     * pending 5 MB file give totalBytes 8 MB and an initial onProgress of 3 MB.
     */
    private fun computeTotalBytes() {
        resetUploadedBytes()
        var bytes: Long = 0
        for (file in successfullyUploadedFiles) {
            bytes += file.handler.size(context)
        }
        totalBytes = bytes
        for (file in params.files.filterNot { it.successfullyUploaded }) {
            totalBytes += file.handler.size(context)
        }
        onProgress(bytes)
    }

    /**
     * Deletes the file's source through its handler; a null file does nothing.
     */
    fun deleteFile(file: UploadFile?) {
        file?.handler?.delete(context)
    }

    /**
     * Sends an in-process broadcast with action aws-media-upload carrying the MessageStatus code
     * and an optional bundle.
     */
    fun sendBroadcast(status: Int, bundle: Bundle?) {
        val intent = Intent("aws-media-upload")
        intent.putExtra("status_code", status)
        intent.putExtra("bundle", bundle)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Called once the S3 transfer completes: points the server at the bucket and key just written,
     * then enqueues the request asynchronously, with SubmitItemCallback handling the reply using
     * the same bundle.
     */
    fun submitMedia(file: UploadFile, bundle: Bundle) {

        //Submit to server
        val param = MediaParam(uploadParams.groupId)
        // Creates the item if the MediaParam constructor left it null, so the field writes below
        // can proceed.
        if (param.media_item == null) {
            param.media_item = MediaParam.Item(uploadParams.groupId)
        }
        param.media_item.processing_key = file.properties["param_upload_key"]
        param.media_item.processing_bucket = file.properties["param_bucket_name"]
        param.media_item.width = file.properties["param_media_width"]
        param.media_item.height = file.properties["param_media_height"]
        param.media_item.media_type = file.properties["param_media_type"]
        param.media_item.original_filename = file.handler.name(context)

        val call = V2ApiService(context).submitMediaItem(param)
        call.enqueue(SubmitItemCallback(file, this, bundle))
    }

    /**
     * Reports the whole task as successful once every file is marked uploaded. It is called after
     * each submitted item, so only the last one to finish triggers onResponseReceived. The log
     * line is written on every call, whether or not success is sent.
     */
    fun notifySuccessIfAllUploaded() {
        ExceptionHelper.logMessage("UploadTask send success broadcast")
        if (params.files.isEmpty() ||
            params.files.all { file -> file.successfullyUploaded }
        ) {
            onResponseReceived(ServerResponse.successfulEmpty())
        }
    }

    /**
     * Validates one file and starts its asynchronous S3 transfer. A missing path or a file absent
     * from disk is logged and skipped, leaving the file unmarked. The error is broadcast only for
     * a non-bulk upload.
     */
    private fun uploadFile(file: UploadFile) {
        ExceptionHelper.logMessage("AWS UploadFile: " + file)

        if (MediaFileChecks.isPathEmpty(file.path)) {
            if (!uploadParams.isBulkUpload) {
                val bundle = Bundle()
                bundle.putString("message", "Could not find path of the selected media.")
                sendBroadcast(MessageStatus.MEDIA_UPLOAD_ERROR, bundle)
            }
            ExceptionHelper.log(
                NullPointerException(),
                "Class: AwsUploadTask, Method: uploadFile, Message: Could not find path of the selected media UploadFile: $file"
            )
            return
        }

        // The path was checked non-empty above, so the non-null assertion holds.
        val sourceFile = File(file.path!!)

        if (!MediaFileChecks.isExistingFile(sourceFile)) {
            if (!uploadParams.isBulkUpload) {
                val bundle = Bundle()
                bundle.putString("message", "Could not find selected media")
                sendBroadcast(MessageStatus.MEDIA_UPLOAD_ERROR, bundle)
            }
            ExceptionHelper.log(
                FileNotFoundException(),
                "Class: AwsUploadTask, Method: uploadFile, Message: Could not find selected media. UploadFile: $file"
            )
            return
        }

        ExceptionHelper.logMessage("AWS TransferUtility start, UploadFile: " + file)

        // Goes with this file's in-process and error broadcasts and is handed on to the listener
        // and the submit callback.
        val bundle = Bundle()
        bundle.putString("media_file_path", file.path)
        bundle.putString("media_type", file.properties["param_media_type"])
        bundle.putString("processing_key", file.properties["param_upload_key"])

        // Registered as the transfer is created, before it starts: a listener set afterwards misses
        // an IN_PROGRESS that comes first, and the file would never show as uploading.
        val listener = TransferProgressListener(file, this, bundle)
        listener.observer = transferUtility.upload(
            file.properties["param_bucket_name"],
            file.properties["param_upload_key"],
            sourceFile,
            ObjectMetadata(),
            null,
            listener
        )
    }

    /**
     * Totals the latest byte count of every transfer seen; each id keeps only its newest value, so
     * repeated reports are not double counted.
     */
    fun sumUploadedBytes(): Long {
        var sum = 0L
        for (value in bytesByIndex.values) {
            sum += value
        }
        return sum
    }

    /**
     * Checking shouldContinue before each file stops new transfers from starting once the task is
     * cancelled; transfers already running are cancelled from the listener.
     */
    override fun upload(httpStack: HttpStack) {
        computeTotalBytes()
        ExceptionHelper.logMessage(
            "Upload starting: Files:${params.files.size}, Size: $totalBytes bytes"
        )

        for (file in params.files) {
            if (!shouldContinue) {
                ExceptionHelper.logMessage("Upload cancelled by user.")
                break
            }
            if (file.successfullyUploaded) {
                continue
            }
            uploadFile(file)
        }
    }
}
