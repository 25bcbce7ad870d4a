/*
 * Download tracker sized to a Publishable's resource items, or zero when there is none, that frees
 * DownloadManager after the last file or on error.
 */
package app.publishing.progress

import com.ralbelia.android.core.presentables.Publishable
import com.liulishuo.filedownloader.BaseDownloadTask
import publish.DownloadManager

abstract class PublishableTracker(private val publishable: Publishable?) :
    FileCountTracker(publishable?.resourceItemsSize ?: 0) {

    override fun completed(t: BaseDownloadTask) {
        // Counting happens first, so on the final file onLastTask has already released the manager
        // before onTaskStart runs; only carousels, stories and reels get onTaskStart.
        super.completed(t)
        this.publishable?.let {
            if (it.isCarousel() || it.isInstagramStory() || it.isReel()) {
                this.onTaskStart(t)
            }
        }
    }

    override fun onLastTask(lastTask: BaseDownloadTask) {
        DownloadManager.release()
    }

    override fun error(task: BaseDownloadTask, e: Throwable) {
        DownloadManager.release()
    }
}
