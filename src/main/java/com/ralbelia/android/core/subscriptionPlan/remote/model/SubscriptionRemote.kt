/*
 * Gson model of one subscription whose two times arrive as GMT values, turned by asDomainModel
 * into a local date string for Subscription.
 */
package com.ralbelia.android.core.subscriptionPlan.remote.model

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.subscriptionPlan.domain.Subscription
import com.ralbelia.android.core.utils.DateTimeUtil
import java.util.Calendar

data class SubscriptionRemote(
    val id: Long,
    val name: String,
    @SerializedName("trial_expires_time")
    val trialExpiresTime: Long,
    @SerializedName("active_until_time")
    val currentPeriodEnd: Long,
) {
    fun asDomainModel() = Subscription(
        id = id,
        name = name,
        nextBillingCycle = if (DateTimeUtil.isTimeInPast(
                Calendar.getInstance().timeInMillis,
                DateTimeUtil.convertGMTTimeToLocalTime(trialExpiresTime).timeInMillis,
            )
        )
            DateTimeUtil.convertGMTTimeToLocalDateString(currentPeriodEnd)
        else
            DateTimeUtil.convertGMTTimeToLocalDateString(trialExpiresTime),
    )
}
