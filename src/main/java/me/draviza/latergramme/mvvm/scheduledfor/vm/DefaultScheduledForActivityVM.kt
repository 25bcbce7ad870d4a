/*
 * Combines the media restored from saved state with the account repository's active group into one
 * (group id, raw post ids) pair for observers, and passes scheduled posts on to the post
 * repository. The init block keeps the latest group id and post ids in local variables that both
 * source callbacks share. The pair is published when either source emits, but only once both
 * values are known.
 */
package me.draviza.latergramme.mvvm.scheduledfor.vm

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.presentables.Publishable
import org.parceler.Parcels
import app.scheduledfor.vm.BaseViewModel

class DefaultScheduledForActivityVM constructor(
        accountRepo: AccountInfoRepository,
        savedStateHandle: SavedStateHandle,
        private val postRepository: PostRepository
) : BaseViewModel() {

    private val activeGroup = accountRepo.activeGroup
    val mediaSource = MutableLiveData<Media>().apply {
        value = Parcels.unwrap(savedStateHandle.get<Parcelable>("media"))
    }
    val pairSource = MediatorLiveData<Pair<Int, List<Int>>>()

    init {
        // Both source lambdas capture these locals, so each callback sees the value the other one
        // set last. An active group of null resets groupId, and nothing is published until a group
        // is present again.
        var groupId: Int? = null
        var rawPostIds: List<Int>? = null

        pairSource.addSource(accountRepo.activeGroup) {
            groupId = it?.id
            updatePair(groupId, rawPostIds)
        }

        pairSource.addSource(mediaSource) {
            // Null ids are dropped, so [4, null, 9] becomes [4, 9].
            rawPostIds = it.rawPostIds.filterNotNull()
            updatePair(groupId, rawPostIds)
        }
    }

    // Publishes the pair only once both the group id and the raw post ids are known
    private fun updatePair(groupId: Int?, rawPostIds: List<Int>?) {
        if (groupId == null) return
        if (rawPostIds == null) return
        pairSource.value = Pair(groupId, rawPostIds)
    }

    val media: LiveData<Media>
        get() = mediaSource

    val pair: LiveData<Pair<Int, List<Int>>>
        get() = pairSource

    suspend fun savePost(
            publishable: Publishable
    ): Long {
        return postRepository.saveScheduledPost(publishable.toPost())
    }
}
