/*
 * Plays a tutorial video in a bottom sheet that opens fully expanded, and tells a callback whether
 * the user reached playback or left early. Subclasses call playVideo only after this class's
 * onViewCreated has bound the views. From then on, the VideoView's prepare, completion and error
 * events and taps on the video update a LiveData playback state, and its observer shows or hides
 * the overlay, play icon, progress bar and video container. The seek position and the playing and
 * started flags are captured in onPause, written to the bundle, read back in onCreateDialog and
 * applied the next time the player is prepared.
 */
package me.draviza.latergramme.mvvm.onboard.tutorial

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.VideoView
import androidx.lifecycle.MutableLiveData
import callbacks.TutorialBottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralbelia.android.core.misc.Size
import delegates.ReadWriteDelegate
import kotlin.math.roundToInt
import logging.Logger
import media.AspectRatio
import me.draviza.latergramme.R

/**
 * Abstract bottom sheet fragment that plays a video.
 *
 * Subclasses must implement a method [sheetTag] to return a sheet tag that identifies the sheet.
 */
abstract class VideoTutorialBottomSheetFragment : BottomSheetDialogFragment() {
  /**
   * Saved playback position in milliseconds; null means no position was saved, and the next
   * prepare then seeks to 1 000.
   */
  private var seekPosition: Int? = null
  private var wasPlaying: Boolean = false
  /**
   * Becomes true the first time the state reaches PlaybackPlaying, and decides which callback
   * onCancel reports.
   */
  private var hadStarted: Boolean = false

  /**
   * Subclasses must implement this method to provide a tag for this sheet.
   */
  protected abstract fun sheetTag(): String

  protected var callback: TutorialBottomSheetCallback? by ReadWriteDelegate<TutorialBottomSheetCallback?>()

  private lateinit var videoView: VideoView
  private lateinit var videoContainer: ViewGroup
  private lateinit var mediaController: View
  private lateinit var videoPlayIcon: View
  private lateinit var progressBar: View

  /**
   * The VideoView is suspended before the new URI is set. Preparing then finishes asynchronously
   * in PlayerListener.onPrepared; a failure thrown here hides the video through PlaybackError.
   */
  protected fun playVideo(videoUri: Uri) {
    try {
      videoView.suspend()
      videoView.setVideoURI(videoUri)
      playbackState.value = PlaybackPreparing
    } catch (t: Throwable) {
      Logger.report(t)
      playbackState.value = PlaybackError
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The parent fragment takes precedence over the host context as callback
    val callback = parentFragment as? TutorialBottomSheetCallback
      ?: context as? TutorialBottomSheetCallback
      ?: return
    this.callback = callback
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    // Cancelling after the video has started counts as viewed; cancelling before it started counts
    // as dismissed.
    if (hadStarted) {
      callback?.onTutorialViewed(sheetTag())
    } else {
      callback?.onTutorialDismissed(sheetTag())
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_video_tutorial, container, false)
  }

  override fun onPause() {
    // Captured before super.onPause so that onSaveInstanceState and the next onPrepared can
    // restore the position and whether playback resumes.
    wasPlaying = videoView.isPlaying
    seekPosition = videoView.currentPosition
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    view?.findViewById<Button>(R.id.button_dismiss)?.setOnClickListener {
      onDismissClick(it)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // -1 stands for no saved position, because a Bundle cannot store a null Int.
    outState.putInt(KEY_SEEK_POS, seekPosition ?: -1)
    outState.putBoolean(KEY_WAS_PLAYING, wasPlaying)
    outState.putBoolean(KEY_HAD_STARTED, hadStarted)
    super.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    videoView = view.findViewById(R.id.video_view)
    videoContainer = view.findViewById(R.id.video_container)
    mediaController = view.findViewById(R.id.controller_overlay)
    videoPlayIcon = view.findViewById(R.id.video_play_icon)
    progressBar = view.findViewById(R.id.progress_bar)
    attachPlayerListener()
    observePlaybackState()
    videoView.setOnClickListener(videoClickListener)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    if (null != savedInstanceState) {
      seekPosition =
        savedInstanceState.getInt(KEY_SEEK_POS, -1).takeIf { it > 0 }
      wasPlaying = savedInstanceState.getBoolean(KEY_WAS_PLAYING, false)
      hadStarted = savedInstanceState.getBoolean(KEY_HAD_STARTED, false)
    }

    val dialog = super.onCreateDialog(savedInstanceState)
    // Expansion has to wait until the dialog is shown, because the sheet's parent view only exists
    // then.
    dialog.setOnShowListener { di: DialogInterface -> onDialogShow(di) }
    return dialog
  }

  private fun updateVideoHeight(videoWidth: Int, videoHeight: Int) {
    val appContext = activity?.applicationContext ?: return
    val res = appContext.resources ?: return

    // In landscape the layout's own height is kept.
    if (res.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      return
    }

    val idealContainerWidth = videoContainer.width.takeIf { it > 0 } ?: return
    val videoRatio = AspectRatio(Size(videoWidth, videoHeight)).getRatio()?.takeIf { it > 0f } ?: return

    // For example, a container 1080 px wide and a ratio of 1.78 give 1080 / 1.78 ≈ 606.7, so the
    // height is set to 607.
    val height = idealContainerWidth.toFloat() / videoRatio
    videoView.layoutParams.height = height.roundToInt()
  }

  private fun observePlaybackState() {
    playbackState.observe(viewLifecycleOwner) {
      onPlaybackStateChanged(it)
    }
  }

  private fun onPlaybackStateChanged(state: PlaybackState) {
    // PlaybackEnded also serves as the paused state: it shows the play icon, and a tap on the
    // video resumes playback from it.
    when (state) {
      PlaybackIdle -> {
        mediaController.visibility = View.VISIBLE
        videoPlayIcon.visibility = View.GONE
        progressBar.visibility = View.GONE
      }
      PlaybackPreparing -> {
        mediaController.visibility = View.VISIBLE
        videoPlayIcon.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
      }
      PlaybackEnded -> {
        mediaController.visibility = View.VISIBLE
        videoPlayIcon.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
      }
      PlaybackPlaying -> {
        mediaController.visibility = View.GONE
        hadStarted = true
      }
      PlaybackError -> {
        // An error hides the whole video container; no later state makes it visible again.
        videoContainer.visibility = View.GONE
      }
    }
  }

  private fun onDialogShow(di: DialogInterface) {
    val parent = view?.parent as? View ?: return
    val behaviour = BottomSheetBehavior.from(parent)
    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
  }

  private fun onDismissClick(view: View) {
    callback?.onTutorialViewed(sheetTag())
    dismiss()
  }

  private fun attachPlayerListener() {
    videoView.setOnPreparedListener(playerListener)
    videoView.setOnErrorListener(playerListener)
    videoView.setOnCompletionListener(playerListener)
  }

  /**
   * Taps switch only between Ended and Playing; while the state is Idle or Preparing, a tap does
   * nothing.
   */
  private fun onVideoClick(v: View) {
    val state = playbackState.value
    if (state == PlaybackEnded) {
      playbackState.value = PlaybackPlaying
      videoView.start()
    } else if (state == PlaybackPlaying) {
      videoView.pause()
      playbackState.value = PlaybackEnded
    }
  }

  private val playerListener = PlayerListener()

  private val videoClickListener = View.OnClickListener { onVideoClick(it) }

  /**
   * Starts as PlaybackIdle, so before any video is set the observer shows only the controller
   * overlay.
   */
  private val playbackState = MutableLiveData<PlaybackState>(PlaybackIdle)

  private inner class PlayerListener :
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener {

    override fun onCompletion(mp: MediaPlayer) {
      // Returns to 1 ms, so the next tap replays the video from the start.
      videoView.seekTo(1)
      playbackState.value = PlaybackEnded
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
      Logger.error(RuntimeException("OnError: $what, $extra"))
      playbackState.value = PlaybackError
      // Returning true marks the error as handled, so MediaPlayer does not also call onCompletion,
      // which would switch the state to PlaybackEnded.
      return true
    }

    override fun onPrepared(mp: MediaPlayer) {
      mp.apply {
        updateVideoHeight(videoWidth, videoHeight)

        try {
          // Without a saved position, playback starts at 1 000 ms. The saved position is used only
          // once and then cleared.
          seekTo(seekPosition ?: 1_000)
          seekPosition = null
        } catch (e: IllegalStateException) {
          Logger.report(e)
        }

        // Plays automatically only if the video was playing before the last pause; otherwise it
        // waits for a tap in the Ended state.
        if (wasPlaying) {
          wasPlaying = false
          playbackState.value = PlaybackPlaying
          videoView.start()
        } else {
          playbackState.value = PlaybackEnded
        }

        videoView.requestFocus()
      }
    }
  }

  companion object {
    private const val KEY_SEEK_POS = "SS_VIDEO_SEEK_POSITION"
    private const val KEY_WAS_PLAYING = "SS_VIDEO_IS_PLAYING"
    private const val KEY_HAD_STARTED = "SS_VIDEO_HAD_STARTED"
  }
}
