/*
 * Deletes a list of media items in the background through WorkManager. createRequest copies the id
 * list out of a Bundle into the work input, and doWork reads it back, sends one delete request per
 * id and blocks until all finish. Only when every delete succeeds does it broadcast a completion
 * status locally and report success. An empty list, a failed delete or any exception ends in
 * failure.
 */
package me.draviza.latergramme.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.ralbelia.android.core.constants.MessageStatus
import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse
import com.ralbelia.android.core.network.legacy.network.services.V2ObservableService
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import logging.AppLogger

class BulkDeleteMediaServiceWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        fun createRequest(bundle: Bundle): OneTimeWorkRequest {

            val dataBuilder = Data.Builder()
            // Only the media_id_list key is copied; without it the request carries no ids. The !!
            // throws if that key holds no string list.
            for (key in bundle.keySet()) {
                if (key == "media_id_list") {
                    val mediaIdList: ArrayList<String> = bundle.getStringArrayList("media_id_list")!!
                    dataBuilder.putStringArray("media_id_list", mediaIdList.toTypedArray())
                }
            }

            return OneTimeWorkRequest.Builder(BulkDeleteMediaServiceWorker::class.java)
                .setInputData(dataBuilder.build())
                .build()
        }
    }

    override fun doWork(): Result {
        try {
            // A missing array makes the cast throw, which the outer catch logs before returning
            // failure with a message.
            val mediaIdList = (inputData.getStringArray("media_id_list") as Array<String>).toCollection(ArrayList())
            when {
                mediaIdList.isNotEmpty() -> {
                    // Waits for every delete; status 13 is broadcast only when no delete fails.
                    try {
                        // flatMap lets the deletes run side by side, ignoreElements drops their
                        // responses, and blockingAwait rethrows the first error.
                        Observable.fromIterable(mediaIdList)
                            .flatMap { mediaID: String -> V2ObservableService(context).deleteMedia(mediaID) }
                            .ignoreElements()
                            .blockingAwait()
                    } catch (e: Exception) {
                        AppLogger.logError(e, "Error when bulk delete")
                        return Result.failure()
                    }
                    sendStatusMessage(MessageStatus.BULK_MEDIA_DELETE_COMPLETED)

                    return Result.success()
                }
                else -> return Result.failure()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

        val output = workDataOf("message" to "Class: BulkDeleteMediaServiceWorker," + " Message: Error while updating media labels")
        return Result.failure(output)
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this app process registered for
     * status-message get it.
     */
    private fun sendStatusMessage(status: Int) {
        val intent = Intent("status-message")
        intent.putExtra("status_code", status)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
