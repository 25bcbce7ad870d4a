/*
 * Launches screens outside the current flow: this app's system settings page, a chooser for
 * viewing a URL, and the in-app video player.
 */
package app.network.gson

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import me.draviza.latergramme.activities.VideoViewActivity
import publish.ClipboardCopier

object ExternalNavigator {
    @JvmStatic
    fun openAppSettings(context: Activity) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A package URI naming this app makes the settings action open this app's own details
        // page.
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }

    @JvmStatic
    fun openUrlChooser(activity: Activity?, url: String, chooserTitle: String) {
        if (activity == null || url.isEmpty()) return
        val intent = Intent.createChooser(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            chooserTitle
        )
        // If no app can handle the link or the start throws, the URL is copied and the user is
        // notified instead.
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            ClipboardCopier.copyLinkAndNotify(activity, url)
        }
    }

    @JvmStatic
    fun openVideo(activity: Activity?, videoUrl: String?) {
        if (activity == null || videoUrl == null) return
        val intent = Intent(activity, VideoViewActivity::class.java)
        intent.putExtra("videoUrl", videoUrl)
        activity.startActivity(intent)
    }
}
