/*
 * Checks that the media library repository, built from the same module factories the app uses,
 * fetches a group's media from a seeded server and narrows it by label. A fresh server is started
 * per test instance and stopped after each test. The device id and auth token are set before the
 * repository's API is created.
 */
package com.ralbelia.android.core.account

import android.app.Application
import android.provider.Settings
import com.ralbelia.android.core.di.RepositoryModule
import com.ralbelia.android.core.network.RepositoryRemoteResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.AppPreferences
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaLibraryRepositoryTest {

    /**
     * Seeds two group-1 images, where only the first carries label 7 and the later created_time,
     * plus one post that uses media item 1.
     */
    private val server = StandInServer.start(
        """{"users":[{"email":"a@b.c","password":"secret","auth_token":"tok-1"}],
           "media_items":[
             {"group_id":1,"media_type":"image","image_url":"https://cdn/a.jpg","label_ids":[7],"created_time":20},
             {"group_id":1,"media_type":"image","image_url":"https://cdn/b.jpg","label_ids":[],"created_time":10}],
           "grams":[{"group_id":1,"type":"InstagramPost","caption":"hello","scheduled_time":30,
             "post_media_items":[{"media_item_id":1,"media_type":"image","image_url":"https://cdn/a.jpg","ordering":0}]}]}"""
    )

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun labelFilterKeepsOnlyTheGroupsMediaWithThatLabel() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        AppPreferences.getAuthTokenPreferences(context).authToken().set("tok-1")
        val repository = RepositoryModule.providesMediaLibraryRepository(RepositoryModule.provideMediaLibraryApi(context))

        val all = repository.fetchMediaItems(mutableMapOf("group_id" to "1")).first()
        // The label list narrows the same group query; with label 7 only image a is left.
        val labelled = repository.fetchMediaItems(mutableMapOf("group_id" to "1"), listOf(7)).first()

        // Expected order is newest created_time first: a at 20 before b at 10.
        assertEquals(listOf("https://cdn/a.jpg", "https://cdn/b.jpg"),
            (all as RepositoryRemoteResult.Success).value.mediaItems.map { it.imageUrl })
        assertEquals(listOf("https://cdn/a.jpg"),
            (labelled as RepositoryRemoteResult.Success).value.mediaItems.map { it.imageUrl })
        // The post that uses the labelled media comes back with it.
        assertEquals(listOf("hello"), labelled.value.posts.map { it.getCaption() })
    }
}
