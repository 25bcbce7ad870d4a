/*
 * Builds posts from server post JSON the way the app reads it, Gson into PostJson and then
 * PublishableConverter, and checks what LegacyCombinedPosts and the post's resolutions make of
 * them.
 */
package me.draviza.latergramme.mvvm.calendar

import com.ralbelia.android.core.models.responses.LegacyCombinedPosts
import com.ralbelia.android.core.models.responses.PostsResponseBody
import com.ralbelia.android.core.models.responses.PreviewInstagramResponseBody
import com.ralbelia.android.core.network.legacy.network.convertors.PublishableConverter
import com.ralbelia.android.core.raws.PostJson
import com.ralbelia.android.core.utils.GsonUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The posts a profile's list and grid are built from, read from the server's post JSON. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class PostListDataTest {

    private fun post(json: String) =
        PublishableConverter(GsonUtils.getInstance().gson.fromJson(json, PostJson::class.java)).convert()

    @Test
    fun aPostDueToPostStaysReadyEachTimeTheListIsCombined() {
        // One hour ago, in seconds, so the post is already due.
        val due = System.currentTimeMillis() / 1000 - 3_600
        val body = PostsResponseBody().apply {
            posts = arrayListOf(post("""{"id":1,"type":"InstagramPost","caption":"spring sale","social_profile_id":1,"scheduled_time":$due}"""))
        }
        // The list combines the same body again on each read, as it does after a restore.
        LegacyCombinedPosts(body, PreviewInstagramResponseBody())
        // The first combination is thrown away; combining the same body again must still count the
        // due post once, not twice.
        val again = LegacyCombinedPosts(body, PreviewInstagramResponseBody())
        assertEquals(1, again.postsResponseBody.readyPostSize)
    }

    @Test
    fun aPostKeepsTheHeightOfEachOfItsSizes() {
        // Each dim array is read as [width, height], so med_res_dim [640,800] gives a medium
        // height of 800.
        val resolutions = post("""{"id":2,"type":"InstagramPost","caption":"spring sale","social_profile_id":1,"low_res_dim":[320,400],
            "med_res_dim":[640,800],"high_res_dim":[1080,1350]}""").resolutions!!
        assertEquals(800, resolutions.medium!!.height)
        assertEquals(1350, resolutions.high!!.height)
    }
}
