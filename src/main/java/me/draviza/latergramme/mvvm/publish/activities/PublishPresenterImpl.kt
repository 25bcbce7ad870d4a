/*
 * Downloads each media item of a post one after another, reports progress to the attached view,
 * then shares the last downloaded file and marks the post as posted. downloadAndSharePost builds
 * one task per resource item that has a URL. It hands the tasks to a sequential queue whose
 * listener is a PublishableTracker subclass, then starts it. The tracker's callbacks drive the
 * progress dialog, insert each item as its task starts, and on the final task request markAsPosted
 * through the request manager. The view sits in a nullable field set by onViewAttached and cleared
 * in onDestroy, so view updates are skipped once it is null.
 */
package me.draviza.latergramme.mvvm.publish.activities

import android.content.Context
import app.publishing.progress.PublishableTracker
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.network.legacy.network.responsemodels.PostItemResponse
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.presentables.ResourceItem
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.BaseDownloadTask
import io.reactivex.observers.DisposableObserver
import app.utils.StackTraceUtils
import publish.DownloadManager
import io.reactivex.Observable
import java.io.File

class PublishPresenterImpl constructor(
    private val requestManager: PublishRequestManager?,
    private val appContext: Context
) : PublishPresenter {
    var view: PublishView? = null

    override fun onViewAttached(view: PublishView) {
        this.view = view
    }

    override fun downloadAndSharePost(toDirectory: String?, post: Publishable) {
        val resourceItemsSize = post.resourceItemsSize
        // Posts with no resource items return before any progress dialog is shown.
        if (!hasResourceItems(resourceItemsSize)) return

        view?.initProgressDialogForDownload()

        // The queue set is created before the tasks so its listener, bound to this post, receives
        // every task event once started.
        val downloadRequestBuilder = createDownloadTask(post)
        val downloadTasks = ArrayList<BaseDownloadTask>()

        // Resource items are queued from the last one to the first one
        var index = resourceItemsSize - 1
        while (index >= 0) {
            // index-- reads the current slot and then steps down, so with three items the indices
            // visited are 2, 1, 0.
            val resourceItem = post.resourceItems[index--]
            val downloadTask = buildDownloadRequest(toDirectory, resourceItem)
            // Items whose downloadUrl is null are skipped, so the task list can be shorter than
            // resourceItemsSize.
            downloadTask?.let { downloadTasks.add(it) }
        }

        // If no item had a URL, no tracker callback will ever fire, so the dialog opened above has
        // to be closed here.
        if (downloadTasks.isEmpty()) {
            view?.dismissProgressDialogForDownload()
            return
        }

        if (post.isCarousel()) {
            view?.insertEndMarker()
        }

        // Asks for up to 100 progress callbacks per task and 3 automatic retries, and forces a
        // re-download even if a file already exists at the target path.
        downloadRequestBuilder.setCallbackProgressTimes(100)
        downloadRequestBuilder.setAutoRetryTimes(3)
        downloadRequestBuilder.setForceReDownload(true)
        // Tasks run one after another in list order; start is called only after the queue is fully
        // configured.
        downloadRequestBuilder.downloadSequentially(downloadTasks)
        downloadRequestBuilder.start()
    }

    /**
     * Builds the download queue whose tracker forwards task events to the view and finishes the
     * share flow on the last task.
     */
    private fun createDownloadTask(post: Publishable): FileDownloadQueueSet {
        val publishableTracker = object : PublishableTracker(post) {
            override fun onTaskStart(downloadTask: BaseDownloadTask) {
                // The tag set in buildDownloadRequest is the ResourceItem, which is why this cast
                // holds.
                val mediaFile = File(downloadTask.path)
                view?.insertPostMediaItem(downloadTask.tag as ResourceItem, mediaFile)
            }

            override fun onTaskProgress(task: BaseDownloadTask, progress: Int, max: Int) {}

            // The failure is reported to the view, logged with its stack trace and the dialog
            // closed before the tracker's own error handling runs.
            override fun error(task: BaseDownloadTask, e: Throwable) {
                notifyRequestFailed(e)
                ExceptionHelper.log(e, StackTraceUtils.toStackTraceString(e.stackTrace, false))
                view?.dismissProgressDialogForDownload()
                super.error(task, e)
            }

            override fun onTaskCountChanged(count: Int, sum: Int) {
                view?.updateProgressDialogMessage(count, sum)
            }

            override fun onPercentChanged(percent: Int) {
                view?.updateProgressDialogProgress(percent)
            }

            // Because items are queued last to first, the final task holds the post's first
            // resource item, and its path is what gets shared.
            override fun onLastTask(task: BaseDownloadTask) {
                fetchPostItem(post.identifier)
                view?.sharePost(task.path, post)
                view?.dismissProgressDialogForDownload()
                super.onLastTask(task)
            }
        }

        return FileDownloadQueueSet(publishableTracker)
    }

    /**
     * Returns null when the item has no download URL; otherwise a task tagged with the item, saved
     * at the item's filePath under toDirectory, sending the URL itself as the Referer header.
     */
    private fun buildDownloadRequest(toDirectory: String?, resourceItem: ResourceItem): BaseDownloadTask? {
        val downloadUrl = resourceItem.downloadUrl() ?: return null

        return FileDownloader.getImpl()
            .create(downloadUrl)
            .addHeader("Referer", downloadUrl)
            .setPath(resourceItem.filePath(appContext, toDirectory))
            .setTag(resourceItem)
    }

    /**
     * Cancellation goes through DownloadManager.cancelAll, not through a handle kept by this
     * presenter.
     */
    override fun cancelDownloads() {
        DownloadManager.cancelAll()
    }

    override fun onViewDetached() {}

    /**
     * The dialog is closed before the view reference is dropped, since every later view call is
     * skipped; downloads are cancelled afterwards.
     */
    override fun onDestroy() {
        view?.dismissProgressDialogForDownload()
        view = null
        cancelDownloads()
    }

    private fun notifyRequestFailed(throwable: Throwable) {
        view?.onRequestFailed(throwable)
    }

    private fun hasResourceItems(resourceItemsSize: Int): Boolean {
        return resourceItemsSize > 0
    }

    /**
     * Does nothing when requestManager is null or returns no Observable; results are handled by
     * PostItemObserver.
     */
    private fun fetchPostItem(identifier: Int) {
        val request: Observable<PostItemResponse>? = requestManager?.markAsPosted(identifier)
        request?.subscribe(PostItemObserver())
    }

    /**
     * Inner class so it can reach the presenter's view: a response carrying a publishable is
     * broadcast, and an error is passed to onRequestFailed.
     */
    private inner class PostItemObserver : DisposableObserver<PostItemResponse>() {
        override fun onNext(response: PostItemResponse) {
            handlePostItemResponse(response)
        }

        override fun onError(throwable: Throwable) {
            notifyRequestFailed(throwable)
        }

        override fun onComplete() {}
    }

    /**
     * Responses without a publishable are ignored.
     */
    private fun handlePostItemResponse(response: PostItemResponse) {
        response.publishable?.let {
            view?.broadcastMarkAsPosted(it)
        }
    }
}
