/*
 * Reads the SocialProfile parcelable stored under "social_profile" and passes it to the subclass;
 * a null intent or a missing extra returns early without calling it.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ralbelia.android.core.models.SocialProfile

abstract class SocialProfileReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val socialProfile = intent?.getParcelableExtra<SocialProfile?>("social_profile") ?: return
        onSocialProfileReceived(socialProfile)
    }

    abstract fun onSocialProfileReceived(socialProfile: SocialProfile)
}
