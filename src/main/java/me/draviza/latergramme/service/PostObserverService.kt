/*
 * Watches a single post on the server until its publishable reports that its update is done, then
 * announces that with a local broadcast. onHandleWork reads the post id and claims it in a shared
 * companion set, so the same id is not watched twice at once. It then subscribes to a retried
 * stream of post responses, and each completed response is wrapped into a Bundle and sent as a
 * post-status-changed intent.
 */
package me.draviza.latergramme.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.JobIntentService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralbelia.android.core.network.legacy.network.responsemodels.PostItemResponse
import com.ralbelia.android.core.network.legacy.network.services.V2ObservableService
import com.ralbelia.android.core.presentables.Publishable
import io.reactivex.observers.DisposableObserver
import java.util.Collections
import bundles.BundlePublishableParser
import app.rx.RetryWithBackoff

class PostObserverService : JobIntentService() {

  companion object {
    // Thread-safe registry to prevent observing the same post ID twice
    private val pendingPostIds = Collections.synchronizedSet(mutableSetOf<Int>())

    /**
     * Returns false when the id is already in the set. The caller then skips that id until
     * unregisterPostId removes it.
     */
    private fun registerPostId(postId: Int): Boolean {
      return pendingPostIds.add(postId)
    }

    fun unregisterPostId(postId: Int) {
      pendingPostIds.remove(postId)
    }
  }

  /**
   * The publishable is written into the same extras Bundle that carries the post-processed status.
   * Those extras go onto an intent delivered only inside this process.
   */
  private fun broadcastPostProcessed(publishable: Publishable) {
    val extras = Bundle()
    extras.putString("status_code", "post-processed")
    val bud = BundlePublishableParser(extras)
    bud.putPublishable(publishable)
    val intent = Intent("post-status-changed").apply { putExtras(extras) }
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
  }

  private fun isPostUpdateCompleted(postItem: PostItemResponse): Boolean {
    // A response without a publishable counts as not completed.
    return postItem.publishable?.isUpdateCompleted() ?: false
  }

  override fun onHandleWork(intent: Intent) {
    val postId = intent.getIntExtra("post_id", -1)

    // -1 is the default when the intent has no post_id extra, so such intents are ignored.
    if (postId == -1 || !registerPostId(postId)) return

    // Errors are retried with RetryWithBackoff before they reach the observer, and responses that
    // are not completed are filtered out.
    V2ObservableService(this)
      .getPostObservable(postId)
      .retryWhen(RetryWithBackoff())
      .filter { isPostUpdateCompleted(it) }
      .subscribeWith(
        object : DisposableObserver<PostItemResponse>() {
          override fun onNext(t: PostItemResponse) {
            t.publishable?.takeIf { it.isUpdateCompleted() }?.let { publishable ->
              broadcastPostProcessed(publishable)
            }
          }

          override fun onComplete() {
            /* no-op */
          }

          override fun onError(e: Throwable) {
            /* no-op */
          }
        }
      )
  }

  /**
   * Always uses job id 1007, so every call queues its intent under that one id and returns it to
   * the caller.
   */
  fun enqueue(context: Context, work: Intent): Int {
    val jobId = 1007
    enqueueWork(context.applicationContext, PostObserverService::class.java, jobId, work)
    return jobId
  }
}
