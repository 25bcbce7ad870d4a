/*
 * Flow collector that stores every emitted post in the view model's postLiveData, overwriting the
 * previous value on each emission.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.post.domain.model.Post
import kotlinx.coroutines.flow.FlowCollector

/**
     * Collects the Post**
     * @property viewModel
     * */
    class PostCollector(
        private val viewModel: TelroTraActivityVM,
    ) : FlowCollector<Post> {
        override suspend fun emit(value: Post) {
            viewModel.postLiveData.value = value
        }
    }
