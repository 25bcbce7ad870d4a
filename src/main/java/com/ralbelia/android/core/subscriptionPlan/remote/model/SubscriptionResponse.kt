/*
 * Gson envelope holding the subscriptions array from the current-subscription call as
 * SubscriptionRemote items.
 */
package com.ralbelia.android.core.subscriptionPlan.remote.model

import com.google.gson.annotations.SerializedName

data class SubscriptionResponse(
    @SerializedName("subscriptions")
    val subscriptions: ArrayList<SubscriptionRemote>,
)
