/*
 * Copies the bundled story-marker JPEG asset into a new time-stamped file in internal app storage
 * through saveStream. The Context is held weakly; once it has been collected, createMarkerFile
 * returns null without an error. An IOException while opening or copying is logged, then replaced
 * by a new IOException.
 */
package app.marker.images

import android.content.Context
import com.ralbelia.android.core.errors.ExceptionHelper
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Copies the story marker asset into a file; failures are rethrown as an IOException.
 */
class StoryMarkerImageProvider(_context: Context) : MarkerImageProvider {

    private val contextRef = WeakReference(_context)
    private val context: Context? get() = contextRef.get()


    override fun createMarkerFile(): File? {
        var markerFile: File? = null
        try {
            val context = this.context
            val assets = context?.assets
            if (assets != null) {
                val inputStream = assets.open("ic_end_story_marker.jpg")
                if (inputStream != null) {
                    markerFile = saveStream(inputStream, context!!)
                }
            }
        } catch (ioException: IOException) {
            ExceptionHelper.log(ioException)
            // The new exception does not carry the original as its cause, so the details are only
            // in the log.
            throw IOException("Unable to create file")
        }

        return markerFile

    }
}
