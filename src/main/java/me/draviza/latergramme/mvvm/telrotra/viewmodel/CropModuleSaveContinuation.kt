package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.post.domain.model.PostMediaItemCropModuleUpdates

/**
 * Saves the collected crop module updates through the post repository.
 */
internal class CropModuleSaveContinuation(
    private val vm: TelroTraFragmentVM,
    private val list: ArrayList<PostMediaItemCropModuleUpdates>
) {
    suspend operator fun invoke() {
        // A snapshot copy, so later changes to the shared list don't alter the saved items.
        val list = list.toList()
        vm.postRepository.updateMediaItemsCropModuleValues(list)
    }
}
