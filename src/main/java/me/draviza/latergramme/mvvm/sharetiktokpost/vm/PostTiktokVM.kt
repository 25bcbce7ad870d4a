/*
 * Holds one publishable restored from saved state under the "post" key and schedules a background
 * worker that marks it as posted. The post is unwrapped once at construction and exposed through a
 * LiveData that is never updated afterwards. enqueueMarkAsPosted builds worker input from the
 * account repository's active user plus the held post. trackPost sends its analytics event only
 * when user id, social profile id and email are all present.
 */
package me.draviza.latergramme.mvvm.sharetiktokpost.vm

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.analytics.AnalyticsEventFactory
import app.analytics.events.PublishableEventBase
import org.parceler.Parcels
import app.utils.Event
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable
import me.draviza.latergramme.mvvm.sharetiktokpost.MarkTiktokPostAsPostedWorker
import java.util.concurrent.TimeUnit

class PostTiktokVM(
    private val accountRepo: AccountInfoRepository,
    savedStateHandle: SavedStateHandle,
    private val analyticsFactory: AnalyticsEventFactory,
    private val workManager: WorkManager,
) : ViewModel() {
    /**
     * Null when the saved state has no "post" entry; the LiveData below then holds null as well.
     */
    private val post = Parcels.unwrap(savedStateHandle.get<Parcelable>("post")) as Publishable?
    private val publishableLiveData: LiveData<Publishable> = MutableLiveData<Publishable>().apply { value = post }
    private var markPostedStatus = MutableLiveData<Event<Boolean>>()

    /**
     * A missing user id or profile id is written as -1, and a missing email is written as a null
     * string. The identifier comes from the argument, while the profile id comes from the held
     * post.
     */
    private fun buildInputData(post: Publishable): Data {
        val userId = accountRepo.activeUser.value?.id ?: null
        val profileId = publishableLiveData?.value?.socialProfileId ?: null
        val email = accountRepo.activeUser.value?.email ?: null

        // The link url comes from the post this view model was opened with
        return Data.Builder()
            .putInt("post_identifier", post.identifier)
            .putInt("profile_id", profileId ?: -1)
            .putInt("user_id", userId ?: -1)
            .putString("url", this.post?.getLinkUrl())
            .putString("email", email)
            .build()
    }

    fun getPost(): LiveData<Publishable>{
        return publishableLiveData
    }

    fun getSocialProfile(socialProfileId: Int): SocialProfile? {
        return accountRepo.activeSocialProfiles.value?.find { item ->
            item.id == socialProfileId
        }
    }

    fun enqueueMarkAsPosted(publishable: Publishable) {
        // pruneWork clears finished, failed and cancelled work records across the whole
        // WorkManager instance, not only those of this worker.
        workManager.pruneWork()
        // One-shot request that runs after a four second delay and carries the tag
        // "tiktok_work_manager".
        val workRequest = OneTimeWorkRequest.Builder(MarkTiktokPostAsPostedWorker::class.java)
            .setInputData(buildInputData(publishable))
            .setInitialDelay(4, TimeUnit.SECONDS)
            .addTag("tiktok_work_manager")
            .build()
        workManager.enqueue(workRequest)
    }

    /**
     * Each guard returns silently, so nothing is sent without an active user, an email or a held
     * post.
     */
    fun trackPost(selectedChips: ArrayList<PublishableEventBase.ContextSource>){
        val userId = accountRepo.activeUser?.value?.id ?: return
        val socialProfileId = publishableLiveData?.value?.socialProfileId ?: return
        val email = accountRepo.activeUser?.value?.email ?: return
        publishableLiveData?.value?.let {
            analyticsFactory.trackPublishFailed(it,userId,socialProfileId,selectedChips,email).send()
        }
    }

    companion object
}
