/*
 * Lets the user pick one item from an embedded media library and returns it to the caller as an
 * activity result, while also handling uploads started from that library. Taps arrive through
 * onItemClick, which toggles the selectedItem LiveData; its observer shows or hides the post
 * button and switches the title, and the button finishes the activity with either an empty result
 * or the wrapped Media. Upload progress comes back as status codes from the upload view model or
 * the result forwarder, and showMediaResultMessage turns each code into a local library update, a
 * snackbar, or a server poll for the finished item. An onboarding flag drives a press highlight on
 * the post button until the user first taps it.
 */
package me.draviza.latergramme.mvvm.draravik.view

import app.analytics.AnalyticsEventFactory
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import banner.BannerContent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.api.CallbackWrapper
import com.ralbelia.android.core.api.ErrorEnvelop
import com.ralbelia.android.core.constants.MessageStatus
import com.ralbelia.android.core.errors.DisplayableError
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.Group
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.MediaUploadStatus
import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse
import com.ralbelia.android.core.network.legacy.network.services.V2ObservableService
import com.ralbelia.android.core.utils.distinct
import com.ralbelia.android.core.utils.map
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityDraraVikSelectMediaBinding
import io.reactivex.disposables.CompositeDisposable
import app.utils.Event
import javax.inject.Inject
import app.media.MediaLibraryListener
import listener.MediaItemClickListener
import logging.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.vm.DefaultMainActivityVM
import me.draviza.latergramme.mvvm.media.library.view.MediaLibraryFragment
import me.draviza.latergramme.mvvm.media.library.viewmodel.MediaLibraryViewModel
import me.draviza.latergramme.mvvm.media.upload.MediaUploadViewModel
import retrofit2.Response
import org.parceler.Parcels
import bundles.BundleMediaParser
import app.utils.asLiveData
import onboarding.OnBoardingPrefs
import prompt.PromptListener
import app.prompt.PromptResult
import app.receivers.ResultForwarder
import app.rx.RetryWithBackoff
import io.reactivex.schedulers.Schedulers
import app.media.selection.GifSelection
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenVideo
import app.snackbar.SnackbarHelper.showSnackbarInActivity
import app.upload.filter.UploadConfig
import app.upload.filter.ValidationResult
import app.widget.PressFeedback

@AndroidEntryPoint
class DraraVikSelectMediaActivity : Hilt_DraraVikSelectMediaActivity(), MediaLibraryListener,
    MediaItemClickListener {

    @Inject
    lateinit var analyticsFactory: AnalyticsEventFactory

    @Inject
    lateinit var accountInfoRepository: AccountInfoRepository

    @Inject
    lateinit var onBoardingPrefs: OnBoardingPrefs

    /**
     * The one selected item, or null when nothing is selected; it starts with no value at all, so
     * its observer does not run until the first tap and the button keeps its layout visibility
     * until then.
     */
    private val selectedItem = MutableLiveData<Media?>()
    /**
     * Created lazily by getCompositeDisposable and disposed in onDestroy; it holds the server
     * polls started by updateMediaItem.
     */
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Kept so that a later false discovery event can release the same highlighter that was
     * pressed.
     */
    private var createPostHighlight: PressFeedback? = null
    private lateinit var binding: ActivityDraraVikSelectMediaBinding
    private lateinit var mediaLibraryFragment: MediaLibraryFragment

    private val mainActivityVm: DefaultMainActivityVM by viewModels()

    private val uploadViewModel: MediaUploadViewModel by viewModels()

    /**
     * Handler() with no argument binds to the looper of the thread that builds the activity; its
     * callback is set in onCreate and routes results into showMediaResultMessage.
     */
    private var mediaResultReceiver = ResultForwarder(Handler())

    /**
     * Both Confirmed and Cancelled count as the user having seen the post education; any other
     * result is ignored.
     */
    private val schedulePostForDraraVikListener: PromptListener by lazy {
        object : PromptListener {
            override fun onPromptResult(state: PromptResult) {
                if (state == PromptResult.Confirmed || state == PromptResult.Cancelled) {
                    onDraraVikPostEducated()
                }
            }
        }
    }

    private val createdDraftPostEducated: LiveData<Boolean?> by lazy {
        onBoardingPrefs.createdDraftPostEducated().asLiveData()
    }

    /**
     * distinct drops repeated flag values, and the map inverts the flag: false or null (not yet
     * educated) yields Event(true), which presses the highlight, while true yields Event(false),
     * which releases it.
     */
    private val createDraraVikPostDiscovery: LiveData<Event<Boolean>> by lazy {
        createdDraftPostEducated
            .distinct()
            .map { Event(it != true) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDraraVikSelectMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setDisplayHomeAsUpEnabled(true)

        // The library fragment is created with this activity as its listener and replaces whatever
        // is in the body container; mediaLibraryFragment must be assigned here before any click or
        // upload callback uses it.
        val transaction = supportFragmentManager.beginTransaction()
        mediaLibraryFragment = MediaLibraryFragment.create(this, true)
        transaction.replace(binding.containerBody.id, mediaLibraryFragment, null)
        transaction.commit()

        // Observers are registered after the fragment is set up and before the button listener,
        // all bound to this activity's lifecycle.
        registerSelectedMediaObserver()
        registerMediaUploadObserver()
        registerDiscoveryObserver()

        binding.draraVikPostButton.setOnClickListener {
            // Passing Cancelled runs onDraraVikPostEducated, so the onboarding flag is checked and
            // set on every tap before the activity finishes.
            schedulePostForDraraVikListener.onPromptResult(PromptResult.Cancelled)

            val mediaImg = selectedItem.value
            // No selection finishes with result code 5829 and an empty intent; a selection
            // finishes with 5830 and the Media wrapped through Parcels under the "media" key.
            if (mediaImg == null) {
                // nothing is selected
                setResult(5829, Intent())
                finish()
            } else {
                val data = Bundle()
                data.putParcelable("media", Parcels.wrap(mediaImg))
                val resultIntent = Intent()
                resultIntent.putExtras(data)
                setResult(5830, resultIntent)
                finish()
            }
        }
        mediaResultReceiver.setCallback(object : ResultForwarder.ResultCallback {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                showMediaResultMessage(resultCode, resultData)
            }
        })
    }

    /**
     * Returns the current container, replacing it with a new one when it is null or already
     * disposed, so an add after disposal goes into a fresh container instead of one that would
     * dispose the new subscription at once.
     */
    private fun getCompositeDisposable(): CompositeDisposable? {
        if (compositeDisposable == null || compositeDisposable!!.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
        return compositeDisposable
    }

    /**
     * The fragment's view model is told of every click first; the local selection is then toggled:
     * a click on the selected item clears both the selection and the library's selection state,
     * and a click on any other item replaces it. Example: tap A gives selection A, tap B gives
     * selection B, tap B again gives null.
     */
    override fun onItemClick(position: Int, media: Media) {
        AppLogger.log("onItemClick(pos = $position)")
        mediaLibraryFragment.mediaViewModel.onMediaItemClick(position, media)

        val currentSelectedFileName = selectedItem.value
        if (currentSelectedFileName != null) {
            if (currentSelectedFileName == media) {
                // same item clicked again: deselect it
                selectedItem.value = null
                val viewModel: MediaLibraryViewModel = mediaLibraryFragment.mediaViewModel
                val dataSource =
                    mediaLibraryFragment.mediaViewModel.mediaLibraryDataSourceLiveData.value!!
                viewModel.clearSelection(dataSource)
            } else {
                // select the other item
                selectedItem.value = media
            }
        } else {
            // first item selected
            selectedItem.value = media
        }
    }

    override fun onItemLongClick(position: Int, media: Media) {
        AppLogger.log("onItemLongClick(pos = $position)")
    }

    override fun mediaLibraryOnBulkMediaUpload(
        images: List<ChosenImage>?,
        videos: List<ChosenVideo>?,
        gifs: List<GifSelection>?
    ) {
        // Without an active account and an active group the upload is dropped silently.
        val activeAccount = mainActivityVm.getAccount() ?: return
        val activeGroup = mainActivityVm.getGroup() ?: return
        onBulkMediaUpload(activeAccount, activeGroup, images, videos, gifs)
    }

    override fun mediaLibraryOnBulkMediaDelete(selectedMedia: List<Media>) {
        // no need to implement
    }

    override fun mediaLibraryStartLabelsActivity(selectedMedia: List<Media>) {
        // no need to implement
    }

    override fun mediaLibraryHideFab() {
        // no need to implement
    }

    override fun mediaLibraryShowFab() {
        // no need to implement
    }

    fun mediaLibraryStartViewMediaActivity(media: Media) {
        // no need to implement
    }

    /**
     * Null lists become empty lists so the view model always receives three lists; the object
     * returned by the view model is nullable, and its own startUpload runs only when one was
     * returned.
     */
    private fun onBulkMediaUpload(
        activeAccount: Account, activeGroup: Group, images: List<ChosenImage>?,
        videos: List<ChosenVideo>?, gifs: List<GifSelection>?
    ) {
        val config: UploadConfig = UploadConfig.create(activeAccount, activeGroup)
        uploadViewModel.setUploadConfig(config)
        uploadViewModel.startUpload(
            images ?: emptyList(),
            videos ?: emptyList(),
            gifs ?: emptyList()
        )?.startUpload()
    }

    /**
     * getContentIfNotHandled is read once per event; a null result matches neither branch and does
     * nothing. A true event presses the highlight, creating the highlighter only the first time,
     * and a false event releases it if one exists.
     */
    private fun registerDiscoveryObserver() {
        createDraraVikPostDiscovery
            .observe(this) { event: Event<Boolean> ->
                val isHighlighted: Boolean? = event.getContentIfNotHandled()
                if (isHighlighted == true) {
                    val responsibleHighlighter =
                        createPostHighlight ?: PressFeedback(binding.draraVikPostButton)
                    responsibleHighlighter.press()
                    createPostHighlight = responsibleHighlighter
                } else if (isHighlighted == false) {
                    createPostHighlight?.release()
                }
            }
    }

    private fun registerMediaUploadObserver() {
        // Both observers stop early when the event or its content is null; a status pair is passed
        // straight to the same handler the result forwarder uses.
        uploadViewModel.uploadStatus.observe(this) { event: Event<Pair<Int, Bundle>>? ->
            val uploadStatusResult: Pair<Int, Bundle> = event?.getContentIfNotHandled() ?: return@observe
            showMediaResultMessage(uploadStatusResult.first, uploadStatusResult.second)
        }
        uploadViewModel.uploadResult.observe(
            this,
            { event: Event<ValidationResult>? ->
                val uploadResult: ValidationResult = event?.getContentIfNotHandled() ?: return@observe
                // No dialog appears without an active account or when buildUploadIssueMessage
                // returns null; the dialog's only button just dismisses it.
                val activeAccount = mainActivityVm.activeAccount.value ?: return@observe
                val message =
                    uploadResult.buildUploadIssueMessage(
                        this, activeAccount
                    )
                if (message != null) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.dialog_title_upload_issue)
                        .setMessage(message)
                        .setPositiveButton(R.string.button_title_got_it) { _: DialogInterface?, _: Int -> }
                        .show()
                }
            }
        )
    }

    /**
     * Result codes not listed here are ignored. The error, completed and canceled codes parse the
     * Media from the bundle and, when parsing succeeds, tag it with the matching status before
     * updateMediaItem.
     */
    private fun showMediaResultMessage(resultCode: Int, resultData: Bundle) {
        when (resultCode) {
            MessageStatus.MEDIA_IN_PROCESS -> {
                val mediaFilePath = resultData.getString(
                    "media_file_path",
                    null
                )
                val mediaType = resultData.getString("media_type", null)
                val processingKey =
                    resultData.getString("processing_key", null)
                // Any of the three bundle strings may be null, since each lookup defaults to null;
                // the new item is shown as uploading.
                val mediaItem = Media(mediaFilePath, mediaType, processingKey)
                mediaItem.uploadStatus = MediaUploadStatus.UPLOADING
                addLocalMedia(mediaItem)
            }
            MessageStatus.MEDIA_UPLOAD_ERROR -> {
                val errorMediaItem = BundleMediaParser(resultData).parse()
                if (errorMediaItem != null) {
                    errorMediaItem.uploadStatus = MediaUploadStatus.UPLOAD_ERROR
                    updateMediaItem(errorMediaItem)
                }
                // The error snackbar falls back to the generic failure string when the bundle has
                // no message, while the canceled branch below shows nothing in that case.
                val errorMessageText = resultData.getString(
                    "message",
                    getString(R.string.upload_media_failed)
                )
                if (errorMessageText != null) {
                    showSnackbarInActivity(BannerContent.MessageDialogConfig(errorMessageText), this)
                }
            }
            MessageStatus.MEDIA_UPLOAD_COMPLETED -> {
                val completedMediaItem = BundleMediaParser(resultData).parse()
                if (completedMediaItem != null) {
                    completedMediaItem.uploadStatus = MediaUploadStatus.UPLOAD_COMPLETE
                    updateMediaItem(completedMediaItem)
                }
            }
            MessageStatus.MEDIA_UPLOAD_STARTED -> {
                val message = getString(R.string.uploading_media_message)
                showSnackbarInActivity(BannerContent.MessageDialogConfig(message), this)
            }
            MessageStatus.MEDIA_UPLOAD_CANCELED -> {
                val cancelledMediaItem = BundleMediaParser(resultData).parse()
                if (cancelledMediaItem != null) {
                    cancelledMediaItem.uploadStatus = MediaUploadStatus.UPLOAD_CANCELLED
                    updateMediaItem(cancelledMediaItem)
                }
                val cancelledMessageText = resultData.getString(
                    "message"
                )
                if (cancelledMessageText != null) {
                    showSnackbarInActivity(BannerContent.MessageDialogConfig(cancelledMessageText), this)
                }
            }
        }
    }

    /**
     * The local item is updated at once with the status it arrived with, then the server copy is
     * fetched on the io scheduler and handled on the main thread. retryWhen sits before filter, so
     * it reacts only to errors; a response that fails areMediaUrlsCreated is dropped by the
     * filter. Errors that remain after retrying are ignored.
     */
    private fun updateMediaItem(mediaItem: Media) {
        updateLocalMedia(mediaItem)
        val subscription = V2ObservableService(this)
            .getMediaItem(mediaItem.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen(RetryWithBackoff())
            .filter { media: Response<MediaItemResponse> ->
                areMediaUrlsCreated(media)
            }
            .subscribeWith(object : CallbackWrapper<MediaItemResponse>() {
                override fun onSuccess(response: MediaItemResponse) {
                    // A response with a null media field ends here; otherwise the fresh server
                    // copy replaces the local one and is broadcast.
                    val media = response.media ?: return
                    updateLocalMedia(media)
                    broadcastMediaUploadedMessage(media)
                }

                override fun onResponseError(error: DisplayableError) {
                    // nothing to do
                }

                override fun onException(errorEnvelop: ErrorEnvelop) {
                    // nothing to do
                }
            })
        getCompositeDisposable()?.add(subscription)
    }

    // the media item counts as ready only once the server has created its URLs
    private fun areMediaUrlsCreated(response: Response<MediaItemResponse>): Boolean {
        // An unsuccessful HTTP response, a missing body or a missing media field all count as not
        // ready.
        if (!response.isSuccessful()) {
            return false
        }
        return response.body()?.media?.areUrlsCreated ?: false
    }

    /**
     * Sent as a local broadcast with action "media-uploaded"; the media is packed into the extras
     * with BundleMediaParser so receivers can read it back the same way.
     */
    private fun broadcastMediaUploadedMessage(media: Media) {
        val intent = Intent("media-uploaded")
        val extras = Bundle()
        val mediaParser = BundleMediaParser(extras)
        mediaParser.putMedia(media)
        intent.putExtras(extras)
        LocalBroadcastManager
            .getInstance(this)
            .sendBroadcast(intent)
    }

    fun onDraraVikPostEducated() {
        // Runs only when the flag is exactly false, so a null or true value does nothing. The
        // analytics event is sent only when the active user has an id, which is converted with
        // toInt; the flag is then set to true, which createDraraVikPostDiscovery maps to a release
        // event.
        if (onBoardingPrefs.createdDraftPostEducated().get() == false) {
            val email = accountInfoRepository.activeUser.value?.email
            accountInfoRepository.activeUser.value?.id?.let { id ->
                analyticsFactory
                    .trackUserLogin(id.toInt(), email)
                    .send()
            }
            onBoardingPrefs.createdDraftPostEducated().set(true)
        }
    }

    /**
     * Both helpers hand the item to the fragment: addLocalMedia through onMediaClicked and
     * updateLocalMedia through openMedia.
     */
    private fun addLocalMedia(media: Media) {
        mediaLibraryFragment.onMediaClicked(media)
    }

    private fun updateLocalMedia(media: Media) {
        mediaLibraryFragment.openMedia(media)
    }

    override fun onDestroy() {
        // Disposing before super cancels the pending server polls, so none of their callbacks runs
        // after destruction.
        compositeDisposable?.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button behaves like back, and the item is still passed on to super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun registerSelectedMediaObserver() {
        // A selection shows the post button and the selected title; null hides the button and
        // restores the default title.
        selectedItem.observe(this) { mediaImg: Media? ->
            if (mediaImg != null) {
                AppLogger.log(
                    ":: item selected [" + mediaImg.id + "]"
                )
                binding.draraVikPostButton.visibility = View.VISIBLE
                title = getString(R.string.title_activity_quick_selected_media)
            } else {
                AppLogger.info(":: item deselected")
                binding.draraVikPostButton.visibility = View.GONE
                title = getString(R.string.title_activity_quick_select_media)
            }
        }
    }
}
