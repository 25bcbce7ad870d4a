/*
 * Runs SubscriptionPlanRepositoryImpl over the app's own Retrofit stack, talking to a
 * StandInServer seeded with one user and one plan. repository() gives Robolectric a device id,
 * builds the OkHttp client from RetrofitModule's logging and V2 API interceptors, creates
 * SubscriptionPlanApi and wraps it in the remote data source. The test stores the seeded user's
 * token, tok-1, in AppPreferences before the call. It then expects a Success whose value carries
 * the plan's name, hashtag count and AI credit count.
 */
package com.ralbelia.android.core.subscriptionPlan

import android.app.Application
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.ralbelia.android.core.di.RetrofitModule
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.subscriptionPlan.domain.SubscriptionPlanRepositoryImpl
import com.ralbelia.android.core.subscriptionPlan.remote.SubscriptionPlanApi
import com.ralbelia.android.core.subscriptionPlan.remote.SubscriptionPlanRemoteDataSourceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.AppPreferences
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionPlanRepositoryTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own server, which stop()
     * shuts down after it.
     */
    private val server = StandInServer.start(
        """{"users":[{"email":"a@b.c","password":"secret","auth_token":"tok-1"}],
           "subscription_plans":[{"name":"free","number_of_hashtag_searches":12,"number_of_ai_credits":3}]}"""
    )

    @After
    fun stop() {
        server.stop()
    }

    private fun repository(): SubscriptionPlanRepositoryImpl {
        val context = RuntimeEnvironment.getApplication()
        // A device always has an ANDROID_ID; Robolectric's starts empty.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val client = RetrofitModule.provideOkHttpClient(
            RetrofitModule.provideHttpLoggingInterceptor(),
            RetrofitModule.provideV2ApiInterceptor(context)
        )
        val api = RetrofitModule.provideRetrofit(context, Gson(), client).create(SubscriptionPlanApi::class.java)
        // Dispatchers.Unconfined runs the repository's work on the thread collecting inside
        // runBlocking, so first() needs no other dispatcher.
        return SubscriptionPlanRepositoryImpl(SubscriptionPlanRemoteDataSourceImpl(api), Dispatchers.Unconfined)
    }

    @Test
    fun signedInUserGetsTheAccountsCurrentPlan() = runBlocking {
        AppPreferences.getAuthTokenPreferences(RuntimeEnvironment.getApplication()).authToken().set("tok-1")

        val result = repository().getSubscriptionPlan().first()

        // The cast fails the test with a ClassCastException if the repository reported anything
        // other than Success.
        val plan = (result as RepositoryRemoteResult.Success).value
        assertEquals("free", plan.planName)
        assertEquals(12, plan.hashtagCount)
        assertEquals(3, plan.aiCreditsCount)
    }
}
