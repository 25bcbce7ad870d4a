/*
 * Declares a hook that watches Pinterest post and board data for a fragment. The fragment is held
 * weakly, so the watcher does not keep it alive, and board results arrive wrapped in Result as
 * either success or failure.
 */
package app.telrotra.listeners

import androidx.lifecycle.LiveData
import app.binding.ActivityTelroTraBinding
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.PinterestPost
import com.ralbelia.android.core.raws.pinterest.PinterestBoard
import java.lang.ref.WeakReference
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment

interface PinterestPostListener {
    fun observePinterest(
        weakFragmentRef: WeakReference<TelroTraFragment>,
        telroTraViewBinding: ActivityTelroTraBinding,
        pinterestLiveData: LiveData<PinterestPost>,
        postRepository: PostRepository,
        pinterestBoardsLiveData: LiveData<Result<PinterestBoard>>
    )
}
