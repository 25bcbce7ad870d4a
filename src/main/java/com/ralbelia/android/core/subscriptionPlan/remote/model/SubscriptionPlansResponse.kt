/*
 * Gson envelope whose subscription_plan key holds the current plan.
 */
package com.ralbelia.android.core.subscriptionPlan.remote.model

import com.google.gson.annotations.SerializedName

data class SubscriptionPlansResponse(
    @SerializedName("subscription_plan")
    val subscriptionPlan: SubscriptionPlan,
)
