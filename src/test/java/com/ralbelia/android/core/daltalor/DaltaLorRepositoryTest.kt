/*
 * Exercises the caption generation repository through the app's Retrofit stack against a seeded
 * server whose free plan grants one AI credit, storing results in an in-memory Room database. The
 * first test accepts the disclaimer, spends the only credit on three caption variants and likes
 * one. It then reads that caption back through a separate remote data source to see the reaction
 * on the server. The second test spends the credit, then expects the next request to fail with
 * HTTP 422 and store nothing. Each test gets a fresh server and database, both closed in stop().
 */
package com.ralbelia.android.core.daltalor

import android.app.Application
import android.provider.Settings
import androidx.room.Room
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.Gson
import com.ralbelia.android.core.daltalor.api.DaltaLorApi
import com.ralbelia.android.core.daltalor.domain.DaltaLorRepository
import com.ralbelia.android.core.daltalor.remote.DaltaLorRemoteDatasourceImpl
import com.ralbelia.android.core.database.LaterDatabase
import com.ralbelia.android.core.di.RepositoryModule
import com.ralbelia.android.core.di.RetrofitModule
import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.RemoteResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.AppPreferences
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaltaLorRepositoryTest {

    private val server = StandInServer.start(
        """{"users":[{"email":"a@b.c","password":"secret","auth_token":"tok-1"}],
           "subscription_plans":[{"name":"free","number_of_ai_credits":1}],
           "social_profiles":[{"nickname":"shop","profile_type":"instagram","user_id":1}]}"""
    )

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Room rejects queries on the main thread by default; this lifts that check for the direct DAO
     * calls below.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, LaterDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun stop() {
        database.close()
        server.stop()
    }

    /**
     * Sets the device id and auth token before building the client, then creates the API through
     * the app's own interceptor and Retrofit providers.
     */
    private fun api(): DaltaLorApi {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        AppPreferences.getAuthTokenPreferences(context).authToken().set("tok-1")
        val client = RetrofitModule.provideOkHttpClient(
            RetrofitModule.provideHttpLoggingInterceptor(),
            RetrofitModule.provideV2ApiInterceptor(context)
        )
        return RetrofitModule.provideRetrofit(context, Gson(), client).create(DaltaLorApi::class.java)
    }

    /**
     * Unwraps a Success, or fails the test with the Error's throwable as the cause; any other
     * result type fails the cast.
     */
    private fun <T> RemoteResult<T>.value(): T =
        (this as? RemoteResult.Success)?.value ?: throw AssertionError((this as RemoteResult.Error).remoteError.throwable)

    @Test
    fun captionsForATopicAreKeptAndTheAddedOneIsLikedOnTheServer() = runBlocking {
        val api = api()
        val repository: DaltaLorRepository = RepositoryModule.providesDaltaLorRepository(database, api)

        assertFalse(repository.getAcceptedDisclaimer().value().disclaimerAccepted)
        repository.acceptDisclaimer().value()
        assertTrue(repository.getAcceptedDisclaimer().value().disclaimerAccepted)
        // One credit, matching number_of_ai_credits in the seeded free plan.
        assertEquals(1, repository.getUsagesRemaining().value().usagesRemaining)

        val captions = repository.generateCaptions("1", "coffee").value()
        assertEquals(listOf("short", "medium", "long"), captions.map { it.variant })
        assertEquals(3, database.daltaLorDao().getCaptions().first().size)
        // One generate call spends the credit, taking it from 1 to 0, while all three captions are
        // saved locally.
        assertEquals(0, repository.getUsagesRemaining().value().usagesRemaining)

        val liked = repository.updateReaction(captions[1], "like").value()
        assertEquals("like", liked.reaction)
        // Reads the caption from the server by id, bypassing the repository and its database, so
        // the like is shown to have reached the server.
        val held = DaltaLorRemoteDatasourceImpl(api).getGeneratedCaption(captions[1].id.toString()).value()
        assertEquals("like", held.caption.reaction)
    }

    @Test
    fun noCreditsLeftGivesAnErrorAndStoresNothing() = runBlocking {
        // The program starts Firebase in AppConfig; the error interceptor reports through it.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context, FirebaseOptions.Builder()
            .setApplicationId("1:1:android:1").setProjectId("test").setApiKey("AIza" + "0".repeat(35)).build())
        val repository = RepositoryModule.providesDaltaLorRepository(database, api())
        repository.generateCaptions("1", "coffee").value()
        // Clearing the table after the successful call means any row found later could only come
        // from the failing one.
        database.daltaLorDao().deleteAllCaptions()

        val result = repository.generateCaptions("1", "tea")

        // With the only credit spent, the server answers 422, and the repository passes it on as
        // an HttpError inside the Error result.
        assertEquals(422, ((result as RemoteResult.Error).remoteError as HttpError).code)
        assertTrue(database.daltaLorDao().getCaptions().first().isEmpty())
    }
}
