/*
 * Holds three post responses (scheduled, published and drafted) and serves whichever one
 * postsListType selects. The init block sorts published and drafted posts newest first by
 * postedTime, then flags the first post of each week label in every list; scheduled posts keep the
 * order they arrived in. Add, replace and remove act only on scheduledResponse, and isReady()
 * routes each post to readyPosts or posts. Week flags are computed once in init, so later edits do
 * not recompute them.
 */
package app.postlist

import app.posts.PublishablePostsViewModel.PostsListType
import app.utils.DateUtils
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.models.responses.PostsResponseBody
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.draravik.model.Section
import com.ralbelia.android.core.utils.asEpochMillisecond

class MultiSectionPostListAdapter(
    private val scheduledResponse: PostsResponseBody,
    private val postedResponse: PostsResponseBody,
    private val draftedResponse: PostsResponseBody,
    override val socialProfile: SocialProfile,
    var postsListType: PostsListType = PostsListType.SCHEDULED
) : PostListAdapter {

    /**
     * Week labels already seen, one list per response; a post is flagged only when its label is
     * not yet in the list.
     */
    private val scheduledWeeks: ArrayList<String> = ArrayList()
    private val postedWeeks: ArrayList<String> = ArrayList()
    private val draftedWeeks: ArrayList<String> = ArrayList()

    init {
        scheduledResponse.posts?.forEach {
            addWeekMarker(it, scheduledWeeks)
        }
        // Sorting comes before marking, so the post flagged for each week is the newest one in
        // that week.
        postedResponse.posts?.sortWith(PostedTimeNewestFirst())
        postedResponse.posts?.forEach {
            addWeekMarker(it, postedWeeks)
        }
        draftedResponse.posts?.sortWith(PostedTimeNewestFirstCopy())
        draftedResponse.posts?.forEach {
            addWeekMarker(it, draftedWeeks)
        }
    }
    class PostedTimeNewestFirst: Comparator<Publishable> {
        /**
         * The arguments are swapped so that the order is descending: o at 1000 ms and o1 at 2000
         * ms give compareValues(2000, 1000) = 1, which places o after o1. compareValues ranks null
         * lowest, so posts with no postedTime end up last.
         */
        override fun compare(o: Publishable, o1: Publishable): Int {
            val a = o1.postedTime?.asEpochMillisecond()
            val b = o.postedTime?.asEpochMillisecond()
            return compareValues(a, b)
        }
    }

    /**
     * Orders exactly like PostedTimeNewestFirst; it is used for the drafted list.
     */
    class PostedTimeNewestFirstCopy: Comparator<Publishable> {
        override fun compare(o: Publishable, o1: Publishable): Int {
            val a = o1.postedTime?.asEpochMillisecond()
            val b = o.postedTime?.asEpochMillisecond()
            return compareValues(a, b)
        }
    }

    /**
     * The label comes from scheduledTime. For posts in weeks A, A, B, only the first and third get
     * isTopOfTheWeek = true and a weekOf value; the flag is never cleared here.
     */
    private fun addWeekMarker(scheduledPost: Publishable, weeks: ArrayList<String>) {
        val startDateOfWeek = DateUtils.formatWeekLabel(scheduledPost.scheduledTime)
        if (!weeks.contains(startDateOfWeek)) {
            weeks.add(startDateOfWeek)
            scheduledPost.isTopOfTheWeek = true
            scheduledPost.weekOf = startDateOfWeek
        }
    }

    /**
     * A -1 index from indexOfReadyPost, or any index out of range, makes this a no-op.
     */
    private fun replaceReadyPost(index: Int, post: Publishable) {
        if (!isValidIndex(index, scheduledResponse.readyPosts)) return
        scheduledResponse.readyPosts?.set(index, post)
    }

    private fun replaceScheduledPost(index: Int, post: Publishable) {
        if (!isValidIndex(index, scheduledResponse.posts)) return
        scheduledResponse.posts?.set(index, post)
    }

    /**
     * Matches by identifier and gives -1 when the list is null or nothing matches.
     */
    private fun indexOfReadyPost(responseBody: PostsResponseBody, post: Publishable): Int {
        return responseBody.readyPosts?.indexOfFirst {
            post.identifier == it.identifier
        } ?: -1
    }

    private fun indexOfPost(responseBody: PostsResponseBody, post: Publishable): Int {
        return responseBody.posts?.indexOfFirst {
            post.identifier == it.identifier
        } ?: -1
    }

    private fun draftAt(index: Int): Publishable? {
        // The bounds come from the response's size property, so a position past it yields null
        // instead of throwing.
        return if (index in 0 until draftedResponse.draftedPostsSize)
            draftedResponse.getScheduledPost(index)
        else null
    }

    private fun postedAt(index: Int): Publishable? {
        return if (index in 0 until postedResponse.postedPostSize)
            postedResponse.getScheduledPost(index)
        else null
    }

    private fun scheduledAt(index: Int): Publishable? {
        return if (index in 0 until scheduledResponse.scheduledPostSize)
            scheduledResponse.getScheduledPost(index)
        else null
    }

    private fun isValidIndex(index: Int, list: List<Publishable>?) : Boolean {
        if(list == null)return false
        if(index < 0 || index >= list.size) return false
        return true
    }

    private fun removeReadyPostAt(index: Int) {
        if (!isValidIndex(index, scheduledResponse.readyPosts)) return
        scheduledResponse.readyPosts?.removeAt(index)
    }

    private fun removePostAt(index: Int) {
        if (!isValidIndex(index, scheduledResponse.posts)) return
        scheduledResponse.posts?.removeAt(index)
    }

    /**
     * Only scheduledResponse is searched, and true is returned even when no post matched.
     */
    override fun replacePost(post: Publishable): Boolean {
        if (post.isReady()) {
            replaceReadyPost(indexOfReadyPost(scheduledResponse, post), post)
        } else {
            replaceScheduledPost(indexOfPost(scheduledResponse, post), post)
        }
        return true
    }

    override fun currentTypeCount(): Int = when (postsListType) {
            PostsListType.SCHEDULED -> scheduledResponse.scheduledPostSize
            PostsListType.PUBLISHED -> postedResponse.postedPostSize
            PostsListType.DRAFT -> draftedResponse.draftedPostsSize
        }

    /**
     * A post that is neither ready nor scheduled is not added anywhere.
     */
    override fun addPost(post: Publishable) {
        if (post.isReady()) {
            scheduledResponse.readyPosts?.add(post)
        } else if (post.isScheduled()) {
            scheduledResponse.posts?.add(post)
        }
    }

    override fun removePost(post: Publishable): Boolean {
        if (post.isReady()) {
            removeReadyPostAt(indexOfReadyPost(scheduledResponse, post))
        } else {
            removePostAt(indexOfPost(scheduledResponse, post))
        }
        return true
    }

    override fun getListItemCount(): Int {
        // An empty current list still reports one row: 0 posts give 0 + 1 = 1, while 5 posts give
        // 5 + 0 = 5. getPostAt returns null for that extra row.
        return if(currentTypeCount() == 0) itemOffset() + 1 else currentTypeCount() + itemOffset()
    }

    override fun getPostAt(position: Int): Any? {
        return when (postsListType) {
            PostsListType.SCHEDULED -> scheduledAt(position)
            PostsListType.PUBLISHED -> postedAt(position)
            PostsListType.DRAFT -> draftAt(position)
        }
    }

    /**
     * When readyPosts is null, a fresh list is returned that is not stored back, so adding to it
     * changes nothing here.
     */
    override fun readyPosts(): ArrayList<Publishable> = scheduledResponse.readyPosts ?: ArrayList()

    fun itemOffset(): Int {
        return 0
    }

    override fun sectionAt(position: Int): Section? = null

    override fun isSectionHeader(position: Int): Boolean = false
}
