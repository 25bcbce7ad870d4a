/*
 * Handles the server's reply to the media item submitted after an S3 transfer. A successful reply
 * with media becomes a MEDIA_UPLOAD_COMPLETED broadcast holding the parsed media. The file is then
 * marked uploaded, and the task checks whether all files are done. An HTTP error goes through
 * onFailure.
 */
package app.aws.upload

import android.os.Bundle
import com.ralbelia.android.core.constants.MessageStatus
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse
import net.gotev.uploadservice.data.UploadFile
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import bundles.BundleMediaParser

class SubmitItemCallback(
    private val file: UploadFile,
    private val task: AwsUploadTask,
    private val bundle: Bundle
) : Callback<MediaItemResponse> {

    /**
     * Broadcasts the error, deletes the source and marks the file uploaded so upload's loop skips
     * it; notifySuccessIfAllUploaded is not called on this path.
     */
    override fun onFailure(call: Call<MediaItemResponse>, throwable: Throwable) {
        task.sendBroadcast(MessageStatus.MEDIA_UPLOAD_ERROR, bundle)
        task.deleteFile(file)
        file.successfullyUploaded = true
        ExceptionHelper.log(
            throwable,
            "Class: AwsUploadTask, Method: submitMediaItem, Network Service: submitMediaItem, Message: submit media item failed. UploadFile: $file"
        )
    }

    override fun onResponse(
        call: Call<MediaItemResponse>,
        response: Response<MediaItemResponse>
    ) {
        // A successful reply with no body or no media skips the broadcast but still marks the file
        // uploaded below.
        if (response.isSuccessful()) {
            val response1 = response.body()
            if (response1?.media != null) {
                val media = response1.media!!
                // Sets the processing key to the same upload key used for the S3 object and the
                // MediaPathLocalMap entry.
                media.processingKey = file.properties["param_upload_key"]
                val mediaBundle = Bundle()
                BundleMediaParser(mediaBundle).putMedia(media)
                task.sendBroadcast(MessageStatus.MEDIA_UPLOAD_COMPLETED, mediaBundle)
            }
        } else {
            // Non-2xx codes reuse the failure path; the return skips the success check below.
            onFailure(call, Exception("submitMedia returned HTTP ${response.code()}"))
            return
        }
        file.successfullyUploaded = true
        task.notifySuccessIfAllUploaded()
    }

}
