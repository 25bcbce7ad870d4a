/*
 * Creates a local post by building an unsaved entity with no id, LOCAL status and UNKNOWN gram
 * type. It then runs createPostTransaction inside one Room transaction on laterDatabase and
 * returns the new id that the transaction leaves in a shared holder.
 */
package com.ralbelia.android.core.post.local

import androidx.room.withTransaction
import com.ralbelia.android.core.database.LaterDatabase
import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.local.entity.PostEntity
import kotlin.jvm.internal.Ref

internal suspend fun PostLocalDataSourceImpl.createPostInternal(
    postType: PostType,
    caption: String,
    scheduledTime: Long?,
    socialProfileId: Long,
    postToBeCopied: Long?,
    isCopyPost: Boolean,
    autoPublish: Boolean,
    isDraft: Boolean,
    mediaList: List<Long>
): Long {
    // Status and gram type are stored as enum ordinals, so reordering those enums changes what
    // saved rows mean.
    val postEntity: PostEntity = PostEntity(
        postId = null,
        postType = postType.toString(),
        caption = caption,
        scheduledTime = scheduledTime,
        postedTime = null,
        socialProfileId = socialProfileId,
        postStatus = PostStatus.LOCAL.ordinal,
        gramType = GramType.UNKNOWN.ordinal,
        platformError = null,
        isDraft = isDraft,
        scheduledForBttp = null
    )

    // The new id leaves the transaction block through this holder, and it reads 0 unless
    // createPostTransaction sets it.
    val postId = Ref.LongRef()
    val database: LaterDatabase = laterDatabase
    database.withTransaction {
        createPostTransaction(
            postId =  postId,
            postDao = postDao,
            postEntity = postEntity,
            postToBeCopied = postToBeCopied,
            postType = postType,
            isCopyPost = isCopyPost,
            autoPublish = autoPublish,
            isDraft = isDraft,
            mediaList = mediaList,
            caption = caption
        )
    }

    return postId.element
}
