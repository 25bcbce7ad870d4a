/*
 * Models a Facebook post and builds two outgoing forms of it: a local join of the base post row, a
 * Facebook-specific row and media rows, and a remote PostRemote payload. The Facebook row and
 * every media row are keyed by this post's localId, which ties them to the base row. The variant
 * is the only Facebook-specific field, and isReel is derived from it.
 */
package com.ralbelia.android.core.post.domain.model

import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.local.entity.FacebookPostEntity
import com.ralbelia.android.core.post.local.entity.joins.FacebookPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.PostAndFacebookPostWithMediaItems
import com.ralbelia.android.core.post.remote.model.PostRemote

data class FacebookPost(
    override val id: Long?,
    override val localId: Long,
    override val caption: String,
    override val scheduledTime: Long?,
    override val postedTime: Long?,
    override val socialProfileId: Long,
    override val postMediaItems: List<PostMediaItem>,
    override val platformError: String? = null,
    override val isDraft: Boolean,
    val postVariant: VariantType = VariantType.FEED,
    override val scheduledForBttp: Boolean?
) : Post() {

    val isReel: Boolean
        get() = postVariant == VariantType.REEL

    fun asFacebookPostLocalModel(): PostAndFacebookPostWithMediaItems {

        val postModel = this.asLocalModel()
        val facebookPostModel = FacebookPostEntity(
            postLocalId = this.localId,
            postVariant = this.postVariant.toString()
        )
        // Each media item is mapped with this post's localId as its parent key, so the stored
        // media rows link back to this post.
        val mediaItems = this.postMediaItems.map { it.asLocalModel(postLocalId = localId) }
        val facebookPostWithMediaItems = FacebookPostWithMediaItems(
            facebookPostEntity = facebookPostModel,
            mediaItems = mediaItems
        )
        return PostAndFacebookPostWithMediaItems(
            post = postModel,
            facebookPost = facebookPostWithMediaItems
        )
    }

    /**
     * Builds the remote payload positionally. A missing id is sent as 0L, the platform type is
     * fixed to FACEBOOK, the variant is sent as a string and media items are sent as remote
     * models. Throws IllegalArgumentException when scheduledTime is null, so it needs a scheduled
     * post.
     */
    fun asRemoteModelWithFacebookPost(): PostRemote {
        return PostRemote(
                this.id ?: 0L,
                this.caption,
                this.scheduledTime
                    ?: throw IllegalArgumentException("scheduledTime cannot be null for Remote data class!"),
                this.postedTime,
                this.socialProfileId,
                this.gramType.toString(),
                PostType.FACEBOOK.toString(),
                true,
                "",
                null,
                null,
                null,
                null,
                null,
                null,
                this.postMediaItems.map { it.asRemoteModel() },
                null,
                this.platformError,
                null,
                null,
                null,
                this.postVariant.toString(),
                null,
                null,
                this.isDraft,
                this.scheduledForBttp
            )
    }
}
