/*
 * Download tracker that frees DownloadManager after the last file or on any error, optionally
 * calling onTaskStart for each completed file.
 */
package app.publishing.progress

import com.liulishuo.filedownloader.BaseDownloadTask
import publish.DownloadManager

abstract class FileCountTrackerWithStorage(private val storeFile: Boolean = false, numOfFile: Int = 1) :
    FileCountTracker(numOfFile) {


    override fun completed(t: BaseDownloadTask) {
        if (this.storeFile) {
            // Runs before super.completed, so before the count rises and before onLastTask
            // releases the manager.
            this.onTaskStart(t)
        }
        super.completed(t)
    }

    override fun onLastTask(lastTask: BaseDownloadTask) {
        DownloadManager.release()
    }

    override fun error(task: BaseDownloadTask, e: Throwable) {
        DownloadManager.release()
    }
}
