package com.ralbelia.android.core.post.local

import android.util.Log
import com.ralbelia.android.core.post.local.entity.FacebookPostEntity
import com.ralbelia.android.core.post.local.entity.InstagramPostEntity
import com.ralbelia.android.core.post.local.entity.PinterestPostEntity
import com.ralbelia.android.core.post.local.entity.TikTokPostEntity
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref
import androidx.room.withTransaction
import com.ralbelia.android.core.database.LaterDatabase
import com.ralbelia.android.core.media.local.MediaDao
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
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Implementation of [PostLocalDataSource].
 *
 * Provides concrete data operations for Post entities using Room database DAOs.
 * Handles database transactions, entity mapping, and platform-specific operations
 * for Facebook, Instagram, Pinterest, and TikTok posts.
 *
 * @property laterDatabase The Room database instance
 * @property ioDispatcher Coroutine dispatcher for IO operations
 */
class PostLocalDataSourceImpl(
    internal val laterDatabase: LaterDatabase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PostLocalDataSource {

    /**
     * Both DAOs are fetched once at construction and reused for the life of this instance.
     */
    internal val postDao = laterDatabase.postDao()
    private val mediaDao = laterDatabase.mediaDao()

    /**
     * Saves a Facebook post with media items in a transaction.
     *
     * @param postData The Facebook post with media items to save
     */
    internal suspend fun saveFacebookPost(postData: PostAndFacebookPostWithMediaItems): Long {
        return withContext(ioDispatcher) {
            // The id is assigned inside the transaction block. A failed transaction throws out of
            // withTransaction, so the initial 0 is not what a caller sees on failure.
            var insertedPostId: Long = 0

            laterDatabase.withTransaction {
                insertedPostId = Ref.LongRef().also { saveFacebookPostInternal(it, postData) }.element
            }
            insertedPostId
        }
    }

    /**
     * Saves an Instagram post with media items in a transaction.
     *
     * @param postData The Instagram post with media items to save
     */
    internal suspend fun saveInstagramPost(postData: PostAndInstagramPostWithMediaItems): Long {
        return withContext(ioDispatcher) {
            var insertedPostId: Long = 0
            laterDatabase.withTransaction {
                insertedPostId = Ref.LongRef().also { saveInstagramPostWithMedia(it, postData) }.element
            }
            insertedPostId
        }
    }

    /**
     * Saves a Pinterest post with media items in a transaction.
     *
     * @param postData The Pinterest post with media items to save
     */
    internal suspend fun savePinterestPost(postData: PostAndPinterestPostWithMediaItems): Long {
        return withContext(ioDispatcher) {
            var insertedPostId: Long = 0
            laterDatabase.withTransaction {
                insertedPostId = Ref.LongRef().also { savePinterestPostData(it, postData) }.element
            }
            insertedPostId
        }
    }

    /**
     * Saves a post with media items in a transaction.
     *
     * @param postData The post with media items to save
     */
    internal suspend fun savePost(postData: PostWithMediaItems): Long {
        return withContext(ioDispatcher) {
            var insertedPostId: Long = 0
            laterDatabase.withTransaction {
                insertedPostId = Ref.LongRef().also { savePostData(it, postData) }.element
            }
            insertedPostId
        }
    }

    /**
     * Saves a TikTok post with media items in a transaction.
     *
     * @param postData The TikTok post with media items to save
     */
    internal suspend fun saveTikTokPost(postData: PostAndTikTokPostWithMediaItems): Long {
        return withContext(ioDispatcher) {
            var insertedPostId: Long = 0
            laterDatabase.withTransaction {
                insertedPostId = Ref.LongRef().also { saveTikTokPostBlock(it, postData) }.element
            }
            insertedPostId
        }
    }

    /**
     * Updates the list of Linkin.bio links for a post by comparing existing and new links.
     *
     * @param postLocalId The local ID of the post
     * @param linkinBioPostDataLinks The updated list of links
     */
    internal suspend fun updateLinkinBioLinks(
        postLocalId: Long,
        linkinBioPostDataLinks: List<LinkinBioPostDataLinkEntity>
    ) {
        val existingPost =
            postDao.getLinkinBioPostDataLinksForPost(postLocalId = postLocalId)
        // Any stored link whose localId does not appear in the new list is deleted. An empty new
        // list therefore deletes every link of the post.
        val listLinksToBeDeleted = existingPost.filter { existingPostDataLink ->
            linkinBioPostDataLinks.firstOrNull { it.localId == existingPostDataLink.localId } == null
        }
        // When called from the Linkin.bio update methods, this runs inside their outer transaction
        // and joins it. The post field update and the link changes then commit or roll back
        // together.
        laterDatabase.withTransaction {
            updateLinkinBioLinksData(
                listLinksToBeDeleted,
                linkinBioPostDataLinks
            )
        }
    }

    /**
     * Creates and stores media items for a post, applying captions and platform-specific formatting.
     *
     * @param postLocalId The local ID of the post
     * @param mediaList List of media IDs to associate with the post
     * @param startOrdering Starting ordering value for media items
     * @param caption Optional caption for the post
     * @param postType The type of post to determine formatting
     * @param isMultiPostCopy Whether this is part of a multi-post copy operation
     */
    private suspend fun createAndStoreMediaItems(
        postLocalId: Long,
        mediaList: List<Long>,
        startOrdering: Int = 0,
        caption: String = "",
        postType: PostType,
        isMultiPostCopy: Boolean = false
    ) {
        // Only the first post media item can pick up a caption here: the branch needs an empty
        // post, a single-item list and no multi-post copy. The count is re-read on every pass
        // because each pass inserts a row, so later passes see a non-zero count.
        for (index in mediaList.indices) {
            var postCaption: String
            val media = mediaDao.getMedia(mediaList[index])
            val postMediaItemCount = postDao.getExistingMediaCount(postLocalId)
            if ((postMediaItemCount == 0) && (mediaList.size == 1) && !isMultiPostCopy
            ) {
                // The media's own default caption wins over the passed caption, unless it is null
                // or empty. For example, defaultCaption "Sunset" with caption "Hi" gives "Sunset";
                // an empty defaultCaption gives "Hi".
                val mediaCaption =
                    media?.defaultCaption.takeUnless { it.isNullOrEmpty() } ?: caption
                val altText = media?.altText
                // For Instagram and TikTok, alt text is appended on its own line, with no leading
                // newline when the caption is empty. For example, "Sunset" plus alt text "Beach"
                // gives "Sunset\nBeach", while "" plus "Beach" gives "Beach". An empty but
                // non-null alt text still adds a trailing "\n".
                postCaption =
                    if ((postType == PostType.INSTAGRAM || postType == PostType.TIKTOK) && altText != null) {
                        mediaCaption + (if (mediaCaption.isEmpty()) "" else "\n") + altText
                    } else
                        mediaCaption
                postDao.updatePostCaption(postCaption, postLocalId)
            } else {
                // In a multi-post copy, a non-empty caption overwrites the post caption on every
                // pass, and the media default caption is ignored.
                if (isMultiPostCopy && caption.isNotEmpty())
                    postDao.updatePostCaption(caption, postLocalId)
            }
            // The duration is divided as a Float, so 15500 becomes 15.5 rather than being
            // truncated to 15. A media row with no duration leaves this null.
            val videoDuration = media?.videoDuration?.toFloat()?.let { it / 1000 }
            // A row is inserted even when getMedia returns null. Every copied field is then null,
            // mediaType falls back to "image", and the ordering is startOrdering + index. The aspect
            // ratio always starts at 0.
            postDao.insertPostMediaItemData(
                PostMediaItemEntity(
                    postLocalId = postLocalId,
                    mediaItemId = mediaList[index],
                    ordering = (startOrdering + index),
                    postMediaItemId = null,
                    cropArray = null,
                    width = media?.width,
                    height = media?.height,
                    imageUrl = media?.imageUrl,
                    videoUrl = media?.videoUrl,
                    videoDuration = videoDuration,
                    mediaType = media?.mediaType ?: "image",
                    smallThumbnailUrl = media?.smallThumbnailUrl,
                    mediumThumbnailUrl = media?.mediumThumbnailUrl,
                    largeThumbnailUrl = media?.largeThumbnailUrl,
                    lowResolutionUrl = media?.lowResUrl,
                    mediumResolutionUrl = media?.mediumResUrl,
                    highResolutionUrl = media?.highResUrl,
                    aspectRatio = 0.0f,
                    videoFrame = media?.videoFrame,
                    thumbOffset = media?.thumbOffset,
                    altText = media?.altText
                )
            )
        }
    }

    /**
     * Retrieves all post local IDs with their post types for a given status.
     *
     * @param postStatus The status filter for posts
     * @return List of post local IDs with corresponding post types
     */
    override fun getPostListLocalIdsWithPostType(postStatus: PostStatus): List<PostLocalIdWithPostType> {
        // Status is stored and queried by enum ordinal, so reordering or inserting PostStatus
        // constants changes the meaning of rows already saved. PostType is read back with
        // fromString and must match what updatePostSocialProfileAndPostType writes with toString.
        return postDao.getPostLocalIdsWithPostType(postStatus.ordinal).map { localIdWithPostType ->
            PostLocalIdWithPostType(
                localIdWithPostType.localId,
                PostType.fromString(localIdWithPostType.postType)
            )
        }
    }

    /**
     * Inserts media items associated with a post.
     *
     * @param postLocalId The local ID of the post
     * @param mediaList List of media IDs to associate with the post
     * @param caption Optional caption for the media items
     * @param postType The type of post to determine formatting
     * @param isMultiPostCopy Whether this is part of a multi-post copy operation
     */
    override suspend fun insertMedia(
        postLocalId: Long,
        mediaList: List<Long>,
        caption: String,
        postType: PostType,
        isMultiPostCopy: Boolean
    ) {
        laterDatabase.withTransaction {
            // The existing item count is the starting ordering, so new items are appended after
            // the old ones. For example, 3 existing items plus 2 new ones get orderings 3 and 4.
            // Reading the count and inserting inside one transaction keeps that ordering
            // consistent.
            val postMediaItemCount =
                postDao.getPostWithMediaItems(postLocalId)?.postMediaItems?.size
                    ?: 0
            createAndStoreMediaItems(
                postLocalId,
                mediaList,
                postMediaItemCount,
                caption,
                postType,
                isMultiPostCopy = isMultiPostCopy
            )
        }
    }

    /**
     * Updates the caption for a post.
     *
     * @param caption The new caption text
     * @param postLocalId The local ID of the post
     */
    override suspend fun updateCaption(caption: String, postLocalId: Long) {
        postDao.updatePostCaption(caption, postLocalId)
    }

    /**
     * Creates a new post with associated media items.
     *
     * @param socialProfileId The social profile ID
     * @param postType The type of post
     * @param autoPublish Whether to auto-publish
     * @param mediaList List of media IDs to associate
     * @param caption The post caption
     * @param scheduledTime Scheduled publish time
     * @param isCopyPost Whether this is a copy operation
     * @param postToBeCopied Local ID of post being copied
     * @param isDraft Whether to save as draft
     * @return Local ID of the created post
     */
    override suspend fun createPost(
        socialProfileId: Long,
        postType: PostType,
        autoPublish: Boolean,
        mediaList: List<Long>,
        caption: String,
        scheduledTime: Long?,
        isCopyPost: Boolean,
        postToBeCopied: Long?,
        isDraft: Boolean
    ): Long {
        return withContext(ioDispatcher) {
            // The arguments are passed by position in a different order from this method's
            // parameters. Keep them aligned with createPostInternal's declaration, because several
            // of them share a type and a swap would still compile.
            createPostInternal(
                postType,
                caption,
                scheduledTime,
                socialProfileId,
                postToBeCopied,
                isCopyPost,
                autoPublish,
                isDraft,
                mediaList
            )
        }
    }

    /**
     * Retrieves a post with all its media items.
     *
     * @param postLocalId The local ID of the post
     * @return Flow emitting PostWithMediaItems
     */
    override fun getPost(postLocalId: Long): Flow<PostWithMediaItems> {
        return postDao.getPostData(postLocalId)
    }

    /**
     * Retrieves a Facebook post with media items.
     */
    override fun getFacebookPost(postLocalId: Long): Flow<PostAndFacebookPostWithMediaItems> {
        return postDao.getFacebookPostData(postLocalId)
    }

    /**
     * Retrieves an Instagram post with media items.
     */
    override fun getInstagramPost(postLocalId: Long): Flow<PostAndInstagramPostWithMediaItems> {
        return postDao.getInstagramPostData(postLocalId)
    }

    /**
     * Retrieves a Pinterest post with media items.
     */
    override fun getPinterestPost(postLocalId: Long): Flow<PostAndPinterestPostWithMediaItems> {
        return postDao.getPinterestPostData(postLocalId)
    }

    /**
     * Retrieves a TikTok post with media items.
     */
    override fun getTikTokPost(postLocalId: Long): Flow<PostAndTikTokPostWithMediaItems> {
        return postDao.getTikTokPostData(postLocalId)
    }

    /**
     * Retrieves a list of posts for a social profile with given status.
     */
    override fun getPostListForSocialProfile(
        socialProfileId: Long, postStatus: PostStatus
    ): Flow<List<PostWithMediaItems>> {
        return postDao.getPostList(socialProfileId, postStatus.ordinal)
    }

    /**
     * Retrieves list of Instagram posts.
     */
    override fun getInstagramPostList(
        socialProfileId: Long, postStatus: PostStatus
    ): Flow<List<PostAndInstagramPostWithMediaItems>> {
        return postDao.getInstagramPostList(socialProfileId, postStatus.ordinal)

    }

    override fun getPinterestBoardId(postLocalId: Long): Flow<String?> {
        return postDao.getPinterestBoardID(postLocalId)
    }

    override fun getPostMediaItemList(postLocalId: Long): Flow<List<PostMediaItemEntity>> {
        return postDao.getPostMediaItemList(postLocalId)
    }

    /**
     * Retrieves the data of the local posts.
     */
    override suspend fun getLocalPostListData(): List<DraftPostEntityData> {
        return postDao.getLocalPostListData()
    }

    /**
     * Deletes all local posts.
     */
    override suspend fun deleteAllLocalPost() {
        postDao.deleteAllLocalPosts()
    }

    /**
     * Deletes a post and its Linkin.bio links by the post's local ID.
     */
    override suspend fun deletePost(postLocalId: Long) {
        // The post and its Linkin.bio links are removed by two separate calls, both keyed by the
        // post's local id.
        postDao.deletePost(postLocalId)
        postDao.deleteAllLinkinBioPostDataLinks(postLocalId)
    }

    override fun getListPostMediaItemWithUserTagList(postItemLocalId: Long): Flow<List<PostMediaItemWithUserTags>> {
        return postDao.getListPostMediaItemWithUserTagList(postItemLocalId)
    }

    /**
     * Deletes a linkin bio post data link.
     *
     * @param linkLocalId The link local ID
     */
    override suspend fun deleteLinkinBioPostDataLink(linkLocalId: Long) {
        postDao.deleteLinkinBioPostDataLink(linkLocalId)
    }

    /**
     * Updates the scheduled time for a post.
     *
     * @param scheduledTime The new scheduled time
     * @param postLocalId The local ID of the post
     */
    override suspend fun updateScheduleTime(scheduledTime: Long, postLocalId: Long) {
        postDao.updatePostScheduledTime(scheduledTime, postLocalId)
    }

    /**
     * Deletes posts that have no social profile.
     */
    override suspend fun deletePostWithNoSocialProfile() {
        postDao.deletePostWithNoSocialProfile()
    }

    /**
     * Deletes a local post associated with a specific social profile.
     */
    override suspend fun deleteLocalPostWithSocialProfile(socialProfileId: Long) {
        postDao.deleteLocalPostWithSocialProfile(socialProfileId)
    }

    /**
     * Updates the Facebook post variant.
     */
    override suspend fun updateFacebookVariant(variantType: VariantType, postLocalId: Long) {
        // The variant is stored as the toString text of the enum, so renaming a VariantType
        // constant changes what is written.
        postDao.updateFacebookPostVariant(variantType.toString(), postLocalId)
    }

    /**
     * Updates the Instagram post variant.
     */
    override suspend fun updateInstagramVariant(variantType: VariantType, postLocalId: Long) {
        postDao.updateInstagramPostVariant(variantType.toString(), postLocalId)
    }

    /**
     * Updates the Pinterest board.
     */
    override suspend fun updatePinterestBoard(
        boardId: String,
        postLocalId: Long,
        boardImageUrl: String,
        boardName: String
    ) {
        postDao.updatePinterestBoard(boardId, postLocalId, boardImageUrl, boardName)
    }

    /**
     * Updates the Pinterest link URL.
     */
    override suspend fun updatePinterestLinkUrl(linkUrl: String, postLocalId: Long) {
        postDao.updatePinterestPostLinkUrl(linkUrl, postLocalId)
    }

    /**
     * Updates the TikTok allow comments setting.
     */
    override suspend fun updateTikTokAllowComments(postLocalId: Long, allowComments: Boolean) {
        postDao.updateTikTokAllowComments(postLocalId, allowComments)
    }

    /**
     * Updates the TikTok allow duet setting.
     */
    override suspend fun updateTikTokAllowDuet(postLocalId: Long, allowDuet: Boolean) {
        postDao.updateTikTokAllowDuet(postLocalId, allowDuet)
    }

    /**
     * Updates the TikTok allow stitch setting.
     */
    override suspend fun updateTikTokAllowStitch(postLocalId: Long, allowStitch: Boolean) {
        postDao.updateTikTokAllowStitch(postLocalId, allowStitch)
    }

    /**
     * Updates the TikTok auto publish setting.
     */
    override suspend fun updateTikTokAutoPublish(postLocalId: Long, isAutoPublish: Boolean) {
        postDao.updateTikTokAutoPublish(postLocalId, isAutoPublish)
    }

    /**
     * Updates the video cover photo offset.
     */
    override suspend fun updateVideoCoverPhoto(postMediaItemLocalId: Long, offset: Long) {
        postDao.updateVideoCoverPhoto(postMediaItemLocalId, offset)
    }

    /**
     * Updates alt text for a media item.
     */
    override suspend fun updateAltTextLocally(
        altText: String, localId: Long, postLocalId: Long
    ) {
        postDao.updateAltTextLocally(altText, localId, postLocalId)
    }

    /**
     * Saves a list of posts in a transaction.
     */
    override suspend fun savePostList(postList: List<PostWithMediaItems>) {
        withContext(ioDispatcher) {
            // The whole list is written in one transaction, so a failure part-way leaves none of
            // it saved.
            laterDatabase.withTransaction {
                savePostListData(postList)
            }
        }
    }

    override suspend fun savePostAsDraft(postData: PostWithMediaItems) {
        // This mutates the caller's object. Marking the post LOCAL also stops a later
        // saveScheduledPost for the same postId from overwriting it.
        postData.post.postStatus = PostStatus.LOCAL.ordinal
        updatePost(postData)
    }

    override suspend fun saveScheduledPost(postWithMediaItems: PostWithMediaItems): Long {
        // Without a remote postId there is nothing to match against, so nothing is written and 0
        // is returned.
        val postId: Long =
            postWithMediaItems.post.postId ?: return 0
        val existingPostLocalId: Long? = postDao.getPostLocalId(postId)
        if (existingPostLocalId == null) {
            return savePost(postWithMediaItems)
        } else {
            val postStatus = postDao.getPostStatus(existingPostLocalId)

            // A row in LOCAL status holds a draft edited on the device, so the incoming copy is
            // dropped to keep those edits. Any other status, or a missing one, is overwritten. The
            // existing local id is returned either way.
            if ((postStatus == null) || (postStatus != PostStatus.LOCAL.ordinal)) {
                // The passed object is mutated so the update targets the existing row instead of
                // creating a new one.
                postWithMediaItems.post.localId = existingPostLocalId
                updatePost(postWithMediaItems)
            }
            return existingPostLocalId
        }
    }

    override suspend fun saveFacebookPostList(postList: List<PostAndFacebookPostWithMediaItems>) {
        withContext(ioDispatcher) {
            laterDatabase.withTransaction {
                saveFacebookPostListInternal(postList)
            }
        }
    }

    override suspend fun saveFacebookPostAsDraft(postData: PostAndFacebookPostWithMediaItems) {
        postData.post.postStatus = PostStatus.LOCAL.ordinal
        updateFacebookPost(postData)
    }

    override suspend fun saveFacebookScheduledPost(postWithMediaItems: PostAndFacebookPostWithMediaItems): Long {
        val postId: Long = postWithMediaItems.post.postId ?: return 0
        val existingPostLocalId: Long? = postDao.getPostLocalId(postId)

        if (existingPostLocalId == null) {
            return saveFacebookPost(postWithMediaItems)
        } else {
            val postStatus = postDao.getPostStatus(existingPostLocalId)

            if ((postStatus == null) || (postStatus != PostStatus.LOCAL.ordinal)) {
                postWithMediaItems.post.localId = existingPostLocalId
                updateFacebookPost(postWithMediaItems)
            }
            return existingPostLocalId
        }
    }

    override suspend fun saveInstagramPostList(postList: List<PostAndInstagramPostWithMediaItems>) {
        withContext(ioDispatcher) {
            laterDatabase.withTransaction {
                saveInstagramPostListItems(postList)
            }
        }
    }

    override suspend fun saveInstagramPostAsDraft(postData: PostAndInstagramPostWithMediaItems) {
        postData.post.postStatus = PostStatus.LOCAL.ordinal
        updateInstagramPost(postData)
    }

    override suspend fun saveInstagramScheduledPost(postWithMediaItems: PostAndInstagramPostWithMediaItems): Long {
        val postId: Long =
            postWithMediaItems.post.postId ?: return 0
        val existingPostLocalId: Long? = postDao.getPostLocalId(postId)

        if (existingPostLocalId == null) {
            return saveInstagramPost(postWithMediaItems)
        } else {
            val postStatus = postDao.getPostStatus(existingPostLocalId)
            if ((postStatus == null) || (postStatus != PostStatus.LOCAL.ordinal)) {
                postWithMediaItems.post.localId = existingPostLocalId
                updateInstagramPost(postWithMediaItems)
            }

            return existingPostLocalId
        }
    }

    override suspend fun savePinterestPostList(postList: List<PostAndPinterestPostWithMediaItems>) {
        withContext(ioDispatcher) {
            laterDatabase.withTransaction {
                savePinterestPostListData(postList)
            }
        }
    }

    override suspend fun savePinterestPostAsDraft(postData: PostAndPinterestPostWithMediaItems) {
        postData.post.postStatus = PostStatus.LOCAL.ordinal
        updatePinterestPost(postData)
    }

    override suspend fun savePinterestScheduledPost(postWithMediaItems: PostAndPinterestPostWithMediaItems): Long {
        val postId: Long =
            postWithMediaItems.post.postId ?: return 0
        val existingPostLocalId: Long? = postDao.getPostLocalId(postId)

        if (existingPostLocalId == null) {
            return savePinterestPost(postWithMediaItems)
        } else {
            val postStatus = postDao.getPostStatus(existingPostLocalId)
            if ((postStatus == null) || (postStatus != PostStatus.LOCAL.ordinal)) {
                postWithMediaItems.post.localId = existingPostLocalId
                updatePinterestPost(postWithMediaItems)
            }
            return existingPostLocalId
        }
    }

    override suspend fun saveTikTokPostList(postList: List<PostAndTikTokPostWithMediaItems>) {
        withContext(ioDispatcher) {
            laterDatabase.withTransaction {
                saveTikTokPostListBlock(postList)
            }
        }
    }

    override suspend fun saveTikTokPostAsDraft(postData: PostAndTikTokPostWithMediaItems) {
        postData.post.postStatus = PostStatus.LOCAL.ordinal
        updateTikTokPost(postData)
    }

    override suspend fun saveTikTokScheduledPost(postWithMediaItems: PostAndTikTokPostWithMediaItems): Long {
        val postId: Long =
            postWithMediaItems.post.postId ?: return 0
        val existingPostLocalId: Long? = postDao.getPostLocalId(postId)

        if (existingPostLocalId == null) {
            return saveTikTokPost(postWithMediaItems)
        } else {
            val postStatus = postDao.getPostStatus(existingPostLocalId)
            if ((postStatus == null) || (postStatus != PostStatus.LOCAL.ordinal)) {
                postWithMediaItems.post.localId = existingPostLocalId
                updateTikTokPost(postWithMediaItems)
            }
            return existingPostLocalId
        }
    }

    override suspend fun getCroppables(postLocalId: Long): List<CroppableEntity> {
        // This logs every post local id at info level on each call.
        Log.i("Post Local Id", postLocalId.toString())
        return postDao.getCroppables(postLocalId = postLocalId)
    }

    override suspend fun saveCroppables(croppables: List<CroppableEntity>) {

        withContext(ioDispatcher) {
            // All croppables are saved in one transaction, so either every row is written or none
            // is.
            laterDatabase.withTransaction {

                saveCroppablesInternal(croppables)
            }
        }
    }

    override suspend fun getDraftPostData(): DraftPostEntityData? {
        return postDao.getDraftPostEntityData()
    }

    override suspend fun getDraftBoolean(postLocalId: Long): Boolean {
        return postDao.getPostDraftBoolean(postLocalId) ?: false
    }

    override suspend fun fetchAltText(postMediaItemLocalId: Long): String? {
        return postDao.fetchAltText(postMediaItemLocalId)
    }

    override fun getPostMediaItemWithUserTagList(postMediaItemLocalId: Long): Flow<PostMediaItemWithUserTags?> {
        return postDao.getPostMediaItemWithUserTagList(postMediaItemLocalId)
    }

    override suspend fun updatePinterestTitle(title: String, postLocalId: Long) {
        postDao.updatePinterestTitle(title, postLocalId)
    }

    override suspend fun getPinterestTitle(postLocalId: Long): String? {
        return postDao.getPinterestTitle(postLocalId)
    }

    override suspend fun updateMediaItemsCropModuleValues(postMediaItemCropArrayList: List<PostMediaItemCropModuleUpdatesLocal>) {
        withContext(ioDispatcher) {
            // All crop values are applied in one transaction, so a failure leaves the earlier crop
            // state intact for every item.
            laterDatabase.withTransaction {
                updateMediaItemsCropModuleValuesData(
                    postMediaItemCropArrayList
                )
            }
        }
    }

    override suspend fun getInstagramAutopublish(postLocalId: Long): Boolean? {
        return postDao.getInstagramPostAutopublish(postLocalId)
    }

    override suspend fun updateInstagramAutopublish(
        isAutoPublish: Boolean,
        postLocalId: Long
    ) {
        postDao.updateInstagramPostAutopublish(isAutoPublish, postLocalId)
    }

    override suspend fun getInstagramFirstComment(postLocalId: Long): String? {
        return postDao.getInstagramPostFirstComment(postLocalId)
    }

    override suspend fun updateInstagramFirstComment(firstComment: String, postLocalId: Long) {
        postDao.updateInstagramPostFirstComment(firstComment, postLocalId)
    }

    override fun getInstagramLocation(postLocalId: Long): Flow<InstagramLocationLocal?> {
        return postDao.getInstagramPostLocationData(postLocalId)
    }

    override suspend fun updateInstagramLocation(
        location: InstagramLocationLocal?,
        postLocalId: Long
    ) {
        // A null location clears the location id and empties the location name.
        postDao.updateInstagramPostLocation(
            location?.locationId,
            location?.locationName.orEmpty(),
            postLocalId
        )
    }

    override suspend fun updateInstagramLinkinBioData(
        postLocalId: Long,
        linkinBioPostId: Long?,
        linkinBioLinkUrl: String?,
        linkinBioLinks: List<LinkinBioPostDataLinkEntity>
    ) {
        // The post's Linkin.bio id and URL and its link list are written in one transaction, so
        // readers never see the new URL with the old links.
        laterDatabase.withTransaction {
            postDao.updateInstagramLinkinBioData(
                postLocalId,
                linkinBioPostId,
                linkinBioLinkUrl
            )
            updateLinkinBioLinks(postLocalId, linkinBioLinks)
        }
    }

    override suspend fun updateTikTokLinkinBioData(
        postLocalId: Long,
        linkinBioPostId: Long?,
        linkinBioLinkUrl: String?,
        linkinBioLinks: List<LinkinBioPostDataLinkEntity>
    ) {
        laterDatabase.withTransaction {
            postDao.updateTikTokLinkinBioData(
                postLocalId,
                linkinBioPostId,
                linkinBioLinkUrl
            )
            updateLinkinBioLinks(postLocalId, linkinBioLinks)
        }
    }

    override fun getMediaListFromIds(mediaLocalIds: LongArray): Flow<List<MediaInfoLocal>> {
        return postDao.getMediaListByIds(mediaLocalIds)
    }

    override suspend fun getCaption(postLocalId: Long): String? {
        return postDao.getPostCaption(postLocalId)
    }

    override suspend fun getPostId(postLocalId: Long): Long? {
        return postDao.getPostId(postLocalId)
    }

    override suspend fun getPinterestLinkUrl(postLocalId: Long): String? {
        return postDao.getPinterestLinkUrl(postLocalId)
    }

    override suspend fun getPostEntity(postLocalId: Long): PostEntity? {
        return postDao.getPostEntity(postLocalId)
    }

    override suspend fun getOriginalMedia(mediaId: Long): MediaEntity? {
        return mediaDao.getMedia(mediaId)
    }

    override suspend fun removeMedia(postMediaItemLocalId: Long) {
        postDao.deleteMediaItem(postMediaItemLocalId)
    }

    override suspend fun saveInstagramUserTagList(
        userTagList: List<InstagramPostUserTagEntity>,
        postMediaItemLocalId: Long
    ) {
        withContext(ioDispatcher) {
            val existingUserTagLists =
                postDao.getInstagramUserTagEntityList(postMediaItemLocalId = postMediaItemLocalId)
            // The same diffing as the Linkin.bio links applies: stored tags whose localId is
            // absent from userTagList are deleted, so an empty list removes every tag of the media
            // item.
            val listUserTagToBeDeleted = existingUserTagLists.filter { existingInstagramUserTag ->
                userTagList.firstOrNull { it.localId == existingInstagramUserTag.localId } == null
            }
            laterDatabase.withTransaction {
                saveInstagramUserTagListItems(
                    listUserTagToBeDeleted,
                    userTagList,
                    postMediaItemLocalId
                )
            }
        }
    }

    override suspend fun updateShareToFeed(postLocalId: Long, shareToFeed: Boolean) {
        postDao.updateShareToFeed(postLocalId, shareToFeed)
    }

    override suspend fun updatePostSocialProfileAndPostType(
        localId: Long,
        socialProfileId: Long,
        profileType: PostType
    ) {
        // The post type is stored as the enum's toString text. getPostListLocalIdsWithPostType
        // parses it back with PostType.fromString, so the two must stay in agreement.
        postDao.updatePostSocialProfileAndPostType(
            postLocalId = localId,
            socialProfileId = socialProfileId,
            postType = profileType.toString()
        )
    }

    override suspend fun updateFacebookPost(postData: PostAndFacebookPostWithMediaItems) {
        withContext(ioDispatcher) {
            laterDatabase.withTransaction {
                updateFacebookPostBlock(postData)
            }
        }
    }

    override suspend fun updateInstagramPost(postData: PostAndInstagramPostWithMediaItems) {
        withContext(ioDispatcher) {
            laterDatabase.withTransaction {
                updateInstagramPostData(postData)
            }
        }
    }

    override suspend fun updatePinterestPost(postData: PostAndPinterestPostWithMediaItems) {
        withContext(ioDispatcher) {
            laterDatabase.withTransaction {
                updatePinterestPostWithMedia(postData)
            }
        }
    }

    override suspend fun updatePost(postData: PostWithMediaItems) {
        withContext(ioDispatcher) {
            // This update and its media items run in one transaction, so a failure leaves the
            // previous stored post intact.
            laterDatabase.withTransaction {
                updatePostWithMedia(postData)
            }
        }
    }

    override suspend fun updateTikTokPost(postData: PostAndTikTokPostWithMediaItems) {
        withContext(ioDispatcher) {
            laterDatabase.withTransaction {
                updateTikTokPostWithMedia(postData)
            }
        }
    }

    override suspend fun deleteAll() {
        // This clears every table in the database, not only post data. Room rejects clearAllTables
        // on the main thread, and this method does not switch to ioDispatcher, so callers must
        // already be off it.
        laterDatabase.clearAllTables()
    }

    /**
     * The create-post transaction body that [createPostInternal] runs inside withTransaction.
     */
    internal suspend fun createPostTransaction(
        postId: Ref.LongRef, postDao: PostDao, postEntity: PostEntity, postToBeCopied: Long?, postType: PostType,
        isCopyPost: Boolean, autoPublish: Boolean, isDraft: Boolean, mediaList: List<Long>, caption: String
    ) {
        val postLocalId = postId
        val postToBeCopiedId = postToBeCopied
        // Insert the parent row first: its generated id becomes the key for the platform row, the
        // media items and the copied tags, and the caller reads it back through the Ref.
        postLocalId.element = postDao.insertPostData(postEntity)

        val postToBeCopied = postToBeCopiedId?.let { postDao.getPostEntity(it) }
        // A missing source post or null type becomes an empty string, which matches no platform,
        // so the defaults below are used.
        val postToBeCopiedPostType = postToBeCopied?.postType.orEmpty()

        when(postType) {
            PostType.INSTAGRAM -> {
                val instagramPostEntity = when {
                    // Fields are copied only when the source is the same platform; otherwise a
                    // fresh row with defaults is stored.
                    isCopyPost && postToBeCopiedPostType == "InstagramPost" -> {
                        val comment = postDao.getInstagramPostFirstComment(postToBeCopiedId!!).orEmpty()
                        val location = postDao.getInstagramPostLocationData(postToBeCopiedId).first()
                        val linkinBioUrl = postDao.getInstagramPostLinkinBioUrl(postToBeCopiedId)
                        val linkinBioId = postDao.getInstagramPostLinkinBioId(postToBeCopiedId)
                        InstagramPostEntity(
                            postLocalId.element, autoPublish, comment, location?.locationId, location?.locationName,
                            linkinBioId, linkinBioUrl, null, shareToFeed = true, isDraft = isDraft
                        )
                    }
                    else -> InstagramPostEntity(
                        postLocalId.element, autoPublish, "", null, null, null, null, null,
                        shareToFeed = true, isDraft = isDraft
                    )
                }
                postDao.insertInstagramPostData(instagramPostEntity)
            }
            PostType.PINTEREST -> {
                val pinterestPostEntity = when {
                    isCopyPost && postToBeCopiedPostType == "PinterestPost" -> {
                        PinterestPostEntity(
                            postLocalId.element, postDao.getPinterestBoardID(postToBeCopiedId!!).first(), null, null,
                            postDao.getPinterestLinkUrl(postToBeCopiedId), postDao.getPinterestTitle(postToBeCopiedId)
                        )
                    }
                    else -> PinterestPostEntity(postLocalId.element, null, null, null, null, null)
                }
                postDao.insertPinterestPostData(pinterestPostEntity)
            }
            PostType.TIKTOK -> {
                val tikTokPostEntity = when {
                    isCopyPost && postToBeCopiedPostType == "TikTokPost" -> {
                        // With no TikTok data on the source, comments stay allowed and duet and
                        // stitch stay off.
                        val tiktokPostEntity = postDao.getTikTokPostData(postToBeCopiedId!!).first()?.tikTokPost?.tikTokPostEntity
                        TikTokPostEntity(
                            postLocalId.element, null, null, autoPublish, tiktokPostEntity?.allowComments ?: true,
                            tiktokPostEntity?.allowDuet ?: false, tiktokPostEntity?.allowStitch ?: false, null, isDraft
                        )
                    }
                    else -> TikTokPostEntity(
                        postLocalId.element, null, null, autoPublish, true,
                        false, false, null, isDraft
                    )
                }
                postDao.insertTikTokPostData(tikTokPostEntity)
            }
            PostType.FACEBOOK -> postDao.insertFacebookPostData(FacebookPostEntity(postLocalId.element))
            else -> Unit
        }

        // Must run before the tag copy, which finds the new media items by position.
        createAndStoreMediaItems(postLocalId.element, mediaList, caption = caption, postType = postType)

        // Only Instagram copies carry user tags over.
        if (postType != PostType.INSTAGRAM || !isCopyPost) return

        // copy user tags
        postDao.getListPostMediaItemWithUserTagList(postToBeCopiedId!!).first().forEachIndexed { index, postMediaItem ->
            postMediaItem?.userTagsList?.let { list ->
                list.forEach { userTag ->
                    userTag.postMediaItemLocalId = postDao.getPostMediaItemList(postLocalId.element).first()[index].localId
                    // Each tag is moved onto the new post's media item at the same index, so the
                    // new post needs at least as many media items as the source.
                    postDao.insertPostMediaItemWithUserTag(userTag)
                }
            }
        }

    }
}
