/*
 * Declares updates pushed to the screen binding for the post, its validity status and the profile.
 * The profile update gets the post as LiveData rather than as a single value.
 */
package app.telrotra.listeners

import androidx.lifecycle.LiveData
import app.binding.ActivityTelroTraBinding
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.Post

interface PostStateListener {
    fun updatePost(telroTraViewBinding: ActivityTelroTraBinding, post: Post)
    fun updateStatus(telroTraViewBinding: ActivityTelroTraBinding, validStatus: Boolean, post: Post)
    fun updateProfile(
        telroTraViewBinding: ActivityTelroTraBinding,
        postLiveData: LiveData<Post>, socialProfile: SocialProfile
    )
}
