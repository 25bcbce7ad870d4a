package app.publishing.progress

import download.DownloadTask
import download.DownloadTaskListener

/**
 * Counts finished tasks against a total fixed at construction. The total is never adjusted, so
 * removed or retried tasks do not change it.
 */
abstract class FileCountTracker(private val totalCount: Int) : DownloadTaskListener() {
    private var completedCount = 0

    override fun onTaskFinished(t: DownloadTask) {
        completedCount++
        this.onTaskProgress(t, completedCount, totalCount)
        // ">=" means onLastTask fires on every finish once the total is reached. With a total of
        // 0, it fires on the first finish.
        if (completedCount >= totalCount) {
            this.onLastTask(t)
        }
    }

    override fun onTaskResumed(t: DownloadTask, current: Int, total: Int) {


    }

    override fun onProgress(downloadTask: DownloadTask, current: Int, total: Int) {
        // For example, current 3 and total 4 give 75. A total of zero or less reports 0 rather
        // than dividing.
        val percentage = if (total > 0) ((current.toDouble() / total) * 100).toInt() else 0
        this.onPercentChanged(percentage)
    }

    override fun onTaskRetrying(t: DownloadTask, current: Int, total: Int) {
    }

    override fun onTaskCleared(task: DownloadTask) {
    }

    override fun onTaskRemoved(task: DownloadTask) {
        super.onTaskRemoved(task)
        // Reports one past the completed count, which is the position of the file now in progress.
        this.onTaskCountChanged(completedCount + 1, totalCount)
    }

    protected abstract fun onLastTask(lastTask: DownloadTask)
    protected abstract fun onTaskProgress(t: DownloadTask, completed: Int, total: Int)
    protected abstract fun onPercentChanged(percent: Int)
    protected abstract fun onTaskCountChanged(currentFileNum: Int, total: Int)
    protected abstract fun onTaskStart(t: DownloadTask)
}
