/*
 * Tracks a media upload from file selection to server-confirmed completion and exposes its
 * progress to the screen. startUpload filters the chosen files against the config from
 * setUploadConfig, posts the validation result and a started status, and builds the upload
 * request. Local broadcasts with the "aws-media-upload" action then feed further statuses through
 * notifyUploadStatus. Meanwhile, media-item updates arriving over the web socket are merged by id
 * and, once their URLs exist while an upload is in progress, published through media as complete.
 */
package me.draviza.latergramme.mvvm.media.upload

import app.analytics.AnalyticsEventFactory
import android.app.Application
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.aws.upload.MediaUploadRequest
import app.aws.upload.StatusReceiver
import com.ralbelia.android.core.constants.MessageStatus
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.MediaUploadStatus
import com.ralbelia.android.core.utils.Helper
import com.ralbelia.android.websockets.data.WebSocketResponse
import app.analytics.events.ComposerArea
import kotlinx.coroutines.launch
import logging.AppLogger
import app.media.selection.GifSelection
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenVideo
import app.upload.filter.UploadConfig
import app.upload.filter.UploadFilterChain
import app.upload.filter.ValidationResult
import app.upload.filter.addFile
import app.upload.filter.createUploadRequest
import app.utils.Event
import app.websocket2.WebSocketConnection

class MediaUploadViewModel(
    private val app: Application,
    private val appWebSocketClient: WebSocketConnection,
    private val analyticsFactory: AnalyticsEventFactory,
) : AndroidViewModel(app) {

    /**
     * Must be set through setUploadConfig before startUpload; while null, startUpload logs an
     * error and returns null.
     */
    private var uploadConfig: UploadConfig? = null
    /**
     * The receiver holds this ViewModel through the method reference, so it must stay registered
     * only until onCleared.
     */
    private val statusReceiver = StatusReceiver(::notifyUploadStatus)
    private val broadcastManager = LocalBroadcastManager.getInstance(app)
    private val mutableMedia = MutableLiveData<Media>()
    val media: LiveData<Media> = mutableMedia

    init {
        broadcastManager.registerReceiver(statusReceiver, IntentFilter("aws-media-upload"))
        // Lives as long as the ViewModel and keeps every item seen over the socket, so repeated
        // updates for one id merge into one object.
        val uploadedMedias = mutableListOf<Media>()
        viewModelScope.launch {
            // Each message is handled: one item's update must not cancel another's still waiting for the main thread.
            appWebSocketClient.dataResponses.collect {
                if (it is WebSocketResponse.WebSocketDataResponse.UpdateMediaItemResponse) {
                    val newMedia = it.data.data.content.toMedia()
                    if (!uploadedMedias.contains(newMedia)) {
                        uploadedMedias.add(newMedia)
                    }
                    // Looks up by id rather than by equality, so the first stored item with this
                    // id receives the merged fields, even when newMedia was just added.
                    uploadedMedias.firstOrNull { it.id == newMedia.id }?.let {
                        with(Helper) { it copyIfNotNull newMedia }
                        // An update that arrives while no in-progress status is set is still
                        // merged but is not emitted.
                        if (it.areUrlsCreated && isInProgress()) {
                            it.uploadStatus = MediaUploadStatus.COMPLETE
                            mutableMedia.value = it
                        }
                    }
                }
            }
        }
    }

    val uploadStatus = MutableLiveData<Event<Pair<Int, Bundle>>>()
    val uploadResult = MutableLiveData<Event<ValidationResult>>()

    private fun isInProgress(): Boolean {
        // Peeks, as the screen has already handled the event. No status falls to else and counts as not in progress.
        return when (uploadStatus.value?.peekContent()?.first) {
            MessageStatus.MEDIA_IN_PROCESS,
            MessageStatus.MEDIA_UPLOAD_COMPLETED,
            // Status 0 is the initial state set when an upload starts
            MessageStatus.MEDIA_UPLOAD_STARTED
            -> true
            else -> false
        }
    }


    private fun postResult(result: ValidationResult) {
        AppLogger.debug("$result")
        uploadResult.value = Event(result)
    }

    private fun notifyUploadStatus(status: Int, bundle: Bundle = Bundle.EMPTY) {
        uploadStatus.value = Event(status to bundle)
    }

    fun startUpload(
        chosenImages: List<ChosenImage>,
        chosenVideos: List<ChosenVideo>,
        chosenGifs: List<GifSelection>
    ): MediaUploadRequest? {
        // Copied to a local so Kotlin can smart-cast it to non-null after the check below.
        val config = this.uploadConfig
        val chosen = chosenImages + chosenVideos + chosenGifs
        if (config == null) {
            AppLogger.error(IllegalStateException("Set config before uploading"))
            return null
        }

        val result = UploadFilterChain(config).applyFilters(chosen.toList())
        // Posted before the empty check, so the screen learns which files were rejected even when
        // none remain.
        postResult(result)
        val finalList = result.validFiles

        // No started status is sent when nothing passes the filters.
        if (finalList.isEmpty()) return null

        // Socket completions are only let through once this status is set, so it must come before
        // any upload begins.
        notifyUploadStatus(MessageStatus.MEDIA_UPLOAD_STARTED)
        val request = createUploadRequest(app)
        // The second argument is true only for more than one valid file; for example, three valid
        // images give true and one gives false.
        val paramsRequest = request.withParams(config.groupId, finalList.size > 1)
        finalList.forEach { paramsRequest.addFile(it) }
        return request
    }

    fun setUploadConfig(config: UploadConfig?) {
        this.uploadConfig = config
    }

    fun openArea(area: ComposerArea) {
        analyticsFactory.trackAreaChanged(area).send()
    }

    override fun onCleared() {
        super.onCleared()
        // Balances the registration in init, so the app-wide manager stops delivering to a cleared
        // ViewModel.
        broadcastManager.unregisterReceiver(statusReceiver)
    }
}
