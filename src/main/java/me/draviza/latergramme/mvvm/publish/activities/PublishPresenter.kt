/*
 * Presenter contract for downloading a post's media into a directory, sharing it, and cancelling
 * those downloads.
 */
package me.draviza.latergramme.mvvm.publish.activities

import com.ralbelia.android.core.presentables.Publishable
import mvp.ViewPresenter

interface PublishPresenter : ViewPresenter<PublishView> {
    fun downloadAndSharePost(toDirectory: String?, post: Publishable)

    fun cancelDownloads()
}
