/*
 * Reschedules a set of posts in the background and reports progress to the caller through a
 * ResultReceiver taken from the input Bundle. createRequest keeps the Bundle in memory under the
 * request id. doWork parses the posts from it and logs an analytics event with the post count.
 * Then, for each post, it fetches the post, copies its auto-publish setting and sends an edit with
 * its new scheduled time. Result codes go out in order: 0 before any edit, 1 per edited post, then
 * 2 on completion or 3 on the first error.
 */
package me.draviza.latergramme.service

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.analytics.AnalyticsEventFactory
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.network.legacy.network.requestmodels.PostParam
import com.ralbelia.android.core.network.legacy.network.responsemodels.PostItemResponse
import com.ralbelia.android.core.network.legacy.network.services.V2ObservableService
import com.ralbelia.android.core.presentables.Publishable
import com.segment.analytics.Analytics
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import logging.AppLogger
import org.parceler.Parcels
import parsers.PostIdsParser
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class EditPreviewPostServiceWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    /**
     * Both are set from the bundle at the start of doWork and read by the observer callbacks. With
     * no receiver, sendResult drops every result.
     */
    private var mediaReceiver: ResultReceiver? = null
    private var socialProfile: SocialProfile? = null


    override fun doWork(): Result {

        try {
            val bundle = getBundle()
            mediaReceiver = bundle?.getParcelable<ResultReceiver>("media_receiver")
            socialProfile = bundle?.getParcelable<SocialProfile>("social_profile")

            // Code 0 is sent even when parsing yields null and the work then fails.
            val publishables = PostIdsParser(bundle).parse()
            sendResult(0, Bundle.EMPTY)

            when {
                publishables != null -> {
                    val analytics = Analytics.with(applicationContext)
                    val analyticsEventFactory = AnalyticsEventFactory(analytics)
                    // socialProfile!! throws when the bundle lacks a profile, and the outer catch
                    // then logs and returns failure.
                    analyticsEventFactory.trackRescheduleCount(
                        socialProfile!!.nickname,
                        publishables.size,
                        0
                    ).send()

                    // The edits run on the provided scheduler. The worker waits for them to finish
                    // and returns failure if any edit fails.
                    var failed = false
                    Observable.fromIterable(publishables).
                    subscribeOn(Schedulers.io())
                        .flatMap { post: Publishable ->
                            val response = (V2ObservableService(context).getPostObservable(post.identifier).blockingFirst()
                                    as PostItemResponse)
                            val postParam: PostParam = PostParam(socialProfile!!.id)
                            val scheduledTime = post.scheduledTime
                            postParam.setScheduledTime(scheduledTime)
                            // If the fetched post has no publishable, auto-publish is left unset
                            // in the request.
                            if (response.publishable != null)
                                postParam.setAutoPublish(response.publishable.isAutoPublish)
                            V2ObservableService(context).editPostObservable(post.identifier, postParam)
                        }
                        .blockingSubscribe(object : DisposableObserver<PostItemResponse>(){
                            // Only the first error arrives here; later edits are not reported and
                            // completion code 2 is not sent.
                            override fun onError(e: Throwable) {
                                failed = true
                                val bundle = Bundle()
                                bundle.putString("message", e.message)
                                sendResult(3, bundle)
                            }

                            // Reached only when every edit succeeded; the profile is sent back
                            // with code 2.
                            override fun onComplete() {
                                val bundle = Bundle()
                                bundle.putParcelable("social_profile" , socialProfile)
                                sendResult(2, bundle)
                            }

                            override fun onNext(postItemResponse: PostItemResponse) {
                                if(postItemResponse.publishable != null){
                                    val t = postItemResponse.publishable
                                    val bundle = Bundle()
                                    // Parceler wraps the post so it can go into the Bundle.
                                    bundle.putParcelable("post" , Parcels.wrap(t))
                                    sendResult(1, bundle)
                                }
                            }
                        })
                    return if (failed) Result.failure() else Result.success()
                }
                else -> return Result.failure()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        } finally {
            // Runs on every exit, including the returns above, so each request's map entry is
            // dropped once the work ends.
            bundles.remove(id)
        }

        val output = workDataOf("message" to "Class: EditPreviewPostServiceWorker," + " Message: Error while updating media labels")
        return Result.failure(output)
    }

    private fun sendResult(resultCode: Int, bundle: Bundle) {
        if (mediaReceiver != null)
            mediaReceiver!!.send(resultCode, bundle)
    }

    companion object {
        /**
         * Each createRequest keeps its bundle by request id; the bundle is lost when the process
         * restarts.
         */
        private var mBundle: Bundle? = null
        private val bundles = ConcurrentHashMap<UUID, Bundle>()
        fun setBundle(bundle: Bundle?) {
            mBundle = bundle
        }

        fun createRequest(bundle: Bundle): OneTimeWorkRequest {
            setBundle(bundle)
            val request = OneTimeWorkRequest.Builder(EditPreviewPostServiceWorker::class.java)
                .build()
            bundles[request.id] = bundle
            return request
        }
    }

    fun getBundle(): Bundle? {
        // Reads without removing, because the finally block in doWork removes the entry. If it is
        // absent, the bundle from the latest setBundle or createRequest call is used.
        return bundles[id] ?: mBundle
    }
}
