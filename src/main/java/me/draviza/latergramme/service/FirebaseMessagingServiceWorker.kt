/*
 * Subscribes or unsubscribes the device from a Firebase Cloud Messaging topic as background work.
 * A caller turns a Bundle into a one-time request with buildWorkRequest, and WorkManager later
 * runs doWork on the copied input. The outcome of the Firebase call is only logged, from its
 * completion listener.
 */
package me.draviza.latergramme.service

import android.content.Context
import android.os.Bundle
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.ralbelia.android.core.errors.ExceptionHelper
import logging.AppLogger

class FirebaseMessagingServiceWorker(context: Context, params: WorkerParameters) :
  Worker(context, params) {

  companion object {
    /**
     * Copies only the topic string and the add flag out of the Bundle. Any other keys are dropped,
     * so the worker never sees them.
     */
    fun buildWorkRequest(dataBundle: Bundle): OneTimeWorkRequest {

      val keys = dataBundle.keySet()
      val dataBuilder = Data.Builder()
      keys.forEach {
        when (it) {
          "subscription_topic" -> {
            val topicName = dataBundle.getString("subscription_topic")
            dataBuilder.putString("subscription_topic", topicName)
          }
          "add_subscription" -> {
            val sendSubscription = dataBundle.getBoolean("add_subscription")
            dataBuilder.putBoolean("add_subscription", sendSubscription)
          }
        }
      }
      return OneTimeWorkRequestBuilder<FirebaseMessagingServiceWorker>()
        .setInputData(dataBuilder.build())
        .build()
    }
  }

  override fun doWork(): Result {
    return try {

      // A missing add flag reads as false, so a request built from a Bundle without it
      // unsubscribes from the topic.
      if (inputData.getBoolean("add_subscription", false)) {
        val subscriptionTopic: String? = inputData.getString("subscription_topic")
        // With no topic in the input nothing is sent, yet the work still ends in success.
        if (subscriptionTopic != null) {
          FirebaseMessaging.getInstance().subscribeToTopic(subscriptionTopic)
            .addOnCompleteListener { task -> logSubscribeFailure(task) }
        }
      } else {
        val subscriptionTopic: String? = inputData.getString("subscription_topic")
        if (subscriptionTopic != null) {
          FirebaseMessaging.getInstance().unsubscribeFromTopic(subscriptionTopic)
            .addOnCompleteListener { task -> logUnsubscribeFailure(task) }
        }
      }
      // Success means the Firebase request was issued. Its result arrives later in the listener
      // and does not change this Result.
      Result.success()
    } catch (e: Exception) {
      AppLogger.logError(e)
      // Only exceptions thrown while issuing the request reach here. They are logged and returned
      // as failure data under the key message.
      Result.failure(
        workDataOf(
          "message" to
            "Class: FirebaseMessagingServiceWorker, Message: Error while adding subscriptions"
        )
      )
    }
  }

  private fun logSubscribeFailure(task: Task<Void>) {
    if (!task.isSuccessful) {
      ExceptionHelper.log(Throwable("Topic un-subscription failed"))
    }
  }

  private fun logUnsubscribeFailure(task: Task<Void>) {
    if (!task.isSuccessful) {
      ExceptionHelper.log(Throwable("Topic un-subscription failed"))
    }
  }
}
