/*
 * Background job that marks a post as posted through the V2 API and, when that succeeds, sends a
 * post-link analytics event. doWork reads the post id from the input data, and a missing or
 * non-positive id fails at once without any network call. The call runs synchronously on the
 * worker's thread. Any exception, including an unsuccessful HTTP status, is logged and becomes a
 * failure whose output holds a localized error message under "message".
 */
package me.draviza.latergramme.mvvm.sharetiktokpost

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.analytics.AnalyticsEventFactory
import com.ralbelia.android.core.network.legacy.network.responsemodels.PostItemResponse
import com.ralbelia.android.core.network.legacy.network.services.V2ApiService
import com.segment.analytics.Analytics
import logging.AppLogger
import me.draviza.latergramme.R
import retrofit2.Call

class MarkTiktokPostAsPostedWorker(
        context: Context,
        params: WorkerParameters
) : Worker(context, params) {

    /**
     * When these keys are missing from the input data, the profile and user ids default to 0 and
     * the url to an empty string. email stays nullable.
     */
    private fun reportToAnalytics(postIdentifier: Int, inputData: Data) {
        Analytics.with(applicationContext).run {
            AnalyticsEventFactory(this).trackPostLink(
                    postId = postIdentifier,
                    profile = inputData.getInt("profile_id", 0),
                    url = inputData.getString("url").orEmpty(),
                    userId = inputData.getInt("user_id", 0),
                    email = inputData.getString("email")
            )
        }.send()
    }

    private fun buildMarkAsPostedCall(postIdentifier: Int): Call<PostItemResponse> {
        return V2ApiService(applicationContext).markAsPosted(postIdentifier)
    }

    override fun doWork(): Result {
        val inputData = inputData
        // A missing key yields 0, which the positive check below rejects.
        val postIdentifier = inputData.getInt("post_identifier", 0)
        return if (postIdentifier > 0) {
            try {
                val response = buildMarkAsPostedCall(postIdentifier).execute()
                // check throws IllegalStateException for a non-2xx status such as 404, so the
                // catch below handles HTTP errors the same way as network failures.
                check(response.isSuccessful) { "Mark as posted failed with code ${response.code()}" }
                // Analytics is reported only after the mark-as-posted call returns a successful
                // response.
                reportToAnalytics(postIdentifier, inputData)
                Result.success()
            } catch (e: Exception) {
                AppLogger.logError(e)
                val errorMessage = applicationContext.getString(R.string.tiktok_upload_generic_error)
                val outputData = workDataOf("message" to errorMessage)
                Result.failure(outputData)
            }
        } else {
            Result.failure()
        }
    }
}
