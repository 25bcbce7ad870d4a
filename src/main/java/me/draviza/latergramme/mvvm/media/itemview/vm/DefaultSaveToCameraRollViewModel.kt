/*
 * Downloads one media item and reports progress through a single UiState LiveData.
 * saveToCameraRoll cancels any running downloads, shows Visible(true), builds a FileDownloader
 * task for the media's URL and runs it in a one-task sequential queue. The queue's listener maps
 * its callbacks onto status: Progress for percent, Fraction for task counts, Failure on error and
 * Idle after the last task. Downloads are cancelled again when the ViewModel is cleared.
 */
package me.draviza.latergramme.mvvm.media.itemview.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.publishing.progress.FileCountTrackerWithStorage
import app.ui.state.UiState
import com.ralbelia.android.core.models.Media
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.BaseDownloadTask
import logging.AppLogger
import media.navigation.BaseViewModel
import publish.DownloadManager
import storage.MediaSaver
import app.utils.StackTraceUtils
import java.io.File

class DefaultSaveToCameraRollViewModel(private val application: Application) :
  BaseViewModel() {
  val downloadStatus: LiveData<UiState>
    get() = status

  val status: MutableLiveData<UiState> = MutableLiveData()

  private fun createDownloadTask(media: Media): FileDownloadQueueSet {
    // The listener subclass is bound to this media, so onTaskStart passes the task's target file
    // and the media to MediaSaver along with the app's ContentResolver.
    return FileDownloadQueueSet(object : FileCountTrackerWithStorage(true, 1) {
      override fun onTaskStart(task: BaseDownloadTask) {
        val resolver = application.contentResolver
        if (resolver == null) {
          postError(NullPointerException("Can not get ContentResolver"))
          return
        }
        val downloadFile = File(task.targetFilePath)
        MediaSaver.saveFile(media, resolver, downloadFile)
      }

      override fun onLastTask(lastTask: BaseDownloadTask) {
        status.value = UiState.Idle
        super.onLastTask(lastTask)
      }

      override fun onTaskProgress(task: BaseDownloadTask, read: Int, total: Int) {}
      override fun error(
        failedTask: BaseDownloadTask,
        error: Throwable
      ) {
        val resultStack = StackTraceUtils.toStackTraceString(error.stackTrace, false)
        AppLogger.logError(error, resultStack)
        status.value = UiState.Failure(error)
        super.error(failedTask, error)
      }

      override fun onPercentChanged(percent: Int) {
        status.value = UiState.Progress(percent)
      }

      override fun onTaskCountChanged(current: Int, max: Int) {
        status.value = UiState.Fraction(current, max)
      }
    })
  }

  /**
   * Uses postValue rather than setValue so it may be called from any thread; the Failure reaches
   * observers asynchronously.
   */
  private fun postError(error: Throwable) {
    AppLogger.logWarning(error)
    status.postValue(UiState.Failure(error))
  }

  private fun buildDownloadRequest(media: Media): BaseDownloadTask? {
    val url = media.downloadUrl()
    if (url == null) {
      postError(NullPointerException("Url is null for media " + media.id))
      return null
    }
    return FileDownloader.getImpl()
      .create(url)
      .addHeader("Referer", url)
      .setPath(media.downloadFilePath(application.applicationContext))
      .setTag(media)
  }

  fun saveToCameraRoll(media: Media) {
    stopDownloads()
    status.value = UiState.Visible(true)

    // A null URL has already posted a Failure inside buildDownloadRequest, so nothing is queued
    // and status stays as set there.
    val request = buildDownloadRequest(media) ?: return
    createDownloadTask(media)
      .setCallbackProgressTimes(100)
      .setAutoRetryTimes(3)
      .setForceReDownload(true)
      .downloadSequentially(request)
      .start()
  }

  fun stopDownloads() {
    DownloadManager.cancelAll()
  }

  override fun onCleared() {
    super.onCleared()
    stopDownloads()
  }
}
