/*
 * Exercises PostLocalDataSourceImpl against a Room LaterDatabase that lives in memory, built
 * before each test and closed after it. Each test saves the post built by scheduledPost, reads it
 * back through the first value of getPost's flow, then saves the same server post again. The first
 * test expects that second save to update the stored row and media item in place, and deletePost
 * to remove both. The second expects a caption edited through savePostAsDraft to survive the
 * server copy. Where the data source has no getter for a value, the test queries postDao directly.
 */
package com.ralbelia.android.core.post.local

import android.app.Application
import androidx.room.Room
import com.ralbelia.android.core.database.LaterDatabase
import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.local.entity.PostEntity
import com.ralbelia.android.core.post.local.entity.PostMediaItemEntity
import com.ralbelia.android.core.post.local.entity.PostWithMediaItems
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostLocalDataSourceImplTest {

    private lateinit var database: LaterDatabase
    private lateinit var dataSource: PostLocalDataSourceImpl

    @Before
    fun openDatabase() {
        // allowMainThreadQueries lets the blocking DAO calls made from the test thread pass Room's
        // main-thread check. Being in memory, nothing is kept from one test to the next.
        database = Room.inMemoryDatabaseBuilder(
            RuntimeEnvironment.getApplication(),
            LaterDatabase::class.java
        ).allowMainThreadQueries().build()
        dataSource = PostLocalDataSourceImpl(database)
    }

    @After
    fun closeDatabase() {
        database.close()
    }

    /**
     * postId 501 and postMediaItemId 9001 are fixed, so every call describes the same server post
     * and media item; only caption and altText vary. That is what lets a second save be matched to
     * the first.
     */
    private fun scheduledPost(caption: String, altText: String?) = PostWithMediaItems(
        PostEntity(
            postId = 501L,
            postType = PostType.INSTAGRAM.toString(),
            caption = caption,
            scheduledTime = 1_700_000_000L,
            postedTime = null,
            socialProfileId = 7L,
            postStatus = PostStatus.SCHEDULED.ordinal,
            gramType = 0,
            platformError = null,
            isDraft = false,
            scheduledForBttp = null
        ),
        listOf(
            PostMediaItemEntity(
                postMediaItemId = 9001L,
                mediaItemId = 33L,
                ordering = 0,
                cropArray = "0, 0, 100, 100",
                width = 1080,
                height = 1350,
                imageUrl = "https://media.example/33.jpg",
                videoUrl = null,
                videoDuration = null,
                mediaType = "image",
                smallThumbnailUrl = null,
                mediumThumbnailUrl = null,
                largeThumbnailUrl = null,
                lowResolutionUrl = null,
                mediumResolutionUrl = null,
                highResolutionUrl = null,
                aspectRatio = 0.8f,
                videoFrame = null,
                thumbOffset = null,
                altText = altText
            )
        )
    )

    @Test
    fun storesAPostWithItsMediaReadsItBackUpdatesAndDeletesIt() = runBlocking {
        // The returned value is the local key that getPost, getCaption, deletePost and each media
        // item's postLocalId are checked against.
        val localId = dataSource.saveScheduledPost(scheduledPost("Sunset", altText = null))

        val stored = dataSource.getPost(localId).first()
        assertEquals("Sunset", stored.post.caption)
        assertEquals(7L, stored.post.socialProfileId)
        assertEquals(1, stored.postMediaItems.size)
        assertEquals(localId, stored.postMediaItems[0].postLocalId)
        assertEquals("https://media.example/33.jpg", stored.postMediaItems[0].imageUrl)
        val domain = stored.postMediaItems[0].asDomainModel()
        // asDomainModel turns the stored crop string "0, 0, 100, 100", spaces included, into a
        // list of four integers.
        assertEquals(arrayListOf(0, 0, 100, 100), domain.cropArray)
        // The domain id is the remote postMediaItemId 9001, not the media item's local id.
        assertEquals(9001L, domain.id)

        // The server sends the same post again: it updates the stored row and its media item
        // (matched by the remote media item id) instead of adding new ones.
        assertEquals(localId, dataSource.saveScheduledPost(scheduledPost("Sunrise", altText = "Beach")))
        val updated = dataSource.getPost(localId).first()
        assertEquals("Sunrise", updated.post.caption)
        assertEquals(1, updated.postMediaItems.size)
        assertEquals("Beach", updated.postMediaItems[0].altText)
        assertEquals("Beach", dataSource.fetchAltText(updated.postMediaItems[0].localId))

        dataSource.deletePost(localId)
        // Deletion is checked at the DAO level: no post with media comes back for the local id,
        // and the media count is zero, so the media rows go with the post.
        assertNull(database.postDao().getPostWithMediaItems(localId))
        assertEquals(0, database.postDao().getExistingMediaCount(localId))
    }

    @Test
    fun aDraftEditedOnTheDeviceIsNotOverwrittenByTheServerCopy() = runBlocking {
        val localId = dataSource.saveScheduledPost(scheduledPost("Sunset", altText = null))
        val draft = dataSource.getPost(localId).first()
        // The saved copy differs only in caption; the status read at the end shows the draft is
        // stored as LOCAL.
        dataSource.savePostAsDraft(draft.copy(post = draft.post.copy(caption = "Edited here")))

        // The same local id comes back even though the server sends another caption, and
        // getCaption still returns the device's edit.
        assertEquals(localId, dataSource.saveScheduledPost(scheduledPost("From server", altText = null)))
        assertEquals("Edited here", dataSource.getCaption(localId))
        assertEquals(PostStatus.LOCAL.ordinal, database.postDao().getPostStatus(localId))
    }
}
