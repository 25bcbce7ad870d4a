/*
 * Hosts the media-note editor for one media item in a group, taking both from saved state or
 * intent extras and finishing itself if either is missing. It implements MediaNoteListener so its
 * fragment can read the default caption and submit a new note. Submitting sends an update request
 * on the IO scheduler and broadcasts the returned media locally as "media-note-updated". The
 * screen closes when the stream completes. Requests are held in a lazily recreated
 * CompositeDisposable that is disposed in onPause, cancelling any request still running.
 */
package me.draviza.latergramme.mvvm.medianote

import android.content.Intent
import android.os.Bundle
import com.google.android.material.appbar.MaterialToolbar
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.Group
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.network.legacy.network.requestmodels.MediaParam
import com.ralbelia.android.core.network.legacy.network.responsemodels.MediaItemResponse
import com.ralbelia.android.core.network.legacy.network.services.V2ObservableService
import app.binding.ActivityMediaNoteBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import logging.AppLogger
import bundles.BundleMediaParser
import me.draviza.latergramme.activities.NewBaseActivity

class MediaNoteActivity : NewBaseActivity(), MediaNoteListener {
  private var _disposables: CompositeDisposable? = null
  private lateinit var group: Group
  private lateinit var media: Media
  lateinit var toolbar: MaterialToolbar

  /**
   * Returns a fresh container when none exists or the last one was disposed. A disposed
   * CompositeDisposable immediately disposes anything added to it, so reusing one after onPause
   * would cancel new requests.
   */
  private val compositeDisposable: CompositeDisposable?
    get() {
      if (_disposables == null || _disposables!!.isDisposed) {
        _disposables = CompositeDisposable()
      }
      return _disposables
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding = ActivityMediaNoteBinding.inflate(layoutInflater)
    setContentView(binding.root)
    toolbar = binding.toolbar

    // Saved state wins over intent extras, so after recreation the values written in
    // onSaveInstanceState are read back under the same keys.
    val bundle = savedInstanceState ?: intent.extras

    val groupParam = bundle?.getParcelable<Group>("group")
    if (groupParam != null) {
      group = groupParam
    } else {
      AppLogger.error(
          IllegalArgumentException("Group is null"))
      finish()
    }

    val mediaParam = BundleMediaParser(bundle).parse()
    if (mediaParam != null) {
      media = mediaParam
    }

    if (mediaParam == null) {
      AppLogger.error(
          IllegalArgumentException("Media is null"))
      finish()
    }

    toolbar.setNavigationOnClickListener { finish() }
  }

  override fun onPause() {
    super.onPause()
    // Reads the backing field directly so that pausing never creates a new container just to
    // dispose it.
    if (_disposables != null) {
      _disposables!!.dispose()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putParcelable("group", group)
    BundleMediaParser(outState).putMedia(media)
  }

  override val defaultMediaNote: String?
    get() = media.defaultCaption

  override fun onUpdateMediaNote(mediaNote: String) {
    showProgressBar()
    compositeDisposable?.add(V2ObservableService(
        this).updateMediaItemObservable(media.id, getMediaParam(mediaNote))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : DisposableObserver<MediaItemResponse>() {
          // Broadcasts only when the response carries media, packed with BundleMediaParser so
          // receivers can parse it the same way.
          override fun onNext(mediaItemResponse: MediaItemResponse) {
            if (mediaItemResponse.media != null) {
              val intent = Intent("media-note-updated")
              val bundle = Bundle()
              BundleMediaParser(bundle).putMedia(mediaItemResponse.media)
              intent.putExtras(bundle)
              LocalBroadcastManager.getInstance(this@MediaNoteActivity)
                  .sendBroadcast(
                      intent)
            }
          }

          // On failure the progress bar is hidden and the screen stays open, so the note is not
          // lost.
          override fun onError(e: Throwable) {
            ExceptionHelper.log(e)
            hideProgressBar()
          }

          // The screen closes only on completion, which follows any onNext broadcast.
          override fun onComplete() {
            hideProgressBar()
            finish()
          }
        }))
  }

  /**
   * Builds the update body for the group. It sets default_caption to the new note and copies the
   * media's current label IDs, so labels are sent along unchanged.
   */
  private fun getMediaParam(mediaNote: String): MediaParam {
    val mediaParam = MediaParam(group.id)
    if (mediaParam.media_item == null) {
      mediaParam.media_item = MediaParam.Item(group.id)
    }
    mediaParam.media_item.default_caption =
        mediaNote
    mediaParam.media_item.label_ids =
        media.labelIds
    return mediaParam
  }
}
