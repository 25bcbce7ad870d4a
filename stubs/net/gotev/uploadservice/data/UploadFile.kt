// Stand-in for net.gotev:uploadservice 4.x (not served here): UploadFile, with the members the app calls.
package net.gotev.uploadservice.data

import android.content.Context
import java.io.File

/** One file of an upload request: its path, the request's own properties for it, and whether it is done. */
class UploadFile(val path: String) {
    val properties = LinkedHashMap<String, String?>()

    @Volatile
    var successfullyUploaded = false

    val handler: Handler
        get() = Handler(File(path))

    /** Reads and deletes the file at the path. */
    class Handler(private val file: File) {
        fun size(context: Context): Long = file.length()

        fun name(context: Context): String = file.name

        fun delete(context: Context): Boolean = file.delete()
    }

    override fun toString() = "UploadFile(path=$path, properties=$properties, successfullyUploaded=$successfullyUploaded)"
}
