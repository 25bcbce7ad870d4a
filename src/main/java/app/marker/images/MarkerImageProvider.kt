package app.marker.images

import android.content.Context
import com.ralbelia.android.core.utils.DateUtil
import com.ralbelia.android.core.utils.FileUtil
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Date

/**
 * Provides a marker image as a file.
 */
interface MarkerImageProvider {

    /**
     * May return null when the file cannot be made.
     */
    fun createMarkerFile(): File?

    /**
     * Copies the stream into a new time-stamped .jpg file in the app's internal directory
     * and closes the stream.
     */
    fun saveStream(inputStream: InputStream, context: Context): File {

        // The copy is read whole from the stream.
        val buffer = inputStream.use { it.readBytes() }

        val fileName = DateUtil.toFileName(Date()) + ".jpg"

        val targetFile = File(FileUtil.internalAppDir(context), fileName)
        // Creates the internal directory if needed before the output stream opens.
        if (!targetFile.exists()) {
            targetFile.parentFile.mkdirs()
        }

        val outStream = FileOutputStream(targetFile)
        outStream.use {
            outStream.write(buffer)
            outStream.flush()
        }

        inputStream.close()

        return targetFile
    }

}
