/*
 * Backs the publish-method screen. It reads the social profile, the post local id and the media
 * count from SavedStateHandle, loads the matching Instagram or TikTok post, fetches device names,
 * and rewrites the post's auto-publish setting. fetchDevices fills deviceNames through
 * updateDeviceNames. updatePublishMethod saves a copied post in viewModelScope and then sets
 * updatedEvent, so observers of getUpdated can react. The pending device request is the only Rx
 * state; it is disposed when replaced and in onCleared.
 */
package me.draviza.latergramme.mvvm.sytaro.publishmethod.vm

import app.analytics.AnalyticsEventFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.api.errorresume.SingleErrorResumeFunction
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.User
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.TikTokPost
import com.ralbelia.android.core.sytaro.rules.AutoPublishBlocker
import com.ralbelia.android.core.sytaro.rules.AutoPublishBlockerRule
import dagger.Lazy
import device.api.DeviceApi
import app.analytics.events.PageEventBase
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import kotlinx.coroutines.launch
import logging.AppLogger
import me.draviza.latergramme.mvvm.sytaro.publishmethod.domain.DeviceListResponse
import app.utils.asLiveData
import app.viewmodel.BaseViewModel

class DefaultPublishMethodViewModel(
    private val accountInfoRepository: AccountInfoRepository,
    private val devicesApi: DeviceApi,
    private val analyticsFactory: Lazy<AnalyticsEventFactory>,
    private val postRepository: PostRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    private var disposable: Disposable? = null
    private val socialProfile = savedStateHandle.get<SocialProfile>("social_profile")
    /**
     * A missing id or count falls back to 0 instead of failing.
     */
    private val postLocalId: Long = savedStateHandle["post_local_id"] ?: 0
    private val mediaCount: Int = savedStateHandle["MEDIA_COUNT"] ?: 0
    /**
     * Construction throws IllegalStateException when the profile is absent or is neither Instagram
     * nor TikTok. Every later use of socialProfile in a live instance therefore sees a non-null
     * value.
     */
    private val post: LiveData<Post?> = when {
        socialProfile?.isInstagram() == true -> {
            postRepository.getPost(postLocalId, PostType.INSTAGRAM).asLiveData()
        }
        socialProfile?.isTiktok() == true -> {
            postRepository.getPost(postLocalId, PostType.TIKTOK).asLiveData()
        }
        else -> error("Invalid Social profile $socialProfile")
    }
    private val updatedEvent = MutableLiveData<Boolean>()
    private val updated = updatedEvent.asLiveData()
    private val deviceNames: MutableLiveData<List<String>> =
        MutableLiveData()

    private val activeUser = accountInfoRepository.activeUser

    /**
     * Returns null instead of throwing, but logs a NullPointerException carrying warnOnNull so a
     * missing user still reaches the logs.
     */
    private fun requireActiveUser(warnOnNull: String = "User cannot be null"): User? {
        return activeUser.value.also { if (it == null) AppLogger.logException(NullPointerException(warnOnNull)) }
    }

    // Names of the profile's devices that have a token
    private fun updateDeviceNames(response: DeviceListResponse) {
        this.socialProfile ?: return

        // A device is kept only if its id is listed on the profile and it has a token. For
        // example, A (listed, token), B (listed, no token) and C (unlisted) yield just A's name. A
        // null name becomes an empty string, which the view holder shows as unknown.
        deviceNames.value = response.devices.asSequence()
            .filter { it.id in socialProfile.deviceIds }
            .filter { it.has_token }
            .map { it.name.orEmpty() }
            .toList()
    }

    fun getAutoPublishBlocker(): AutoPublishBlocker {
        // Looks up the current copy of this profile among the active ones. If that list is not
        // loaded or the profile is gone, AutoPublishBlocker.None is returned.
        val currentProfile = accountInfoRepository.activeSocialProfiles.value
            ?.find { it.id == socialProfile!!.id }

        return currentProfile?.let {
            AutoPublishBlockerRule(
                profile = it,
                mediaCount = mediaCount
            ).validate()
        } ?: AutoPublishBlocker.None
    }

    fun fetchDevices() {
        // Skips the request once names are present. An empty list counts as not loaded, so a
        // profile with no usable devices refetches on every call.
        val value = deviceNames.value
        if (!value.isNullOrEmpty()) {
            return
        }

        // Cancels any request still in flight, so only one result can write deviceNames.
        disposable?.apply { dispose() }
        disposable = devicesApi.getDevices()
            .onErrorResumeNext(SingleErrorResumeFunction())
            .subscribeWith(object : DisposableSingleObserver<DeviceListResponse>() {
                override fun onSuccess(t: DeviceListResponse) {
                    updateDeviceNames(t)
                }

                // Failures are only logged, and deviceNames keeps its previous value.
                override fun onError(e: Throwable) {
                    AppLogger.logException(e)
                }
            })
    }

    /**
     * Hands out the writable holder, so callers can replace the list directly; getDeviceNames
     * returns the same object typed as read-only.
     */
    fun getMutableDeviceNames(): MutableLiveData<List<String>> {
        return deviceNames
    }

    fun getPost(): LiveData<Post?> {
        return post
    }

    fun getDeviceNames(): LiveData<List<String>> {
        return getMutableDeviceNames()
    }

    fun getUpdated(): LiveData<Boolean> {
        return updated
    }

    fun trackEvent() {
        // If the user is absent, the warning is logged and the method returns without sending
        // anything.
        val accountId = requireActiveUser()?.id ?: return
        val email = requireActiveUser()?.email ?: return
        analyticsFactory.get().trackPageSelected(accountId, PageEventBase.PageName.PublishMethod, email).send()
    }

    fun trackOtherEvent() {
        val accountId = requireActiveUser()?.id ?: return
        val email = requireActiveUser()?.email ?: return
        analyticsFactory.get().trackPageChanged(accountId, PageEventBase.PageName.PublishMethod, email).send()
    }

    fun refreshAccount() {
        accountInfoRepository.refresh()
    }

    fun updatePublishMethod(isAutoPublish: Boolean) {
        // Does nothing if the post is not loaded yet or is neither an Instagram nor a TikTok post.
        when (getPost().value) {
            is InstagramPost -> {
                val currentPost = getPost().value as? InstagramPost ?: return
                val post = if (isAutoPublish) {
                        currentPost.copy(
                                isAutoPublish = true
                        )
                } else {
                    // Switching to manual also drops the scheduled time and any auto-publish error.
                    currentPost.copy(
                            isAutoPublish = false,
                            scheduledTime = null,
                            platformError = null
                    )
                }

                // updatedEvent is set only after updatePost returns, so observers never see
                // success before the save.
                viewModelScope.launch {
                    postRepository.updatePost(post)
                    updatedEvent.value = true
                }
            }
            is TikTokPost -> {
                val currentPost = getPost().value as? TikTokPost ?: return
                // For TikTok only the flag changes; no other field is cleared when switching to
                // manual.
                val post = if (isAutoPublish) {
                        currentPost.copy(
                                isAutoPublish = true,
                        )
                    } else {
                        currentPost.copy(
                                isAutoPublish = false,
                        )
                    }

                viewModelScope.launch {
                    postRepository.updatePost(post)
                    updatedEvent.value = true
                }
            }
            else -> Unit
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the device request so its callback cannot update a cleared instance.
        disposable?.apply { dispose() }
    }
}
