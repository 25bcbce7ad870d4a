package me.draviza.latergramme.mvvm.media.itemview.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.publishing.progress.FileCountTrackerWithStorage
import app.ui.state.UiState
import com.ralbelia.android.core.models.Media
import download.DownloadClient
import download.DownloadRequestBuilder
import download.DownloadTask
import logging.AppLogger
import media.navigation.BaseViewModel
import publish.DownloadManager
import storage.MediaSaver
import util.StackTraceUtils
import java.io.File

class DefaultSaveToCameraRollViewModel(private val application: Application) :
  BaseViewModel() {
  override val downloadStatus: LiveData<UiState>
    get() = status

  override val status: MutableLiveData<UiState> = MutableLiveData()

  private fun createDownloadTask(media: Media): DownloadRequestBuilder {
    return DownloadRequestBuilder(object : FileCountTrackerWithStorage(true, 1) {
      override fun onTaskStart(task: DownloadTask) {
        val resolver = application.contentResolver
        if (resolver == null) {
          postError(NullPointerException("Can not get ContentResolver"))
          return
        }
        val downloadFile = File(task.filePath())
        MediaSaver.saveFile(media, resolver, downloadFile)
      }

      override fun onLastTask(lastTask: DownloadTask) {
        status.value = UiState.Idle
        super.onLastTask(lastTask)
      }

      override fun onTaskProgress(task: DownloadTask, read: Int, total: Int) {}
      override fun onTaskError(
        failedTask: DownloadTask,
        error: Throwable
      ) {
        val resultStack = StackTraceUtils.formatStackTrace(error.stackTrace, false)
        AppLogger.logError(error, resultStack)
        val value = status
        value.value = UiState.Failure(error)
        super.onTaskError(failedTask, error)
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
   * Uses postValue so it works from a download callback thread; the other callbacks use setValue,
   * which LiveData allows only on the main thread.
   */
  private fun postError(error: Throwable) {
    AppLogger.logWarning(error)
    status.postValue(UiState.Failure(error))
  }

  private fun buildDownloadRequest(media: Media): DownloadTask? {
    val url = media.downloadUrl()
    if (url == null) {
      postError(NullPointerException("Url is null for media " + media.id))
      return null
    }
    return DownloadClient.request()
      .url(url)
      .header("Referer", url)
      .path(media.downloadFilePath(application.applicationContext))
      .toTask(media)
  }

  override fun saveToCameraRoll(media: Media) {
    stopDownloads()
    status.value = UiState.Visible(true)

    // With no URL the Failure is posted asynchronously, so observers see Visible(true) first and
    // Failure afterwards.
    val request = buildDownloadRequest(media) ?: return
    // Overwrite lets a repeated save replace the existing file at the media's download path; a
    // failing download is retried up to 3 times.
    createDownloadTask(media)
      .setProgressInterval(100)
      .setRetries(3)
      .setOverwrite(true)
      .setTask(request)
      .start()
  }

  override fun stopDownloads() {
    DownloadManager.cancelAll()
  }

  /**
   * Downloads are cancelled together with the view model so their callbacks stop writing to its
   * status.
   */
  override fun onCleared() {
    super.onCleared()
    stopDownloads()
  }
}
