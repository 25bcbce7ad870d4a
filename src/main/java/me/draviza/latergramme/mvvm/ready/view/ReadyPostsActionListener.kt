/*
 * Actions the ready-posts list asks its host to perform; the list fragment casts its host activity
 * to this type on attach.
 */
package me.draviza.latergramme.mvvm.ready.view

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable

interface ReadyPostsActionListener {
    fun onPostNow(post: Publishable)
    fun onPostNowAsInEdit(post: Publishable)
    fun onPublish(post: Publishable)
    fun onShareTikTok(tikTokPost: Publishable, socialProfile: SocialProfile)
    fun startEditPostActivity(publishable: Publishable)
    fun startViewStoryActivity(socialProfile: SocialProfile?, post: Publishable)
}
