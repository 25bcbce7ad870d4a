/*
 * Retrofit endpoints for the current plan and the current subscriptions, each a GET with
 * filter[type]=current.
 */
package com.ralbelia.android.core.subscriptionPlan.remote

import com.ralbelia.android.core.subscriptionPlan.remote.model.SubscriptionPlansResponse
import com.ralbelia.android.core.subscriptionPlan.remote.model.SubscriptionResponse
import retrofit2.http.GET

interface SubscriptionPlanApi {

    /**
     * The suspend call returns the parsed body directly; a non-2xx response throws HttpException.
     */
    @GET("subscription_plans.json?filter[type]=current")
    suspend fun getSubscriptionPlan(): SubscriptionPlansResponse

    @GET("subscriptions.json?filter[type]=current")
    suspend fun getCurrentSubscription(): SubscriptionResponse
}
