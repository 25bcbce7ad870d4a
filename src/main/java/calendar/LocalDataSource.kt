/*
 * Cache contract: post pages keyed by time range, plus single posts by id.
 */
package calendar

import com.ralbelia.android.core.presentables.Publishable

interface LocalDataSource {
    suspend fun getPostsForRange(startTime: Long, endTime: Long): PostsDataPage?
    suspend fun savePage(page: PostsDataPage)
    suspend fun clearAll()
    suspend fun getPostById(id: Int): Publishable?
    suspend fun savePost(post: Publishable)
}
