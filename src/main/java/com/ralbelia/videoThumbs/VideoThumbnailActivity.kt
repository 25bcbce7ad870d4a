/*
 * A screen for picking a thumbnail position in a video, opened with a URL and a start position and
 * returning the chosen position as an activity result. The URL is handed to the thumbnail view and
 * the timeline after each first lays out, while the view model loads thumbnail bitmaps that the
 * observers push into the timeline, with the progress bar following its loading state. Seeks
 * reported by the timeline move the thumbnail view. Saving turns the timeline progress into a
 * position within the thumbnail view's duration.
 */
package com.ralbelia.videoThumbs

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.ralbelia.videoThumbs.view.TimelineView
import com.ralbelia.videoThumbs.view.VideoThumbnailView

import databinding.ActivityVideoThumbnailBinding

import listener.TimelineListener
import listener.VideoSeekListener

import viewmodel.VideoThumbnailVM

import java.util.ArrayList

class VideoThumbnailActivity : AppCompatActivity(), TimelineListener {

    private lateinit var viewBinding: ActivityVideoThumbnailBinding
    private lateinit var thumbnailView: VideoThumbnailView
    private lateinit var timelineView: TimelineView
    private lateinit var progressBar: ProgressBar
    private lateinit var viewModel: VideoThumbnailVM

    private var videoUrl: String? = null
    private var currentSeekPosition = 0F

    companion object {
        const val EXTRA_VIDEO_URL = "EXTRA_VIDEO_URL"
        const val EXTRA_THUMBNAIL_POSITION = "EXTRA_THUMBNAIL_POSITION"

        /**
         * The position is stored as a Long extra and is read back as a Float in getDataFromIntent.
         */
        fun createIntent(context: Context, url: String, thumbnailPosition: Long = 0L): Intent =
            Intent(context, VideoThumbnailActivity::class.java).apply {
                putExtra(EXTRA_VIDEO_URL, url)
                putExtra(EXTRA_THUMBNAIL_POSITION, thumbnailPosition)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityVideoThumbnailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewModel = ViewModelProvider(this).get(VideoThumbnailVM::class.java)

        // The order matters: bindView must run before anything touches the views, and
        // getDataFromIntent must run before setupVideoContent and loadData, which read videoUrl
        // and currentSeekPosition.
        bindView()
        getDataFromIntent()
        initClickListener()
        setupVideoContent()
        setupObservers()
        loadData()
    }

    private fun bindView() {
        thumbnailView = viewBinding.viewThumbnail
        timelineView = viewBinding.timelineView
        progressBar = viewBinding.progressBar
    }

    private fun getDataFromIntent() {
        videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL)
        // If the extra is missing, the position falls back to 0.
        currentSeekPosition = intent.getLongExtra(EXTRA_THUMBNAIL_POSITION, 0L).toFloat()
    }

    private fun initClickListener() {
        viewBinding.closeButton.setOnClickListener {
            finish()
        }
        viewBinding.saveButton.setOnClickListener {
            saveData()
        }
    }

    private fun loadData() {
        // With no URL extra, no thumbnails are requested.
        videoUrl?.let { viewModel.loadThumbnails(it) }
    }

    private fun saveData() {
        val intent = Intent()
        // This treats currentProgress as a percentage of duration, so a duration of 60000 with a
        // progress of 25 gives 15000.
        intent.putExtra(EXTRA_THUMBNAIL_POSITION, ((thumbnailView.duration * timelineView.currentProgress) / 100).toLong())
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun setupObservers() {
        // Each emitted list replaces the thumbnails shown in the timeline.
        viewModel.getThumbnails().observe(this, object : Observer<ArrayList<Bitmap>> {
            override fun onChanged(list: ArrayList<Bitmap>) {
                timelineView.setThumbnails(list)
            }
        })

        viewModel.getLoadingState().observe(this, object : Observer<Boolean> {
            override fun onChanged(isLoading: Boolean) {
                progressBar.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
            }
        })
    }

    private fun setupVideoContent() {
        timelineView.currentSeekPosition = currentSeekPosition

        thumbnailView.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The data source is set only after the first layout pass. Removing the listener
                // first makes this run once, because global layout callbacks fire on every later
                // pass too.
                thumbnailView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                videoUrl?.let { thumbnailView.setDataSource(it) }
            }
        })
        timelineView.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                timelineView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                videoUrl?.let { timelineView.setMediaDataSource(it) }
            }
        })
    }

    /**
     * Each call returns a new listener that forwards every seek position from the timeline to the
     * thumbnail view.
     */
    override fun getMVideoSeekListener(): VideoSeekListener {
        return object : VideoSeekListener {
            override fun onSeek(position: Double) {
                thumbnailView.seekTo(position)
            }
        }
    }
}
