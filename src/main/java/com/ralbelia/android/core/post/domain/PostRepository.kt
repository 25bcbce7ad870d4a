/*
 * Declares the storage contract for posts, their media items and per-network settings, without any
 * implementation. Reads come in two forms: Flow-returning functions that collectors observe over
 * time, and suspend functions that return a single value. Operations whose result type is
 * RepositoryRemoteResult report an outcome that callers must unwrap, while the other suspend
 * functions return Unit or a plain value. Posts are addressed by a local Long id, often paired
 * with a PostType, and media items have their own local ids.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.media.domain.model.MediaInfo
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.model.CroppableLocal
import com.ralbelia.android.core.post.domain.model.DraftedPostData
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.InstagramUserTag
import com.ralbelia.android.core.post.domain.model.LinkinBioPostData
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.PostMediaItemCropModuleUpdates
import com.ralbelia.android.core.utils.DeletionFlag
import kotlinx.coroutines.flow.Flow

interface PostRepository {

    //region [POST]
    fun getPost(postLocalId: Long, postType: PostType): Flow<Post?>

    suspend fun getPostSingle(postLocalId: Long, postType: PostType): Post?

    fun getPostList(postStatus: PostStatus): Flow<List<Post>>

    suspend fun saveAsLocal(post: Post)

    suspend fun getFirstLocalPost(postStatus: PostStatus): Post?

    suspend fun getDraftedPostData(): DraftedPostData?

    suspend fun getLocalPostListData(): List<DraftedPostData?>?

    suspend fun saveEditPost(
            initialPost: Post,
            post: Post
    ): RepositoryRemoteResult<Post?>

    /**
     * Both parameters are Long, so swapping the media item id and the offset still compiles.
     */
    suspend fun updateVideoCoverPhoto(postMediaItemLocalId: Long, offset: Long)

    suspend fun schedulePost(post: Post): RepositoryRemoteResult<Post?>

    suspend fun updateTikTokAllowStitch(postLocalId: Long, allowStitch: Boolean)

    suspend fun updateTikTokAllowDuet(postLocalId: Long, allowDuet: Boolean)

    suspend fun updateTikTokAllowComments(postLocalId: Long, allowComments: Boolean)

    suspend fun updateShareToFeed(postLocalId: Long, shareToFeed: Boolean)

    /**
     * Unlike the TikTok and share-to-feed setters above, the Instagram and Pinterest setters take
     * the value first and the post id last.
     */
    suspend fun updateInstagramAutopublish(isAutoPublish: Boolean, postLocalId: Long)

    suspend fun updateInstagramFirstComment(firstComment: String?, postLocalId: Long)

    suspend fun updateInstagramUserTagList(userTagList: List<InstagramUserTag?>, postMediaItemLocalId: Long)

    fun getInstagramLocation(postLocalId: Long): Flow<InstagramPost.LocationData?>

    suspend fun updateInstagramLocation(locationData: InstagramPost.LocationData?, postLocalId: Long)

    /**
     * scheduleTime and postLocalId are both Long, so the compiler cannot catch them being passed
     * in the wrong order.
     */
    suspend fun updateScheduledTime(scheduleTime: Long, postLocalId: Long)

    suspend fun getCaption(postLocalId: Long): String

    /**
     * localId and postLocalId are both Long, so argument order must follow this signature exactly.
     */
    suspend fun updateAltTextLocally(altText: String, localId: Long, postLocalId: Long)

    suspend fun updateCaption(caption: String, postLocalId: Long)

    suspend fun savePostList(postList: List<Post?>)

    suspend fun getOriginMedia(mediaId: Long): Media?

    suspend fun saveScheduledPost(post: Post): Long

    suspend fun deleteLocalPostWithSocialProfile(socialProfileId: Long)

    /**
     * postToBeCopied defaults to null, so non-copy callers can omit it. isCopyPost and isDraft
     * have no defaults and must always be given. The function returns a Long.
     */
    suspend fun createPostLocally(
            socialProfileId: Long,
            postType: PostType,
            autoPublish: Boolean,
            mediaList: List<Long>,
            caption: String?,
            scheduledTime: Long?,
            isCopyPost: Boolean,
            postToBeCopied: Long? = null,
            isDraft: Boolean
    ): Long

    suspend fun updatePost(post: Post)

    /**
     * isMultiPostCopy defaults to false, so callers only pass it for the multi-post copy case.
     */
    suspend fun insertMedia(
            postLocalId: Long,
            mediaItems: List<Long>,
            caption: String?,
            postType: PostType,
            isMultiPostCopy: Boolean = false
    )

    fun getPostMediaItemList(postLocalId: Long): Flow<List<PostMediaItem>>

    fun getPostMediaItemWithUserTagList(postMediaItemLocalId: Long): Flow<PostMediaItem?>

    fun getListPostMediaItemWithUserTagList(postLocalId: Long): Flow<List<PostMediaItem>>

    suspend fun removeMedia(postMediaItemLocalId: Long)

    suspend fun deletePostWithNoSocialProfile()

    suspend fun deleteAllLocalPost()

    /**
     * A DeletionFlag must be supplied, and the result is returned as a RepositoryRemoteResult.
     */
    suspend fun deletePost(postLocalId: Long, deletionFlag: DeletionFlag): RepositoryRemoteResult<Unit>

    fun getPinterestBoardId(postLocalId: Long): Flow<String?>

    suspend fun getInstagramAutopublish(postLocalId: Long): Boolean

    suspend fun getInstagramFirstComment(postLocalId: Long): String

    suspend fun getPostDraftBoolean(postLocalId: Long): Boolean

    suspend fun updatePinterestTitle(title: String?, postLocalId: Long)

    suspend fun getPinterestTitle(postLocalId: Long): String

    suspend fun updatePinterestLinkUrl(linkUrl: String?, postLocalId: Long)

    suspend fun getPinterestLinkUrl(postLocalId: Long): String

    suspend fun updatePinterestBoard(boardId: String?, postLocalId: Long, boardImageUrl: String?, boardName: String?)

    suspend fun getCroppables(postLocalId: Long): List<CroppableLocal>

    /**
     * The list element type is nullable, so implementations receive entries that may be null.
     */
    suspend fun updateMediaItemsCropModuleValues(postMediaItemCropModuleUpdatesList: List<PostMediaItemCropModuleUpdates?>)

    suspend fun saveCroppables(croppable: List<CroppableLocal>)

    suspend fun getMediaItemForFirstPost(postStatus: PostStatus): List<PostMediaItem>

    suspend fun fetchAltText(postMediaItemLocalId: Long): String?

    suspend fun updatePostSocialProfileAndPostType(localId: Long, socialProfileId: Long, profileType: PostType)

    /**
     * Ids arrive as a LongArray, not a List, and each emitted MediaInfo may be null.
     */
    fun getMediaListFromIds(mediaLocalIds: LongArray): Flow<List<MediaInfo?>>

    suspend fun createLinkinBio(post: Post): RepositoryRemoteResult<Unit>

    suspend fun updateLinkinBio(post: Post): RepositoryRemoteResult<Unit>

    suspend fun deleteLinkinBioRemotely(postId: Long?): RepositoryRemoteResult<Unit>

    /**
     * Like getPost, this function is keyed by both the local id and the PostType.
     */
    fun getLinkinBioPostData(postLocalId: Long, postType: PostType): Flow<LinkinBioPostData?>

    suspend fun updateLinkinBioPostData(linkinBioPostData: LinkinBioPostData, postLocalId: Long, postType: PostType)

    suspend fun deleteLinkinBioPostData(postLocalId: Long, postType: PostType)

    suspend fun deleteAll()

    /**
     * The function receives both the post id and a Post value, and the signature does not say
     * which one it reads.
     */
    suspend fun setPostVariant(variantType: VariantType, postLocalId: Long, post: Post)
    //endregion
}
