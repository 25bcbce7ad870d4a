/*
 * Turns a story publishable into a set of file downloads that run one after another, and reports
 * their progress as LiveData. startDownloads builds one task for each resource item that has a
 * download url and wraps them in a queue set. A PublishableTracker listens to that set and maps
 * its callbacks to upload states: Visible at start, Progress and Fraction while running, Failure
 * on error and Idle at the end. Event-wrapped fields carry one-shot signals such as the caption,
 * the finished publishable, and retry and tutorial requests.
 */
package me.draviza.latergramme.mvvm.story.activities

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.BaseDownloadTask
import org.parceler.Parcels
import app.publishing.PublishFiles
import com.ralbelia.android.core.services.MarkPostService
import com.kbeanie.multipicker.api.entity.ChosenFile
import media.MediaSource
import media.PreviewSource
import media.ThumbnailSource
import app.publishing.progress.PublishableTracker
import app.ui.state.UiState
import app.utils.Event
import app.utils.StackTraceUtils
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.presentables.ResourceItem
import publish.DownloadManager
import java.io.File

/** This class manages downloading of the source media required for
 * a story. It maps a story publishable to a list of requests
 * and downloads them using [FileDownloader]
 */
class PublishStoryViewModel(
    savedStateHandle: SavedStateHandle,
    private val requestManager: MarkPostService,
    private val application: Application
) :
    ViewModel() {
    /**
     * Restored from the "post" saved-state key at construction and never set again; null when that
     * key is absent.
     */
    private val publishableState: LiveData<Publishable> =
        MutableLiveData<Publishable>().apply { value = Parcels.unwrap(savedStateHandle.get<Parcelable>("post")) as Publishable? }
    private var _uploadState = MutableLiveData<UiState>()
    private var _loadingState = MutableLiveData<Event<Boolean>>()
    private var _filesState = MutableLiveData<PublishFiles>()
    private var _educateState = MutableLiveData<Event<Boolean>>()
    private var _pendingState = MutableLiveData<Event<Boolean>>()
    private var _captionState = MutableLiveData<Event<String>>()
    private val _publishableResult = MutableLiveData<Event<Publishable>>()

    /**
     * A single tracker is built around the given post and listens to every task in the set, so the
     * last-task callback can mark that post as posted.
     */
    private fun buildDownloadTask(post: Publishable): FileDownloadQueueSet {
        return FileDownloadQueueSet(object : PublishableTracker(post) {
            override fun error(task: BaseDownloadTask, e: Throwable) {
                // The error is logged with its stack trace and surfaced as a Failure state before
                // the tracker's own error handling runs.
                ExceptionHelper.log(e, StackTraceUtils.toStackTraceString(e.stackTrace, false))
                _uploadState.setValue(UiState.Failure(e))
                super.error(task, e)
            }

            override fun onLastTask(task: BaseDownloadTask) {
                post?.let {
                    // After the last task, the post is marked as posted and the
                    // caption and post go out as one-shot events. Only then does the upload state
                    // return to Idle.
                    requestManager.markAsPosted(post.identifier)
                    this@PublishStoryViewModel._captionState.value = Event(post.getCaption())
                    _publishableResult.value = Event(it)
                }
                _uploadState.setValue(UiState.Idle)
                super.onLastTask(task)
            }

            override fun onTaskProgress(task: BaseDownloadTask, progress: Int, total: Int) {
            }

            override fun onPercentChanged(percent: Int) {
                _uploadState.setValue(UiState.Progress(percent))
            }

            override fun onTaskStart(task: BaseDownloadTask) {
                val file = File(task.targetFilePath)
                // The tag is the ResourceItem set in buildDownloadRequest; the cast fails for a
                // task created without that tag.
                val item = task.tag as ResourceItem
                // Media, preview and thumbnail sources are all built from the same item and
                // published together with the target file of the task that just started.
                val files = arrayListOf<ChosenFile>(
                    MediaSource(item),
                    PreviewSource(item),
                    ThumbnailSource(item)
                )
                _filesState.value = PublishFiles(files,file)
            }

            override fun onTaskCountChanged(completed: Int, total: Int) {
                _uploadState.setValue(UiState.Fraction(completed, total))
            }
        })
    }

    /**
     * Returns null for a missing item or one without a download url, so such items are skipped
     * rather than failing the batch. The url is also sent as the Referer header, and the tag lets
     * onTaskStart recover the item.
     */
    private fun buildDownloadRequest(item: ResourceItem?): BaseDownloadTask? {
        item ?: return null
        val url = item.downloadUrl() ?: return null
        val context = application.applicationContext
        return FileDownloader.getImpl()
            .create(url).addHeader("Referer", url)
            .setPath(item.filePath(context)).setTag(item)
    }

    /**
     * Downloads the resource items of a publishable, starting with the last one.
     * @param post the publishable whose resource items are downloaded
     */
    fun startDownloads(post: Publishable?) {
        post ?: return
        val files = post.resourceItemsSize
        // A size of zero or less leaves every state untouched.
        if (files <= 0) return
        _uploadState.value = UiState.Visible(true)
        val requestBuilder = buildDownloadTask(post)
        val requests: MutableList<BaseDownloadTask?> = ArrayList<BaseDownloadTask?>()
        // Runs from the last index down to 0, so for three items the list holds indexes 2, 1, 0 in
        // that order.
        for (i in files - 1 downTo 0) {
            // If resourceItems is null, item is null and no task is added for that index.
            val item = post.resourceItems?.let { it[i] }
            val task = buildDownloadRequest(item)
            if (task != null) requests.add(task)
        }

        // When no item yields a task, the Visible state set above is replaced by Idle and the
        // loading event is never sent.
        if (requests.isEmpty()) {
            _uploadState.value = UiState.Idle
            return
        }

        _loadingState.setValue(Event(true))
        // Progress is reported up to 100 times per task, each task retries up to three times, and
        // files are fetched again even if already on disk.
        requestBuilder.setCallbackProgressTimes(100)
        requestBuilder.setAutoRetryTimes(3)
        requestBuilder.setForceReDownload(true)
        requestBuilder.downloadSequentially(requests)
        requestBuilder.start()
    }

    val publishable: LiveData<Publishable> get() = publishableState
    val publishableResult: LiveData<Event<Publishable>> get() = this._publishableResult
    val pendingState: LiveData<Event<Boolean>> get() = this._pendingState
    val uploadState: LiveData<UiState> get() = this._uploadState
    val educateState: LiveData<Event<Boolean>> get() = this._educateState
    val filesState: LiveData<PublishFiles> get() = this._filesState
    val captionState : LiveData<Event<String>> get() = this._captionState
    val loadingState: LiveData<Event<Boolean>> get() = this._loadingState
    /**
     * Cancels through DownloadManager.cancelAll; no LiveData state is reset here.
     */
    fun releaseResources() {
        DownloadManager.cancelAll()
    }

    /**
     * Only emits a one-shot event; no download is restarted here, and observers of pendingState
     * decide what follows.
     */
    fun triggerRetry() {_pendingState.setValue(Event(true))}

    fun triggerEducate(){_educateState.setValue(Event(true))}

}
