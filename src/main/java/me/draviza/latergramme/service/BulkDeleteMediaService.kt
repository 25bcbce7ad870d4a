/*
 * Deletes a batch of media by id in background work. onHandleWork reads ids from the
 * "media_id_list" extra and chains them through m_2's a and b, mapping each id to a deleteMedia
 * call. A callback object handles the results: it logs an error, or it broadcasts status 13 under
 * "status_code" on a "status-message" intent. enqueueBulkDelete queues work under a fixed job id.
 */
package me.draviza.latergramme.service

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import i.a.m_2
import i.a.x.g_2
import i.a.z.a

import me.draviza.latergramme.network.responsemodels.MediaItemResponse
import me.draviza.latergramme.network.services.V2ObservableService

class BulkDeleteMediaService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        val mediaIdList = intent.getStringArrayListExtra("media_id_list")
        // An empty list means no delete calls are made and no status is broadcast.
        if (mediaIdList.isEmpty()) return

        // A new V2ObservableService is built for each id.
        m_2.a(mediaIdList)
                .b(g_2<String, m_2<MediaItemResponse>> { id -> V2ObservableService(this).deleteMedia(id) })
                .a(object : a<MediaItemResponse>() {
                    override fun a(throwable: Throwable) {
                        n.a.a.a(throwable, "Error when bulk delete")
                    }

                    // All deletions finished
                    override fun a() {
                        broadcastStatus(13)
                    }

                    override fun onNext(mediaItemResponse: MediaItemResponse) {

                    }
                })

    }

    private fun broadcastStatus(code: Int) {
        val masterMessage = Intent("status-message")
        masterMessage.putExtra("status_code", code)
        d.p.a.a.a(this).a(masterMessage)
    }

    fun enqueueBulkDelete(context: Context, work: Intent): Int {
        // The application context is passed, and every bulk delete shares job id 1001, which is
        // returned to the caller.
        JobIntentService.enqueueWork(context.applicationContext, BulkDeleteMediaService::class.java, 1001, work)
        return 1001
    }

}
