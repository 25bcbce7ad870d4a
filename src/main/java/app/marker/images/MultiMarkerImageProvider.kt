/*
 * Copies the bundled multi-marker JPEG asset into a new time-stamped file in the app's internal
 * directory through saveStream. The Context is held only weakly, so once it has been collected
 * createMarkerFile returns null. An IOException is printed, logged and also ends in a null result.
 */
package app.marker.images

import android.content.Context
import android.content.res.AssetManager
import com.ralbelia.android.core.errors.ExceptionHelper
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Copies the multi marker asset into a file; returns null when that fails.
 */
class MultiMarkerImageProvider(_context: Context) : MarkerImageProvider {

    private val contextRef = WeakReference(_context)
    private val context: Context? get() = contextRef.get()

    override fun createMarkerFile(): File? {
        var markerFile: File? = null
        try {
            val context = this.context
            val assets: AssetManager? = context?.assets
            if (assets != null) {
                val inputStream = assets.open("ic_end_multi_marker.jpg")

                if (inputStream != null) {
                    // The application context is passed on; saveStream uses it to locate the
                    // internal directory.
                    markerFile = saveStream(inputStream, context!!.applicationContext)
                }
            }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            ExceptionHelper.log(ioException)
        }

        return markerFile
    }

}
