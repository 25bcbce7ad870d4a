/*
 * Mutable, observable state for enabling auto-publish: identifiers and nickname start empty,
 * fetched pages collect in a list, and a flag tracks loading.
 */
package me.draviza.latergramme.mvvm.autopublish.models

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import analytics.tracking.core.models.AnalyticsPayload

class EnableAutoPublish : BaseObservable() {

    var socialProfileId = ""
    var instagramBizAccountId = ""
    var instagramNickname = ""
    var analyticsPayload = AnalyticsPayload()

    val tmpFbPageList: ArrayList<DetailedFbPageResponse> = arrayListOf()

    /**
     * JvmName makes the Java getter getIsLoading instead of the default isLoading.
     */
    @get:JvmName("getIsLoading")
    val isLoading = ObservableBoolean(false)
}
