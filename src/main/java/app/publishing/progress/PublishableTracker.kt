package app.publishing.progress

import com.ralbelia.android.core.presentables.Publishable
import download.DownloadTask
import publish.DownloadManager

abstract class PublishableTracker(private val publishable: Publishable?) :
    FileCountTracker(publishable?.resourceItemsSize ?: 0) {

    override fun onTaskFinished(t: DownloadTask) {
        // The count is updated first, so onTaskStart here follows onTaskProgress and possibly
        // onLastTask.
        super.onTaskFinished(t)
        this.publishable?.let {
            if (it.isCarousel || it.isInstagramStory || it.isReel) {
                this.onTaskStart(t)
            }
        }
    }

    override fun onLastTask(lastTask: DownloadTask) {
        DownloadManager.release()
    }

    override fun onTaskError(task: DownloadTask, e: Throwable) {
        DownloadManager.release()
    }
}
