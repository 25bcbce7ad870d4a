/*
 * Plays a tutorial video in a bottom sheet and tells a TutorialListener whether the user watched
 * it or dismissed it. Subclasses supply the tutorial id and call loadVideo. Player callbacks and
 * taps on the video move a LiveData PlaybackState, and its observer sets the overlay, play icon
 * and progress bar. onPause captures the seek position and playing flag, and they are saved in the
 * bundle along with hadStarted. onCreateDialog reads them back before the view exists, so
 * onPrepared can restore them.
 */
package me.draviza.latergramme.mvvm.onboardTutorial

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.lifecycle.MutableLiveData
import app.binding.VideoTutorialBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralbelia.android.core.misc.Size
import com.ralbelia.android.core.utils.ratio.AspectRatio
import logging.AppLogger
import numbers.FloatRounder
import app.tutorial.TutorialListener
import app.utils.WeakReferenceDelegate

abstract class VideoTutorialBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * These are bundle keys, written in onSaveInstanceState and read in onCreateDialog.
     */
    companion object {
        private const val SS_VIDEO_SEEK_POSITION = "SS_VIDEO_SEEK_POSITION"
        private const val SS_VIDEO_IS_PLAYING = "SS_VIDEO_IS_PLAYING"
        private const val SS_VIDEO_HAD_STARTED = "SS_VIDEO_HAD_STARTED"
    }

    /**
     * A single listener object receives the prepared, error and completion callbacks.
     */
    private val playerListener = PlayerListener()
    /**
     * Every write uses setValue, which LiveData requires on the main thread.
     */
    private val playbackState = MutableLiveData<PlaybackState>(IdleState)
    private val clickListener = View.OnClickListener { v ->
        togglePlayback(v)
    }
    private val callbackDelegate = WeakReferenceDelegate<TutorialListener>()

    /**
     * This is the position in milliseconds to resume at. null means none, so onPrepared seeks to
     * 1000 instead.
     */
    private var seekPosition: Int? = null
    /**
     * Set in onPause and restored from the bundle; onPrepared reads it and clears it, so playback
     * auto-starts only once.
     */
    private var wasPlaying: Boolean = false
    /**
     * Becomes true when PlayingState is observed. onCancel uses it to choose between viewed and
     * dismissed.
     */
    private var hadStarted: Boolean = false

    private lateinit var viewBinding: VideoTutorialBinding
    private lateinit var videoView: VideoView
    private lateinit var videoContainer: ViewGroup
    private lateinit var mediaController: View
    private lateinit var videoPlayIcon: View
    private lateinit var progressBar: View

    /**
     * Assigned in onAttach. If no listener is found, every callback?.call is skipped.
     */
    protected var callback: TutorialListener? by callbackDelegate

    /**
     * Sets the VideoView height so the video keeps its proportions at the container width, in
     * portrait only. For example, a ratio of 2.0 in a container 1080 px wide gives a height of
     * 540.
     */
    private fun adjustVideoHeight(videoWidth: Int, videoHeight: Int) {
        val context = activity?.applicationContext ?: run {
            return
        }

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return
        }

        val containerWidth = videoContainer.width
        // The width is 0 before layout, so the resize is skipped instead of setting a zero height.
        if (containerWidth <= 0) {
            return
        }

        val containerAspectRatio = AspectRatio(Size(videoWidth, videoHeight)).calculate()
        // The negated form also bails out on NaN, because NaN > 0 is false. Rejecting 0 also
        // avoids dividing by zero.
        if (!(containerAspectRatio > 0)) {
            return
        }

        val containerHeight = containerWidth.toFloat() / containerAspectRatio
        videoView.layoutParams.height = FloatRounder.round(containerHeight)
    }

    private fun observeState() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view and gets the
        // current state again when the view is recreated.
        playbackState.observe(viewLifecycleOwner, ::updateControls)
    }

    /**
     * PlayingState only hides the overlay and ErrorState only hides the container, so the other
     * views keep their previous visibility.
     */
    private fun updateControls(state: PlaybackState?) {
        when (state) {
            IdleState -> {
                mediaController.visibility = View.VISIBLE
                videoPlayIcon.visibility = View.GONE
                progressBar.visibility = View.GONE
            }

            LoadingState -> {
                mediaController.visibility = View.VISIBLE
                videoPlayIcon.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            }

            PausedState -> {
                mediaController.visibility = View.VISIBLE
                videoPlayIcon.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }

            PlayingState -> {
                mediaController.visibility = View.GONE
                hadStarted = true
            }

            ErrorState -> {
                videoContainer.visibility = View.GONE
            }

            null -> Unit
        }
    }

    /**
     * Runs when the dialog shows. The sheet is the parent of the fragment root; if there is no
     * such View, nothing changes.
     */
    private fun expandBottomSheet(dialog: DialogInterface) {
        val sheet = (view?.parent as? View) ?: return
        val behaviour = BottomSheetBehavior.from(sheet)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The tutorial is reported as viewed whether or not playback began. Dismissal is allowed even
     * after the state has been saved.
     */
    private fun onFinishClicked(v: View) {
        callback?.onTutorialViewed(getTutorialId())
        dismissAllowingStateLoss()
    }

    private fun attachPlayerListeners() {
        videoView.also {
            it.setOnPreparedListener(playerListener)
            it.setOnErrorListener(playerListener)
            it.setOnCompletionListener(playerListener)
        }
    }

    /**
     * Only Paused and Playing toggle, so taps during Idle, Loading or Error do nothing. When
     * playing, the state is set before start() so the overlay hides at once.
     */
    private fun togglePlayback(v: View?) {
        val state = playbackState.value ?: run {
            return
        }

        if (state is PausedState) {
            playbackState.value = PlayingState
            videoView.start()
        } else if (state is PlayingState) {
            videoView.pause()
            playbackState.value = PausedState
        }
    }

    /**
     * A missing position (-1) or 0 becomes null, so a saved 0 still seeks to 1000 ms on prepare.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.let {
            val seekPosition = it.getInt(SS_VIDEO_SEEK_POSITION, -1)
            this.seekPosition = (seekPosition.takeIf { it > 0 })

            wasPlaying = it.getBoolean(SS_VIDEO_IS_PLAYING, false)
            hadStarted = it.getBoolean(SS_VIDEO_HAD_STARTED, false)
        }

        return super.onCreateDialog(savedInstanceState).also {
            it.setOnShowListener { dialog -> expandBottomSheet(dialog) }
        }
    }

    /**
     * This id is passed to every TutorialListener callback.
     */
    protected abstract fun getTutorialId(): String

    /**
     * Call only after onViewCreated. Before that, videoView is uninitialised, and the exception it
     * throws is caught and turned into ErrorState.
     */
    protected fun loadVideo(uri: Uri) {
        try {
            videoView.suspend()
            videoView.setVideoURI(uri)
            playbackState.value = LoadingState
        } catch (throwable: Throwable) {
            AppLogger.logException(throwable)
            playbackState.value = ErrorState
        }
    }

    /**
     * The parent fragment takes priority over the host context. If neither implements
     * TutorialListener, callback is left as it was.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback = (parentFragment as? TutorialListener)
            ?: context as? TutorialListener
            ?: run {
                return
            }

        this.callback = callback
    }

    /**
     * A back press or outside tap counts as viewed once playback has ever started, and as
     * dismissed otherwise.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (hadStarted) callback?.onTutorialViewed(getTutorialId()) else callback?.onTutorialDismissed(getTutorialId())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = VideoTutorialBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    /**
     * Captured before super so the values are ready for onSaveInstanceState, which runs later.
     */
    override fun onPause() {
        wasPlaying = videoView.isPlaying
        seekPosition = videoView.currentPosition
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.dismissButton.setOnClickListener(::onFinishClicked)
    }

    /**
     * A null position is stored as -1, which onCreateDialog turns back into null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.also {
            it.putInt(SS_VIDEO_SEEK_POSITION, seekPosition ?: -1)
            it.putBoolean(SS_VIDEO_IS_PLAYING, wasPlaying)
            it.putBoolean(SS_VIDEO_HAD_STARTED, hadStarted)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * The bound views are assigned before any listener or observer can touch them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        videoView = viewBinding.videoView
        videoContainer = viewBinding.videoContainer
        mediaController = viewBinding.controllerOverlay
        videoPlayIcon = viewBinding.playIcon
        progressBar = viewBinding.progressBar

        attachPlayerListeners()
        observeState()

        videoView.setOnClickListener(clickListener)
    }

    /**
     * An inner class, so the callbacks can update the fragment's state and fields.
     */
    private inner class PlayerListener :
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

        override fun onCompletion(mp: MediaPlayer) {
            // Rewind to the start so the first frame is shown again
            videoView.seekTo(1)
            // Ending in Paused shows the play icon, and a tap restarts playback from the rewound
            // position.
            playbackState.value = PausedState
        }

        /**
         * The codes are carried in a new exception for logging. Returning true also stops
         * VideoView from showing its own error dialog.
         */
        override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            val runtimeException = RuntimeException("OnError: $what, $extra")
            AppLogger.logError(runtimeException)
            playbackState.value = ErrorState
            return true // error handled
        }

        override fun onPrepared(mp: MediaPlayer) {
            // Done first, before seeking or starting, so the first frame appears at the final
            // size.
            adjustVideoHeight(mp.videoWidth, mp.videoHeight)

            try {
                // Saved position if any, otherwise one second in
                mp.seekTo(seekPosition ?: 1000)
                // Cleared so a later prepare falls back to 1000. If seekTo throws, the saved value
                // is kept.
                seekPosition = null
            } catch (ex: IllegalStateException) {
                AppLogger.logException(ex)
            }

            if (wasPlaying) {
                // Reset so a later prepare, such as after another loadVideo, does not start on its
                // own.
                wasPlaying = false
                playbackState.value = PlayingState
                videoView.start()
            } else {
                playbackState.value = PausedState
            }

            videoView.requestFocus()
        }
    }
}
