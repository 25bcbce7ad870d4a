/*
 * Reads a fixed number of frames from a video and publishes them through LiveData for a timeline
 * strip. loadThumbnails sets the loading flag, reads on the IO dispatcher, then on the main thread
 * posts the frames before clearing the flag; if the ViewModel is cleared first, viewModelScope's
 * cancellation drops the result.
 */
package viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralbelia.videoThumbs.durationMs
import com.ralbelia.videoThumbs.setVideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

/**
 * Reads evenly spaced frames of a video for the thumbnail timeline.
 */
class VideoThumbnailVM(application: Application) : AndroidViewModel(application) {

    private val thumbnails = MutableLiveData<ArrayList<Bitmap>>()
    private val loadingState = MutableLiveData<Boolean>()

    fun getThumbnails(): LiveData<ArrayList<Bitmap>> = thumbnails

    fun getLoadingState(): LiveData<Boolean> = loadingState

    /**
     * Reads [FRAME_COUNT] frames of the video at [url] off the main thread. A video that cannot be
     * read gives an empty list.
     */
    fun loadThumbnails(url: String) {
        // Uses setValue, so this must be called on the main thread.
        loadingState.value = true
        viewModelScope.launch {
            val frames = withContext(Dispatchers.IO) { readFrames(url) }
            thumbnails.value = frames
            loadingState.value = false
        }
    }

    private fun readFrames(url: String): ArrayList<Bitmap> {
        val frames = ArrayList<Bitmap>()
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setVideoSource(getApplication(), url)
            val durationUs = retriever.durationMs() * 1000
            for (i in 0 until FRAME_COUNT) {
                // Frame i is taken at i tenths of the duration: a 20 s video gives 0, 2, … 18 s,
                // never the last instant; null frames are skipped, so fewer than ten may come
                // back.
                retriever.getFrameAtTime(durationUs * i / FRAME_COUNT, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    ?.let { frames.add(it) }
            }
        } catch (e: RuntimeException) {
            timber.log.Timber.e(e)
        } finally {
            retriever.release()
        }
        return frames
    }

    private companion object {
        const val FRAME_COUNT = 10
    }
}
