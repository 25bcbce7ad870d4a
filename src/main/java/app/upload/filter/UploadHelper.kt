package app.upload.filter

import android.content.Context
import app.aws.upload.MediaUploadRequest
import com.ralbelia.android.core.network.endpoints.Hosts
import media.GifSelection
import media.ImageSelection
import media.MediaFile
import media.VideoFile
import logging.AppLogger

fun MediaUploadRequest.addFile(file: MediaFile) {
    // Any failure while adding a file is logged and swallowed; the request continues without that
    // file.
    try {
        when (file) {
            is ImageSelection -> addImage(file)
            is GifSelection -> addGif(file)
            is VideoFile -> addVideo(file)
        }
    } catch (ex: Throwable) {
        AppLogger.logError(ex)
    }
}

/**
 * A failed upload is never retried. Files are deleted after a successful upload.
 */
fun createUploadRequest(context: Context): MediaUploadRequest {
    return MediaUploadRequest(context, Hosts.apiHost(context))
        .setMaxRetries(0)
        .setAutoDeleteFilesAfterSuccessfulUpload(true)
}
