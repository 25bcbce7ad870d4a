package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.post.domain.model.Post
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the post flow; while the post is not marked as loaded, publishes
 * each post and runs the post-load step.
 */
class PostFlowCollector(
    private val vm: TelroTraFragmentVM
) : FlowCollector<Post> {
    override suspend fun emit(result: Post) {
        // Once isPostLoaded is true, further emissions are dropped and the published post stays
        // unchanged.
        if (!vm.isPostLoaded) {
            vm.postLiveData.value = result
            vm.onPostLoaded()
        }
    }
}
