/*
 * Declares a handler that gets a weak activity reference, its fragment manager, the screen's view
 * binding, the Pinterest post LiveData and the post repository. The weak reference does not keep
 * the activity from being garbage collected.
 */
package app.telrotra.listeners

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import app.binding.ActivityTelroTraBinding
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.PinterestPost
import java.lang.ref.WeakReference

interface PinterestActivityHandler {
    fun handlePinterest(
        weakActivityRef: WeakReference<AppCompatActivity>,
        fragmentManager: FragmentManager,
        telroTraViewBinding: ActivityTelroTraBinding,
        pinterestLiveData: LiveData<PinterestPost>,
        postRepository: PostRepository
    )
}
