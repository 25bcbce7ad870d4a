/*
 * Keeps posts in memory along with a map from saved time ranges to their refresh times. Saving a
 * page replaces cached posts in that range and older copies of its posts, and marks other ranges
 * that held those posts as stale with a refresh time of 0. Reads return the posts in a range
 * sorted by time, or null when the range has no refresh time and no posts. Each call switches to
 * Dispatchers.IO and locks the list or map it touches.
 */
package calendar

import com.ralbelia.android.core.presentables.Publishable
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CachedPostsLocalDataSource : LocalDataSource {
    private val posts = Collections.synchronizedList(mutableListOf<Publishable>())
    /**
     * Maps each saved page's inclusive range to its refreshedTime, where 0 means stale; lookups
     * match only an identical start and end.
     */
    private val pageRefreshedTimes = Collections.synchronizedMap(mutableMapOf<LongRange, Long>())

    private fun List<Publishable>.sortedPosts(): List<Publishable> {
        return sortedBy { it.postedOrScheduledTime }
    }

    override suspend fun getPostById(id: Int): Publishable? {
        return withContext(Dispatchers.IO) {
            synchronized(posts) { posts.find { it.identifier == id } }
        }
    }

    override suspend fun clearAll() {
        withContext(Dispatchers.IO) {
            synchronized(pageRefreshedTimes) {
                // Marks every page stale but keeps the cached posts, so reads still return them
                // with refreshedTime 0.
                pageRefreshedTimes.entries.forEach { it.setValue(0) }
            }
        }
    }

    override suspend fun savePage(page: PostsDataPage) {
        withContext(Dispatchers.IO) {
            val pageRange = LongRange(page.startTime, page.endTime)
            synchronized(posts) {
                val pagePostIds = page.posts.map { it.identifier }
                val cachedPagePosts = posts.filter { pagePostIds.contains(it.identifier) }
                // Pages holding an already cached post of this page are marked stale
                synchronized(pageRefreshedTimes) {
                    // Example: a post cached at time 50 that now arrives in page 100..200 zeroes
                    // the entry for 0..99, because that range still contains its old time 50.
                    pageRefreshedTimes.entries.filter { entry -> cachedPagePosts.any { entry.key.contains(it.postedOrScheduledTime) } }
                        .forEach { it.setValue(0) }
                }
                val cachedPagePostIds = cachedPagePosts.map { it.identifier }
                // Drops old copies of incoming posts wherever they sit, and every cached post
                // inside this range, so posts missing from the page disappear.
                posts.removeAll { p -> cachedPagePostIds.contains(p.identifier) || pageRange.contains(p.postedOrScheduledTime) }
                posts.addAll(page.posts)
            }
            // Written after the posts lock is released; the synchronized map guards this single
            // put.
            pageRefreshedTimes[pageRange] = page.refreshedTime
        }
    }

    override suspend fun savePost(post: Publishable) {
        addPost(post)
    }

    override suspend fun getPostsForRange(startTime: Long, endTime: Long): PostsDataPage? {
        return withContext(Dispatchers.IO) {
            val requestRange = LongRange(startTime, endTime)
            // A range that was never saved reads as 0, the same as a cleared one.
            val refreshedTime = pageRefreshedTimes.getOrElse(requestRange) { 0 }
            val rangePosts = synchronized(posts) {
                posts
                    .filter { it.postedOrScheduledTime in requestRange.first.rangeTo(requestRange.last) }
                    .sortedPosts()
            }
            // A stale range that still has posts returns a page with refreshedTime 0 rather than
            // null.
            if (refreshedTime == 0L && rangePosts.isEmpty()) {
                null
            } else {
                PostsDataPage(
                    startTime,
                    endTime,
                    refreshedTime,
                    rangePosts
                )
            }
        }
    }

    suspend fun addPost(post: Publishable) {
        withContext(Dispatchers.IO) {
            synchronized(posts) {
                // Replaces any post with the same identifier instead of adding a second copy.
                posts.removeAll { it.identifier == post.identifier }
                this@CachedPostsLocalDataSource.posts.add(post)
            }
        }
    }

    suspend fun deletePost(id: Int) {
        withContext(Dispatchers.IO) {
            synchronized(posts) {
                // Removes only the first match, and an unknown id leaves the list unchanged.
                val idx = posts.indexOfFirst { it.identifier == id }
                if (idx > -1) {
                    posts.removeAt(idx)
                }
            }
        }
    }

    companion object
}
