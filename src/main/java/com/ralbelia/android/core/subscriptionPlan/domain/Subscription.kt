/*
 * Domain value for one subscription, with its next billing cycle kept as text.
 */
package com.ralbelia.android.core.subscriptionPlan.domain

data class Subscription(
    val id: Long,
    val name: String,
    val nextBillingCycle: String,
)
