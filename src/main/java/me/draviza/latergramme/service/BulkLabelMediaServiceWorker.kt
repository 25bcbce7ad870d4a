/*
 * Applies label sets to many media items in the background through WorkManager. The input Bundle
 * is not put into WorkManager Data; createRequest keeps it in memory, and doWork fetches it by its
 * own request id. For each item it sends an update with the item's label ids and broadcasts every
 * returned media locally as a label update, then, after all succeed, it broadcasts a completed
 * status. A failed update, a missing bundle or any exception makes the work fail.
 */
package me.draviza.latergramme.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.ralbelia.android.core.constants.MessageStatus
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.network.legacy.network.requestmodels.MediaParam
import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse
import com.ralbelia.android.core.network.legacy.network.services.V2ObservableService
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import logging.AppLogger
import me.draviza.latergramme.mvvm.labels.MediaLabels
import bundles.BundleMediaParser
import bundles.MediaLabelsParser

class BulkLabelMediaServiceWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    /**
     * Copied from the bundle so the flatMap lambda can build each request with it.
     */
    private var groupId: Int = 0

    override fun doWork(): Result {
        try {
            val bundle: Bundle? = getBundle()
            // getInt gives 0 when group_id is absent, so gId is null only when the bundle is null.
            val gId: Int? = bundle?.getInt("group_id")

            when {
                bundle != null && gId != null -> {
                    groupId = gId
                    // Set from onError inside blockingSubscribe, which returns only after the
                    // stream ends, so its value is final when read below.
                    var failed = false
                    Observable.fromIterable(MediaLabelsParser(bundle).readMediaLabels())
                        .flatMap { mediaLabel: MediaLabels ->
                            val mediaItemParam = MediaParam(groupId)
                            // If the new MediaParam has no item, one is made with the same group
                            // id before the label ids are set.
                            if (mediaItemParam.media_item == null) {
                                mediaItemParam.media_item = MediaParam.Item(groupId)
                            }
                            mediaItemParam.media_item.label_ids = mediaLabel.labelIds

                            // flatMap merges the updates, so responses and label broadcasts can
                            // arrive in any order.
                            V2ObservableService(context).updateMediaItem(mediaLabel.mediaItemId, mediaItemParam)
                        }
                        .blockingSubscribe(object : DisposableObserver<MediaItemResponse>() {
                            // Status 14 is sent only when every update succeeds. An error logs
                            // and fails the work.
                            override fun onComplete() {
                                sendCompletedStatus()
                            }

                            override fun onError(e: Throwable) {
                                failed = true
                                ExceptionHelper.log(
                                    e,
                                    "Class: BulkLabelMediaService," + " Message: Error while updating media labels"
                                )
                            }

                            override fun onNext(t: MediaItemResponse) {
                                // Responses without media send no broadcast.
                                t.media?.let { sendLabelUpdate(it) }
                            }
                        })

                    return if (failed) {
                        Result.failure(workDataOf("message" to "Class: BulkLabelMediaService," + " Message: Error while updating media labels"))
                    } else {
                        Result.success()
                    }

                }
                else -> return Result.failure()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

        val output = workDataOf("message" to "Class: BulkLabelMediaService," + " Message: Error while updating media labels")
        return Result.failure(output)
    }

    private fun sendCompletedStatus() {
        val intent = Intent("status-message")
        intent.putExtra("status_code", MessageStatus.BULK_MEDIA_UPDATED)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * The media is written into a new Bundle by BundleMediaParser and sent as the extras of a
     * media-label-updated local broadcast.
     */
    private fun sendLabelUpdate(media: Media) {
        val updateLabelIntent = Intent("media-label-updated")
        val mediaUpdateBundle = Bundle()
        BundleMediaParser(mediaUpdateBundle).putMedia(media)
        updateLabelIntent.putExtras(mediaUpdateBundle)
        LocalBroadcastManager.getInstance(context).sendBroadcast(updateLabelIntent)
    }

    companion object {
        /**
         * Shared by all instances and held only in memory. Each createRequest also keeps its
         * bundle under the request id, which the worker reads first. After a process restart it is
         * null, and the worker returns failure.
         */
        private var mBundle: Bundle? = null
        /**
         * Bundles keyed by WorkRequest id; each entry is removed when its worker reads it.
         */
        private val requestBundles = ConcurrentHashMap<UUID, Bundle>()
        fun setBundle(bundle: Bundle?) {
            mBundle = bundle
        }

        fun createRequest(bundle: Bundle): OneTimeWorkRequest {
            setBundle(bundle)
            val request = OneTimeWorkRequest.Builder(BulkLabelMediaServiceWorker::class.java)
                .build()
            requestBundles[request.id] = bundle
            return request
        }
    }

    fun getBundle(): Bundle? {
        // If the map has no entry for this id, the bundle from the latest setBundle or
        // createRequest call is used instead, which may belong to another request.
        return requestBundles.remove(id) ?: mBundle
    }

}
