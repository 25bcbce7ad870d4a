package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.media.local.entity.MediaEntity
import com.ralbelia.android.core.media.local.entity.MediaInfoLocal
import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.local.entity.CroppableEntity
import com.ralbelia.android.core.post.local.entity.DraftPostEntityData
import com.ralbelia.android.core.post.local.entity.InstagramLocationLocal
import com.ralbelia.android.core.post.local.entity.InstagramPostUserTagEntity
import com.ralbelia.android.core.post.local.entity.LinkinBioPostDataLinkEntity
import com.ralbelia.android.core.post.local.entity.PostEntity
import com.ralbelia.android.core.post.local.entity.PostLocalIdWithPostType
import com.ralbelia.android.core.post.local.entity.PostMediaItemCropModuleUpdatesLocal
import com.ralbelia.android.core.post.local.entity.PostMediaItemEntity
import com.ralbelia.android.core.post.local.entity.PostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.PostAndFacebookPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.PostAndInstagramPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.PostAndPinterestPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.PostAndTikTokPostWithMediaItems
import com.ralbelia.android.core.post.local.entity.joins.PostMediaItemWithUserTags
import kotlinx.coroutines.flow.Flow

/**
 * Local store for posts and their per-network data. Suspend members are one-shot reads or writes,
 * and Flow members emit again on each change. getPostListLocalIdsWithPostType is a plain function,
 * so it returns synchronously on the caller's thread.
 */
interface PostLocalDataSource {

    // saves post list into local database
    suspend fun savePostList(postList: List<PostWithMediaItems>)

    /**
     * get Post objects with given status for given social profile
     *
     * @param socialProfileId filter post list for provided social profile id
     * @param postStatus filter post list for provided status
     *
     * @return [Flow] list of [PostWithMediaItems]
     */
    fun getPostListForSocialProfile(
        socialProfileId: Long,
        postStatus: PostStatus
    ): Flow<List<PostWithMediaItems>>

    /**
     * get Instagram Post objects with given status
     *
     * @param socialProfileId filter post list for provided social profile id
     * @param postStatus filter post list for provided status
     *
     * @return [Flow] list of [PostAndInstagramPostWithMediaItems]
     */
    fun getInstagramPostList(
        socialProfileId: Long,
        postStatus: PostStatus
    ): Flow<List<PostAndInstagramPostWithMediaItems>>


    // create new post and returns its local id
    suspend fun createPost(
        socialProfileId: Long,
        postType: PostType,
        autoPublish: Boolean,
        mediaList: List<Long>,
        caption: String,
        scheduledTime: Long?,
        isCopyPost: Boolean,
        postToBeCopied: Long? = null,
        isDraft: Boolean
    ): Long

    // update given post
    suspend fun updatePost(postData: PostWithMediaItems)

    // saves a scheduled post
    suspend fun saveScheduledPost(postWithMediaItems: PostWithMediaItems): Long

    // saves the post as a draft
    suspend fun savePostAsDraft(postData: PostWithMediaItems)

    // save Facebook Post entity list
    suspend fun saveFacebookPostList(postList: List<PostAndFacebookPostWithMediaItems>)

    /**
     * Facebook version of saveScheduledPost. It returns a Long, and saving as a draft returns
     * nothing.
     */
    suspend fun saveFacebookScheduledPost(postWithMediaItems: PostAndFacebookPostWithMediaItems): Long

    /**
     * Facebook version of savePostAsDraft.
     */
    suspend fun saveFacebookPostAsDraft(postData: PostAndFacebookPostWithMediaItems)

    // save Instagram Post entity
    suspend fun saveInstagramPostList(postList: List<PostAndInstagramPostWithMediaItems>)


    /**
     * Instagram version of saveScheduledPost. It returns a Long, and saving as a draft returns
     * nothing.
     */
    suspend fun saveInstagramScheduledPost(postWithMediaItems: PostAndInstagramPostWithMediaItems): Long

    /**
     * Instagram version of savePostAsDraft.
     */
    suspend fun saveInstagramPostAsDraft(postData: PostAndInstagramPostWithMediaItems)

    // save pinterest post entity
    suspend fun savePinterestPostList(postList: List<PostAndPinterestPostWithMediaItems>)

    // get Pinterest Post metadata
    fun getPinterestPost(postLocalId: Long): Flow<PostAndPinterestPostWithMediaItems?>

    /**
     * Pinterest version of saveScheduledPost. It returns a Long, and saving as a draft returns
     * nothing.
     */
    suspend fun savePinterestScheduledPost(postWithMediaItems: PostAndPinterestPostWithMediaItems): Long

    /**
     * Pinterest version of savePostAsDraft.
     */
    suspend fun savePinterestPostAsDraft(postData: PostAndPinterestPostWithMediaItems)

    // get single Post entity
    fun getPost(postLocalId: Long): Flow<PostWithMediaItems>

    /**
     * Unlike the Instagram, Pinterest and TikTok getters, this Flow's element is non-null, so it
     * cannot signal a missing post with null.
     */
    fun getFacebookPost(postLocalId: Long): Flow<PostAndFacebookPostWithMediaItems>

    /**
     * The element is nullable, so collectors must handle a post with no Instagram data.
     */
    fun getInstagramPost(postLocalId: Long): Flow<PostAndInstagramPostWithMediaItems?>

    // update post social profile and post type
    suspend fun updatePostSocialProfileAndPostType(
        localId: Long,
        socialProfileId: Long,
        profileType: PostType
    )

    // removes a media item from post
    suspend fun removeMedia(postMediaItemLocalId: Long)

    // delete post entity without social profile
    suspend fun deletePostWithNoSocialProfile()

    // delete all local posts for given social profile
    suspend fun deleteLocalPostWithSocialProfile(socialProfileId: Long)

    /**
     * Deletes one post by local id. deletePostWithNoSocialProfile and
     * deleteLocalPostWithSocialProfile delete in bulk.
     */
    suspend fun deletePost(postLocalId: Long)

    /**
     * The return type is non-null, so an empty caption is a String and not null.
     */
    suspend fun getCaption(postLocalId: Long): String?

    // delete all the local posts
    suspend fun deleteAllLocalPost()

    suspend fun deleteAll()

    // insert a media from library
    suspend fun insertMedia(
        postLocalId: Long,
        mediaList: List<Long>,
        caption: String,
        postType: PostType,
        isMultiPostCopy: Boolean = false
    )

    // update post's caption
    suspend fun updateCaption(caption: String, postLocalId: Long)

    // get whether the post is a draft
    suspend fun getDraftBoolean(postLocalId: Long): Boolean

    // get the post id associated with the given local post
    suspend fun getPostId(postLocalId: Long): Long?

    // update autoPublish for Instagram post
    suspend fun updateInstagramAutopublish(
        isAutoPublish: Boolean,
        postLocalId: Long,
    )

    // update variant for Facebook post
    suspend fun updateFacebookVariant(
        variantType: VariantType,
        postLocalId: Long
    )

    /**
     * The return type is non-null, so a missing mediaId cannot be reported as null.
     */
    suspend fun getOriginalMedia(mediaId: Long): MediaEntity?

    // update variant for Instagram post
    suspend fun updateInstagramVariant(
        variantType: VariantType,
        postLocalId: Long
    )

    // update crop module values of media items
    suspend fun updateMediaItemsCropModuleValues(
        postMediaItemCropArrayList: List<PostMediaItemCropModuleUpdatesLocal>
    )

    /**
     * Use getCroppables to read these back by post local id.
     */
    suspend fun saveCroppables(croppables: List<CroppableEntity>)

    suspend fun getCroppables(postLocalId: Long): List<CroppableEntity>

    // get list of pair<localId, postType> for posts with given status
    fun getPostListLocalIdsWithPostType(postStatus: PostStatus): List<PostLocalIdWithPostType>

    /**
     * The return type is non-null, so a missing postLocalId cannot be reported as null.
     */
    suspend fun getPostEntity(postLocalId: Long): PostEntity?

    suspend fun getLocalPostListData(): List<DraftPostEntityData>

    /**
     * Takes a primitive LongArray, unlike the List<Long> media parameters elsewhere. It re-emits
     * when the matching media rows change.
     */
    fun getMediaListFromIds(mediaLocalIds: LongArray): Flow<List<MediaInfoLocal>>

    /**
     * Re-emits whenever the post's media items change.
     */
    fun getPostMediaItemList(postLocalId: Long): Flow<List<PostMediaItemEntity>>

    /**
     * Takes no id and returns one DraftPostEntityData, whereas getLocalPostListData returns a list
     * of them.
     */
    suspend fun getDraftPostData(): DraftPostEntityData?

    /**
     * This takes a non-null title, but getPinterestTitle returns String?, so readers must still
     * handle null.
     */
    suspend fun updatePinterestTitle(title: String, postLocalId: Long)

    /**
     * This takes a non-null URL, but getPinterestLinkUrl returns String?, so readers must still
     * handle null.
     */
    suspend fun updatePinterestLinkUrl(linkUrl: String, postLocalId: Long)

    /**
     * Writes the whole Pinterest post. The members around it change the title, link or board
     * alone.
     */
    suspend fun updatePinterestPost(postData: PostAndPinterestPostWithMediaItems)

    /**
     * Board id, image URL and name arrive in one call, so all three are written together.
     */
    suspend fun updatePinterestBoard(
        boardId: String,
        postLocalId: Long,
        boardImageUrl: String,
        boardName: String
    )

    /**
     * Returns null when no link URL is stored.
     */
    suspend fun getPinterestLinkUrl(postLocalId: Long): String?

    fun getPinterestBoardId(postLocalId: Long): Flow<String?>

    /**
     * Returns null when no title is stored.
     */
    suspend fun getPinterestTitle(postLocalId: Long): String?

    suspend fun updateFacebookPost(postData: PostAndFacebookPostWithMediaItems)

    // update given Instagram post
    suspend fun updateInstagramPost(postData: PostAndInstagramPostWithMediaItems)

    // updates post schedule time
    suspend fun updateScheduleTime(scheduledTime: Long, postLocalId: Long)

    // fetch alt text of a post media item
    suspend fun fetchAltText(postMediaItemLocalId: Long): String?

    // save alt text value to local
    suspend fun updateAltTextLocally(
        altText: String,
        localId: Long,
        postLocalId: Long
    )

    // get instagram location
    fun getInstagramLocation(postLocalId: Long): Flow<InstagramLocationLocal?>

    // update location
    suspend fun updateInstagramLocation(location: InstagramLocationLocal?, postLocalId: Long)

    // get post media item with its user tags
    fun getPostMediaItemWithUserTagList(postMediaItemLocalId: Long): Flow<PostMediaItemWithUserTags?>

    // get post media items with their user tags
    fun getListPostMediaItemWithUserTagList(postItemLocalId: Long): Flow<List<PostMediaItemWithUserTags>>

    // save instagram user tag list
    suspend fun saveInstagramUserTagList(
        userTagList: List<InstagramPostUserTagEntity>,
        postMediaItemLocalId: Long
    )

    // get First Comment
    suspend fun getInstagramFirstComment(postLocalId: Long): String?

    // update instagram first comment
    suspend fun updateInstagramFirstComment(firstComment: String, postLocalId: Long)

    // get instagram autopublish
    suspend fun getInstagramAutopublish(postLocalId: Long): Boolean?

    // update video cover photo
    suspend fun updateVideoCoverPhoto(postMediaItemLocalId: Long, offset: Long)

    // TikTok Post
    suspend fun saveTikTokPostList(postList: List<PostAndTikTokPostWithMediaItems>)

    /**
     * The element is nullable, so collectors must handle a post with no TikTok data.
     */
    fun getTikTokPost(postLocalId: Long): Flow<PostAndTikTokPostWithMediaItems?>

    /**
     * TikTok version of saveScheduledPost. It returns a Long, and saving as a draft returns
     * nothing.
     */
    suspend fun saveTikTokScheduledPost(postWithMediaItems: PostAndTikTokPostWithMediaItems): Long

    /**
     * TikTok version of savePostAsDraft.
     */
    suspend fun saveTikTokPostAsDraft(postData: PostAndTikTokPostWithMediaItems)

    /**
     * Writes the whole TikTok post. The updateTikTok* members below change one flag at a time.
     */
    suspend fun updateTikTokPost(postData: PostAndTikTokPostWithMediaItems)

    // updating autoPublish of tiktok post (autoPublish = true , not autoPublish = false)
    suspend fun updateTikTokAutoPublish(postLocalId: Long, isAutoPublish: Boolean)

    // updating allowComments of tikTok post (allowComments = true , not allowComments = false)
    suspend fun updateTikTokAllowComments(postLocalId: Long, allowComments: Boolean)

    // updating allowStitch of tikTok post (allowStitch = true , not allowStitch = false)
    suspend fun updateTikTokAllowStitch(postLocalId: Long, allowStitch: Boolean)

    // updating allowDuet of tikTok post (allowDuet = true , not allowDuet = false)
    suspend fun updateTikTokAllowDuet(postLocalId: Long, allowDuet: Boolean)

    // updating share to feed of post (shareToFeed = true , not shareToFeed = false)
    suspend fun updateShareToFeed(postLocalId: Long, shareToFeed: Boolean)

    // update LinkInBio PostData for TikTok
    suspend fun updateTikTokLinkinBioData(
        postLocalId: Long,
        linkinBioPostId: Long?,
        linkinBioLinkUrl: String?,
        linkinBioLinks: List<LinkinBioPostDataLinkEntity>
    )

    // update LinkInBio PostData for Instagram
    suspend fun updateInstagramLinkinBioData(
        postLocalId: Long,
        linkinBioPostId: Long?,
        linkinBioLinkUrl: String?,
        linkinBioLinks: List<LinkinBioPostDataLinkEntity>
    )

    // delete LinkinBio Data
    suspend fun deleteLinkinBioPostDataLink(linkLocalId: Long)
}
