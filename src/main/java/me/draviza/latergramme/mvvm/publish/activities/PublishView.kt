/*
 * Callbacks a publish presenter drives while downloading and sharing a post: progress dialog
 * control, insertion of each media item and an end marker, sharing the result, and posted or
 * failure notices.
 */
package me.draviza.latergramme.mvvm.publish.activities

import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.presentables.ResourceItem
import java.io.File

interface PublishView {

    fun insertPostMediaItem(item: ResourceItem, mediaFile: File?)

    fun updateProgressDialogProgress(percent: Int)

    fun updateProgressDialogMessage(completed: Int, total: Int)

    fun insertEndMarker()

    fun initProgressDialogForDownload(indefinitely: Boolean = true)

    fun dismissProgressDialogForDownload()

    fun sharePost(toVideoUri: String, post: Publishable?)

    fun broadcastMarkAsPosted(post: Publishable?)

    fun onRequestFailed(throwable: Throwable?)
}
