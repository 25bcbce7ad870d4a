/*
 * Adds picked media to a MediaUploadRequest and builds one aimed at the API host, with no retries
 * and with the files deleted once an upload succeeds.
 */
package app.upload.filter

import android.content.Context
import app.aws.upload.MediaUploadRequest
import com.ralbelia.android.core.network.endpoints.Hosts
import app.media.selection.GifSelection
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenVideo
import logging.AppLogger

fun MediaUploadRequest.addFile(file: ChosenFile) {
    try {
        // A file that matches none of the three types is skipped without any log entry.
        when (file) {
            is ChosenImage -> addImage(file)
            is GifSelection -> addGif(file)
            is ChosenVideo -> addVideo(file)
        }
    } catch (ex: Throwable) {
        // Any throwable from adding a file is logged and not rethrown, so the caller can go on
        // adding the remaining files.
        AppLogger.logError(ex)
    }
}

/**
 * The request never retries a failed upload, and its files are deleted after a successful one.
 */
fun createUploadRequest(context: Context): MediaUploadRequest {
    return MediaUploadRequest(context, Hosts.apiHost(context))
        .setMaxRetries(0)
        .setAutoDeleteFilesAfterSuccessfulUpload(true)
}
