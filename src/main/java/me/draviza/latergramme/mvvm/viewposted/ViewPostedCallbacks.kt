/*
 * Callbacks, implemented by ViewPostedActivity, that open a post's detail screen or its
 * posted-media fragment from nullable profile and post arguments.
 */
package me.draviza.latergramme.mvvm.viewposted

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable

interface ViewPostedCallbacks {
    fun onStartViewDetailActivity(
        socialProfile: SocialProfile?,
        publishable: Publishable?,
    )

    fun onStartViewPostFragment(
        socialProfile: SocialProfile?,
        publishable: Publishable?,
    )
}
