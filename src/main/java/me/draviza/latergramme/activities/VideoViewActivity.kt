/*
 * Plays a video URL in a VideoView, reading it from saved state or from the launching intent's
 * "videoUrl" extra. onCreate registers the activity as the view's prepared, info and error
 * listener, attaches a MediaController, shows a cancelable wait dialog and only then sets the URI.
 * The dialog stays up until onPrepared starts playback or onError reports a failure. The URL is
 * written back on state save so a recreated activity plays the same video.
 */
package me.draviza.latergramme.activities

import android.app.ProgressDialog
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.MediaController
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import banner.BannerContent
import app.binding.VideoViewBinding
import logging.AppLogger
import app.network.gson.DeviceInfo
import app.snackbar.SnackbarHelper
import com.ralbelia.android.core.errors.ExceptionHelper
import me.draviza.latergramme.R

/**
 * A simple [Activity] to play video.
 */

class VideoViewActivity : AppCompatActivity(), MediaPlayer.OnPreparedListener,
    MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener {

    /**
     * May stay null when neither saved state nor the intent supplies a URL.
     */
    private var videoUrl: String? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Kept only so onDestroy can drop the reference.
     */
    private var mediaController: MediaController? = null
    private lateinit var binding: VideoViewBinding

    private fun initActionBar() {
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setMediaController() {
        val mediaController = MediaController(this)
        binding.videoView.setMediaController(mediaController)
        // Shows the playback controls for 3000 ms, after which they hide until the user touches
        // the view.
        mediaController.show(3000)
        this.mediaController = mediaController
    }

    private fun setVideoViewUri(url: String?) {
        try {
            val uri = Uri.parse(url)
            binding.videoView.setVideoURI(uri)
            binding.videoView.requestFocus()
        } catch (ex: Exception) {
            ExceptionHelper.log(ex, url)
            SnackbarHelper.showSnackbarInActivity(BannerContent.MessageDialogConfig(getString(R.string.video_playback_error), 0), this)
        }
    }

    /**
     * Display a progress dialog so that the user knows we're doing something.
     */
    private fun showDialog() {
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage(resources.getString(R.string.wait_dialog_message))
        progressDialog?.setCancelable(true)
        // Cancelling the dialog by back press or outside tap also pauses the video.
        progressDialog?.setOnCancelListener {
            it.cancel()
            binding.videoView.pause()
        }
        progressDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar()
        // Saved state wins over the intent, so a recreated activity keeps the URL it saved in
        // onSaveInstanceState.
        val url = savedInstanceState?.getString("videoUrl") ?: intent.extras?.getString("videoUrl")
        videoUrl = url
        binding.videoView.setOnPreparedListener(this)
        binding.videoView.setOnInfoListener(this)
        binding.videoView.setOnErrorListener(this)
        setMediaController()
        // The dialog is shown before the URI is set so it covers the whole preparation until
        // onPrepared dismisses it.
        showDialog()
        setVideoViewUri(videoUrl)
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        mediaController = null
        super.onDestroy()
    }

    override fun onError(mediaPlayer: MediaPlayer?, playbackError: Int, errorCause: Int): Boolean {
        progressDialog?.dismiss()
        Toast.makeText(this, getString(R.string.video_playback_error), Toast.LENGTH_LONG).show()
        ExceptionHelper.logMessage("Playback error: $playbackError, $errorCause")
        // Returning true marks the error as handled.
        return true
    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Only the buffering-start event is shown to the user; every other info code is just
        // logged.
        when (what) {
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> Toast.makeText(this, getString(R.string.buffering), Toast.LENGTH_SHORT).show()
            else -> AppLogger.e("onInfo: $what")
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)

    }

    override fun onPause() {
        super.onPause()
        // On devices where DeviceInfo reports Nougat or older, a playing video is paused when the
        // activity loses focus.
        if (DeviceInfo.isBuildLessThanEqualNougat24 && binding.videoView.isPlaying) {
            binding.videoView.pause()
        }
    }

    override fun onPrepared(mp: MediaPlayer) {
        // The isShowing check skips dismissing a dialog the user already cancelled.
        progressDialog?.run {
            if (isShowing) dismiss()
        }
        binding.videoView.seekTo(1)
        binding.videoView.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("videoUrl", videoUrl)
    }

    override fun onStop() {
        super.onStop()
        // Playback is stopped whenever the activity is no longer visible.
        binding.videoView.stopPlayback()
    }
}
