/*
 * Declares how profile and post data are bound onto the screen binding. Profile binding takes the
 * post as LiveData, while post binding takes one Post and a validity flag.
 */
package app.telrotra.listeners

import androidx.lifecycle.LiveData
import app.binding.ActivityTelroTraBinding
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.Post

interface PostBindingListener {
    fun bindProfile(
        telroTraViewBinding: ActivityTelroTraBinding,
        postLiveData: LiveData<Post>,
        socialProfile: SocialProfile
    )

    fun bindPost(
        telroTraViewBinding: ActivityTelroTraBinding,
        post: Post,
        validStatus: Boolean
    )
}
