package publish

import android.content.Context
import com.liulishuo.filedownloader.FileDownloader

/**
 * The app's hold on the FileDownloader service: set up once with the application, bound while a
 * screen is shown, and its downloads stopped when the user leaves or cancels.
 */
object DownloadManager {

    @JvmStatic
    fun initialize(context: Context) {
        FileDownloader.setup(context)
    }

    @JvmStatic
    fun register() {
        FileDownloader.getImpl().bindService()
    }

    @JvmStatic
    fun unregister() {
        FileDownloader.getImpl().unBindService()
    }

    /** Stops every running download, not only those of the caller. */
    @JvmStatic
    fun cancelAll() {
        FileDownloader.getImpl().pauseAll()
    }

    /** Lets the service go once no download is left running. */
    @JvmStatic
    fun release() {
        FileDownloader.getImpl().unBindServiceIfIdle()
    }
}
