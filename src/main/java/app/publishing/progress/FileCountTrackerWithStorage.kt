package app.publishing.progress

import download.DownloadTask
import publish.DownloadManager

abstract class FileCountTrackerWithStorage(private val storeFile: Boolean = false, numOfFile: Int = 1) :
    FileCountTracker(numOfFile) {


    override fun onTaskFinished(t: DownloadTask) {
        // When storing, onTaskStart runs before the count is bumped. So it precedes onTaskProgress
        // and onLastTask for the same task.
        if (this.storeFile) {
            this.onTaskStart(t)
        }
        super.onTaskFinished(t)
    }

    /**
     * Releases the DownloadManager on both the last task and the first error.
     */
    override fun onLastTask(lastTask: DownloadTask) {
        DownloadManager.release()
    }

    override fun onTaskError(task: DownloadTask, e: Throwable) {
        DownloadManager.release()
    }
}
