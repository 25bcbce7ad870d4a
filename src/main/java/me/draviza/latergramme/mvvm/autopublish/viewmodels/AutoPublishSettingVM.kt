/*
 * Runs the auto-publish settings screen's actions through LiveData that the screen observes, and
 * refreshes one non-business profile over the network. refreshNonBusinessProfile raises the
 * profile's isRefreshing flag and enqueues an asynchronous refresh call. Whichever callback fires
 * clears the flag, then posts either an error message or the refreshed profile with its alert
 * flag. The two track methods build and send analytics events from a caller-supplied payload
 * through the Analytics singleton.
 */
package me.draviza.latergramme.mvvm.autopublish.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.ralbelia.core.models.SocialProfile

import analytics.tracking.core.Analytics
import analytics.tracking.core.models.AnalyticsPayload

import me.draviza.latergramme.mvvm.api.errorresume.ErrorParser
import me.draviza.latergramme.mvvm.autopublish.models.BusinessProfileSetting
import me.draviza.latergramme.mvvm.autopublish.models.NonBusinessProfileSetting
import me.draviza.latergramme.network.responsemodels.SocialProfileBody
import me.draviza.latergramme.network.services.V2ApiService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class AutoPublishSettingVM(app: Application) : AndroidViewModel(app) {

    /**
     * Wraps the click in a sealed ClickEvent, so observers can branch on its type.
     */
    val clickEvent = MutableLiveData<ClickEvent>()
    val clickedProfile = MutableLiveData<NonBusinessProfileSetting>()
    /**
     * The Boolean is the isDisplayAlert argument passed to refreshNonBusinessProfile, returned
     * unchanged so the observer knows whether to alert.
     */
    val refreshedProfile = MutableLiveData<Pair<SocialProfile, Boolean>>()
    val error = MutableLiveData<String>()

    /**
     * Only ever set to true here, after any successful refresh response; nothing in this class
     * resets it.
     */
    var isAnyProfileUpdated = false

    fun onBusinessAccountClicked(businessProfile: BusinessProfileSetting) {
        clickEvent.value = ClickEvent.BusinessProfileClicked(businessProfile)
    }

    fun onSwitchClicked(nonBusinessProfile: NonBusinessProfileSetting) {
        clickedProfile.value = nonBusinessProfile
    }

    /**
     * isDisplayAlert defaults to false, so plain refreshes post a pair ending in false.
     */
    fun refreshNonBusinessProfile(nonBusinessProfile: NonBusinessProfileSetting, isDisplayAlert: Boolean = false) {
        // Set before the call is enqueued, so the profile shows as refreshing until one of the two
        // callbacks clears it.
        nonBusinessProfile.isRefreshing.value = true

        V2ApiService(getApplication<Application>().applicationContext)
            .refreshSocialProfile(nonBusinessProfile.socialProfileId)
            .enqueue(object : Callback<SocialProfileBody> {

                // Reached when no HTTP response arrives, for example on a network fault, so only
                // the parsed message is exposed.
                override fun onFailure(call: Call<SocialProfileBody>, t: Throwable) {
                    nonBusinessProfile.isRefreshing.value = false
                    error.value = ErrorParser.parse(t).message
                }

                override fun onResponse(call: Call<SocialProfileBody>, response: Response<SocialProfileBody>) {
                    nonBusinessProfile.isRefreshing.value = false
                    // onResponse also fires for error status codes; those are shown as errors,
                    // as in onFailure. A successful response with no body still posts an empty
                    // SocialProfile, counted as an update.
                    if (!response.isSuccessful) {
                        error.value = ErrorParser.parse(HttpException(response)).message
                        return
                    }
                    val socialProfile = response.body()?.socialProfile ?: SocialProfile()
                    // This is set before refreshedProfile is posted, so observers reacting to the
                    // post already see the flag as true.
                    isAnyProfileUpdated = true
                    refreshedProfile.value = Pair(socialProfile, isDisplayAlert)
                }
            })
    }

    fun trackEnableAutoPubClicked(payload: AnalyticsPayload) {
        val analytics = Analytics.getInstance(getApplication<Application>().applicationContext)
        // Uses event with the fixed screen name, unlike the refresh tracker below.
        Analytics.builder(analytics)
            .event(payload, "auto_publish_settings")
            .send()
    }

    fun trackRefreshAutoPubClicked(payload: AnalyticsPayload) {
        val analytics = Analytics.getInstance(getApplication<Application>().applicationContext)
        Analytics.builder(analytics)
            .refreshEvent(payload)
            .send()
    }

    /**
     * A sealed class with one case lets a `when` over it cover every case with no else branch.
     */
    sealed class ClickEvent {
        data class BusinessProfileClicked(val businessProfile: BusinessProfileSetting) : ClickEvent()
    }
}
