/*
 * Turns FileDownloader callbacks for a batch of downloads into file-count progress: the number of
 * the file now starting, the completed count, the current file's percent, and a final signal.
 * Subclasses supply the reactions.
 */
package app.publishing.progress

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

abstract class FileCountTracker(private val totalCount: Int) : FileDownloadListener() {
    private var completedCount = 0

    override fun completed(t: BaseDownloadTask) {
        completedCount++
        this.onTaskProgress(t, completedCount, totalCount)
        // With totalCount 3 the third completion triggers this. With totalCount 0 the first one
        // does. Nothing resets completedCount, so each later completion triggers it again.
        if (completedCount >= totalCount) {
            this.onLastTask(t)
        }
    }

    override fun pending(t: BaseDownloadTask, current: Int, total: Int) {


    }

    override fun progress(downloadTask: BaseDownloadTask, current: Int, total: Int) {
        // For example, 512 of 2048 bytes gives 25; a total of zero or less reports 0 instead of
        // dividing.
        val percentage = if (total > 0) ((current.toDouble() / total) * 100).toInt() else 0
        this.onPercentChanged(percentage)
    }

    override fun paused(t: BaseDownloadTask, current: Int, total: Int) {
    }

    override fun warn(task: BaseDownloadTask) {
    }

    override fun started(task: BaseDownloadTask) {
        super.started(task)
        // Reports the ordinal of the file now starting, e.g. 1 of 3 before any has completed.
        this.onTaskCountChanged(completedCount + 1, totalCount)
    }

    protected abstract fun onLastTask(lastTask: BaseDownloadTask)
    protected abstract fun onTaskProgress(t: BaseDownloadTask, completed: Int, total: Int)
    protected abstract fun onPercentChanged(percent: Int)
    protected abstract fun onTaskCountChanged(currentFileNum: Int, total: Int)
    protected abstract fun onTaskStart(t: BaseDownloadTask)
}
