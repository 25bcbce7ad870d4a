/*
 * Turns one stored post row and its media rows into a platform-specific domain post. Each
 * converter copies the same nine post fields in the same order and maps every media entity through
 * its own asDomainModel. The converters differ only in the result type and the final argument. The
 * caller picks the converter; nothing here checks it against the post's data.
 */
package com.ralbelia.android.core.post.local.entity

import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.domain.model.InstagramStory
import com.ralbelia.android.core.post.domain.model.LinkedInPost
import com.ralbelia.android.core.post.domain.model.NonePost
import com.ralbelia.android.core.post.domain.model.TwitterPost

/**
 * Pairs one post row with its media rows, and the converters use that media list exactly as given.
 */
data class PostWithMediaItems(
    val post: PostEntity,
    val postMediaItems: List<PostMediaItemEntity>
) {
    /**
     * Media items keep their list order, and an empty list gives a post with no media.
     */
    fun asFacebookDomainModel(): FacebookPost {
        // Only this converter carries the entity's scheduledForBttp across, passing it by name
        // instead of a fixed null.
        return FacebookPost(
            post.postId,
            post.localId,
            post.caption,
            post.scheduledTime,
            post.postedTime,
            post.socialProfileId,
            postMediaItems.map { it.asDomainModel() },
            post.platformError,
            post.isDraft,
            scheduledForBttp = post.scheduledForBttp
        )
    }

    fun asInstagramStoryDomainModel(): InstagramStory {
        // The final argument is a fixed null here, as it is in the Twitter, LinkedIn and NonePost
        // converters.
        return InstagramStory(
            post.postId,
            post.localId,
            post.caption,
            post.scheduledTime,
            post.postedTime,
            post.socialProfileId,
            postMediaItems.map { it.asDomainModel() },
            post.platformError,
            post.isDraft,
            null
        )
    }

    fun asTwitterDomainModel(): TwitterPost {
        return TwitterPost(
            post.postId,
            post.localId,
            post.caption,
            post.scheduledTime,
            post.postedTime,
            post.socialProfileId,
            postMediaItems.map { it.asDomainModel() },
            post.platformError,
            post.isDraft,
            null
        )
    }

    /**
     * Makes the same copy as the Twitter converter; only the result type differs.
     */
    fun asLinkedInDomainModel(): LinkedInPost {
        return LinkedInPost(
            post.postId,
            post.localId,
            post.caption,
            post.scheduledTime,
            post.postedTime,
            post.socialProfileId,
            postMediaItems.map { it.asDomainModel() },
            post.platformError,
            post.isDraft,
            null
        )
    }

    fun asNonePostDomainModel(): NonePost {
        return NonePost(
            post.postId,
            post.localId,
            post.caption,
            post.scheduledTime,
            post.postedTime,
            post.socialProfileId,
            postMediaItems.map { it.asDomainModel() },
            post.platformError,
            post.isDraft,
            null
        )
    }
}
