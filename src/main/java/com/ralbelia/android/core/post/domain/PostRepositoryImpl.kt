package com.ralbelia.android.core.post.domain

import android.util.Log

import com.ralbelia.android.core.R
import com.ralbelia.android.core.linkinBio.remote.LinkinBioRemoteDataSource
import com.ralbelia.android.core.linkinBio.remote.model.LinkinBioRequest
import com.ralbelia.android.core.media.domain.model.MediaInfo
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.model.CroppableLocal
import com.ralbelia.android.core.post.domain.model.DraftedPostData
import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.InstagramStory
import com.ralbelia.android.core.post.domain.model.InstagramUserTag
import com.ralbelia.android.core.post.domain.model.LinkedInPost
import com.ralbelia.android.core.post.domain.model.LinkinBioPostData
import com.ralbelia.android.core.post.domain.model.NonePost
import com.ralbelia.android.core.post.domain.model.PinterestPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.PostMediaItemCropModuleUpdates
import com.ralbelia.android.core.post.domain.model.TikTokPost
import com.ralbelia.android.core.post.domain.model.TwitterPost
import com.ralbelia.android.core.post.domain.model.getPostType
import com.ralbelia.android.core.post.local.PostLocalDataSource
import com.ralbelia.android.core.post.local.entity.PostFacebookDataWithPostMedia
import com.ralbelia.android.core.post.local.entity.PostInstagramWithPostMediaListAndUserTag
import com.ralbelia.android.core.post.local.entity.PostLocalIdWithPostType
import com.ralbelia.android.core.post.local.entity.PostPinterestDataWithPostMedia
import com.ralbelia.android.core.post.local.entity.PostTikTokDataWithPostMedia
import com.ralbelia.android.core.post.remote.PostRemoteDataSource
import com.ralbelia.android.core.post.remote.model.PostRemote
import com.ralbelia.android.core.post.remote.model.PostRequest
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.utils.DeletionFlag

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Joins the local post store with the post and link-in-bio remote sources. Work marked for I/O
 * runs on ioDispatcher, which defaults to Dispatchers.IO and can be injected.
 */
class PostRepositoryImpl(
  internal val localDataSource: PostLocalDataSource,
  private val postRemoteDataSource: PostRemoteDataSource,
  private val linkinBioRemoteDataSource: LinkinBioRemoteDataSource,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PostRepository {
  /**
   * Emits exactly one list and then completes; each entry is a single snapshot, not a live stream.
   * Posts load concurrently, but awaitAll keeps the order of the id list. An entry is null when
   * its row is gone.
   */
  override fun getPostList(postStatus: PostStatus): Flow<List<Post?>> = flow {
    coroutineScope {
      localDataSource.getPostListLocalIdsWithPostType(postStatus)
        .map { item: PostLocalIdWithPostType ->
          async {
            getPost(item.localId, item.postType).first()
          }
        }
        .awaitAll()
        .let { list -> emit(list) }
    }
  }

  /**
   * Only Instagram, Pinterest, TikTok and Facebook posts are accepted. Any other type throws
   * IllegalStateException while the list is mapped, before createPostList runs, so nothing is
   * written.
   */
  override suspend fun savePostList(postList: List<Post>) {
    withContext(ioDispatcher) {
      localDataSource.createPostList(postList.map {
        when (it) {
          is InstagramPost -> it.asInstagramPostLocalModel()
          is TwitterPost -> error("Twitter posts not supported with savePostList method.")
          is LinkedInPost -> error("LinkedIn posts not supported with savePostList method.")
          is NonePost -> error("None posts not supported with savePostList method.")
          is InstagramStory -> error("Instagram Stories not supported with savePostList method.")
          is PinterestPost -> it.asPinterestPostLocalModel()
          is TikTokPost -> it.asTikTokPostLocalModel()
          is FacebookPost -> it.asFacebookPostLocalModel()
        }
      })
    }
  }

  override fun getPostMediaItemList(postLocalId: Long): Flow<List<PostMediaItem>> =
    localDataSource.getPostMediaItemList(postLocalId)
      .map { items -> items.map { it.asDomainModel() } }
      .flowOn(ioDispatcher)

  override fun getPost(postLocalId: Long, postType: PostType): Flow<Post?> {
    return when (postType) {
      // Reels share the Instagram table and mapping.
      PostType.INSTAGRAM, PostType.INSTAGRAM_REEL -> localDataSource
        .getInstagramPost(postLocalId).map { it?.asInstagramPostDomainModel() }
        .flowOn(ioDispatcher)

      PostType.INSTAGRAM_STORY -> localDataSource
        .getPost(postLocalId).map { it?.asInstagramStoryDomainModel() }
      PostType.TWITTER -> localDataSource
        .getPost(postLocalId).map { it?.asTwitterPostDomainModel() }
        .flowOn(ioDispatcher)

      PostType.LINKEDIN -> localDataSource
        .getPost(postLocalId).map { it?.asLinkedInPostDomainModel() }
        .flowOn(ioDispatcher)

      PostType.NONE -> localDataSource
        .getPost(postLocalId).map { it?.asNonePostDomainModel() }
        .flowOn(ioDispatcher)

      PostType.PINTEREST -> localDataSource
        .getPinterestPost(postLocalId).map { it?.asPinterestPostDomainModel() }
        .flowOn(ioDispatcher)

      PostType.TIKTOK -> localDataSource
        .getTikTokPost(postLocalId).map { it?.asTikTokPostDomainModel() }
        .flowOn(ioDispatcher)

      PostType.FACEBOOK -> localDataSource
        .getFacebookPost(postLocalId).map { it?.asFacebookPostDomainModel() }
        .flowOn(ioDispatcher)
    }
  }

  /**
   * Requires at least one post with this status; an empty list makes [0] throw
   * IndexOutOfBoundsException.
   */
  override suspend fun getFirstLocalPost(postStatus: PostStatus): Post? {
    return withContext(ioDispatcher) {
      getPost(
        localDataSource.getPostListLocalIdsWithPostType(postStatus)[0].localId,
        localDataSource.getPostListLocalIdsWithPostType(postStatus)[0].postType
      ).firstOrNull()
    }
  }

  /**
   * Missing local row: returns an Error carrying local_post_not_exist, and nothing is deleted. A
   * post with no remote id, or with LOCAL status, is deleted locally only, whatever deletionFlag
   * says.
   */
  override suspend fun deletePost(
    postLocalId: Long,
    deletionFlag: DeletionFlag
  ): RepositoryRemoteResult<Unit> {
    val post = localDataSource.getPostEntity(postLocalId)
      ?: return RepositoryRemoteResult.Error(
        Other(
          UnknownError(),
          R.string.local_post_not_exist
        )
      )
    val postId = post.postId
    // Status is stored as an ordinal, so reordering PostStatus entries changes which stored rows
    // count as LOCAL.
    if (postId != null && post.postStatus != PostStatus.LOCAL.ordinal) {
      return when (deletionFlag) {
        DeletionFlag.LOCAL -> {
          // LOCAL skips the server but still deletes the local row in the success branch below.
          RemoteResult.Success(Unit)
        }
        DeletionFlag.LOCAL_REMOTE -> {
          postRemoteDataSource.deletePost(postId)
        }
      }.let { result ->
        when (result) {
          is RemoteResult.Success -> {
            localDataSource.deletePost(postLocalId)
            RepositoryRemoteResult.Success(Unit)
          }
          is RemoteResult.Error -> {
            when (val remoteError = result.remoteError) {
              is HttpError -> {
                // A 404 means the server no longer has the post, so the local row is removed and
                // the call reports success. Any other error keeps the local row.
                if (remoteError.code == 404) {
                  localDataSource.deletePost(postLocalId)
                  RepositoryRemoteResult.Success(Unit)
                } else RepositoryRemoteResult.Error(remoteError)
              }
              else -> RepositoryRemoteResult.Error(remoteError)
            }
          }
        }
      }
    } else {
      localDataSource.deletePost(postLocalId)
      return RepositoryRemoteResult.Success(Unit)
    }
  }

  /**
   * Returns one snapshot of the post, or null when its row is gone.
   */
  override suspend fun getPostSingle(postLocalId: Long, postType: PostType): Post? =
    getPost(postLocalId, postType).first()

  override suspend fun updateScheduledTime(scheduleTime: Long, postLocalId: Long) {
    localDataSource.updateScheduleTime(scheduleTime, postLocalId)
  }

  override suspend fun updateShareToFeed(postLocalId: Long, shareToFeed: Boolean) {
    localDataSource.updateShareToFeed(postLocalId, shareToFeed)
  }

  override suspend fun updateVideoCoverPhoto(postMediaItemLocalId: Long, offset: Long) {
    localDataSource.updateVideoCoverPhoto(postMediaItemLocalId, offset)
  }

  override suspend fun createPostLocally(
    socialProfileId: Long,
    postType: PostType,
    autoPublish: Boolean,
    mediaList: List<Long>,
    caption: String,
    scheduledTime: Long?,
    isCopyPost: Boolean,
    postToBeCopied: Long?,
    isDraft: Boolean
  ): Long? =
    localDataSource.createPost(
      socialProfileId,
      postType,
      autoPublish,
      mediaList,
      caption,
      scheduledTime,
      isCopyPost,
      postToBeCopied,
      isDraft
    )

  override fun getMediaListFromIds(mediaLocalIds: LongArray): Flow<List<MediaInfo>> =
    localDataSource.getMediaListFromIds(mediaLocalIds)
      .map { mediaList -> mediaList.map { it.asDomainModel() } }
      .flowOn(ioDispatcher)

  /**
   * Creates the post on the server first. Only on success is the local row removed, so a failed
   * call leaves the local copy in place for another try.
   */
  override suspend fun schedulePost(post: Post): RepositoryRemoteResult<Post?> =
    withContext(ioDispatcher) {
      val createPostRemoteResult = postRemoteDataSource.createPost(
        getPostParam(post)
      )
      when (createPostRemoteResult) {
        is RemoteResult.Success -> {
          // delete local scheduled post as it is already scheduled on remote server
          localDataSource.deletePost(post.localId)
          // The returned model is built from the server response merged with the submitted post.
          RepositoryRemoteResult.Success(
            convertPostResultToDomainModel(
              createPostRemoteResult.value.post,
              post
            )
          )
        }
        is RemoteResult.Error -> RepositoryRemoteResult.Error(createPostRemoteResult.remoteError)
      }
    }

  /**
   * Save a scheduled post in the local database.
   *
   * @param post The [Post] object to be saved.
   * @return The unique identifier (Long) of the saved post in the local database.
   */
  override suspend fun saveScheduledPost(post: Post): Long {
    // Instagram, Pinterest, TikTok and Facebook go to their own tables. Story, Twitter, LinkedIn
    // and None share the generic post-with-media table.
    return when (post) {
      is InstagramPost ->
        localDataSource.saveInstagramScheduledPost(
          post.asInstagramPostLocalModel()
        )

      is InstagramStory ->
        localDataSource.saveScheduledPost(
          post.asLocalModelWithPostMediaItems()
        )

      is PinterestPost ->
        localDataSource.savePinterestScheduledPost(
          post.asPinterestPostLocalModel()
        )

      is TikTokPost ->
        localDataSource.saveTikTokScheduledPost(
          post.asTikTokPostLocalModel()
        )

      is FacebookPost ->
        localDataSource.saveFacebookScheduledPost(
          post.asFacebookPostLocalModel()
        )

      is TwitterPost,
      is LinkedInPost,
      is NonePost ->
        localDataSource.saveScheduledPost(
          post.asLocalModelWithPostMediaItems()
        )
    }
  }

  /**
   * Applies an edit in one of three ways. Leaving MANUALLY_SAVED only rewrites local rows. Keeping
   * the same profile, status and trigger time updates the existing rows in place without any
   * network call. Anything else re-creates the post on the server and stores the server's status
   * and times locally. All work runs on ioDispatcher.
   */
  override suspend fun saveEditPost(
    initialPost: Post,
    post: Post
  ): RepositoryRemoteResult<Post> {
    return withContext(ioDispatcher) {
      // Only the move out of MANUALLY_SAVED lands here; an edit that stays MANUALLY_SAVED falls
      // through to the checks below. The edited post is written as a scheduled row, then the row
      // under post.localId is removed. The result carries initialPost, not post.
      if (initialPost.postStatus == PostStatus.MANUALLY_SAVED &&
        post.postStatus != PostStatus.MANUALLY_SAVED
      ) {
        when (post) {
          is InstagramPost ->
            localDataSource.saveInstagramScheduledPost(
              post.asInstagramPostLocalModel()
            )

          is InstagramStory ->
            localDataSource.saveScheduledPost(
              post.asLocalModelWithPostMediaItems()
            )

          is PinterestPost ->
            localDataSource.savePinterestScheduledPost(
              post.asPinterestPostLocalModel()
            )

          is TikTokPost ->
            localDataSource.saveTikTokScheduledPost(
              post.asTikTokPostLocalModel()
            )

          is FacebookPost ->
            localDataSource.saveFacebookScheduledPost(
              post.asFacebookPostLocalModel()
            )

          is TwitterPost,
          is LinkedInPost,
          is NonePost ->
            localDataSource.saveScheduledPost(
              post.asLocalModelWithPostMediaItems()
            )
        }
        // Runs after the save, so the removal applies to the row that held post before this call.
        localDataSource.deletePostById(post.localId)
        return@withContext RepositoryRemoteResult.Success(initialPost)
      } else if (initialPost.socialProfileId == post.socialProfileId &&
        initialPost.postStatus == post.postStatus &&
        initialPost.triggerTime == post.triggerTime
      ) {
        // Instagram is the only type whose in-place update also checks a change of content type.
        // Every other type goes through the generic updatePost.
        if (post is InstagramPost && initialPost is InstagramPost) {
          if ((post.contentType == InstagramPost.ContentType.SINGLE ||
                post.contentType == InstagramPost.ContentType.VIDEO) &&
            initialPost.contentType == InstagramPost.ContentType.CAROUSEL
          ) {
            // if we convert from multiPost to single post, we should delete all the items we copied
            localDataSource.deletePosts(post.postMediaItems.map { it.localId }.filterNotNull())
            // Removing initialPost's row comes before the update, and the profile and type are
            // re-stamped afterwards. Reordering these lets the removal or the old profile and type
            // override the new data.
            localDataSource.deletePostById(initialPost.localId)
            localDataSource.updateInstagramPost(post.asInstagramPostLocalModel())
            localDataSource.updatePostSocialProfileAndPostType(localId = post.localId, spId = post.socialProfileId, post.type)
          } else {
            // For an unchanged schedule time and socialProfileId, we should update the post in local datasource
            localDataSource.updateInstagramPost(post.asInstagramPostLocalModel())
          }

        } else {
          localDataSource.updatePost(post.asLocalModelWithPostMediaItems())
        }
        return@withContext RepositoryRemoteResult.Success(post)
      } else {
        // If the server call fails, no local row is touched and the remote error is returned.
        when (val createResult =
          postRemoteDataSource.createPost(getPostParam(post))) {
          is RemoteResult.Success -> {
            // For Instagram and Pinterest a non-empty publishTime from initialPost wins over the
            // server's publishedTime. Other types always take the server value.
            val currentPost = createResult.value.post.let {
              if (post is InstagramPost || post is PinterestPost) {
                return@let if (initialPost.publishTime.isNotEmpty()) {
                  it.copy(
                    publishedTime = initialPost.publishTime
                  )
                } else it
              } else it
            }
            // The server's status, scheduled time and publish time are written onto initialPost's
            // rows, keeping its media items and, for Instagram, its user tags.
            when (initialPost) {
              is InstagramPost ->
                localDataSource.updatePostInstagramWithPostMediaListAndUserTag(
                  PostInstagramWithPostMediaListAndUserTag(
                    (initialPost).asInstagramPostLocalModel().copy(
                      postStatus = currentPost.postStatus,
                      triggerTime = currentPost.scheduledTime,
                      publishTime = currentPost.publishedTime
                    ),
                    (initialPost.postMediaItems).map(PostMediaItem::asLocalModelWithMediaInfo),
                    initialPost.postMediaItems.flatMap { postMediaItem -> postMediaItem.userTag.map { userTag -> userTag.asLocalModel(postMediaItem.localId) } }
                  )
                )

              is InstagramStory ->
                localDataSource.updatePostWithPostMediaList(
                  initialPost.asLocalModelWithPostMediaItems().copy(
                    postStatus = currentPost.postStatus,
                    triggerTime = currentPost.scheduledTime,
                    publishTime = currentPost.publishedTime
                  )
                )
              is PinterestPost -> localDataSource.updatePinterestPostDataWithPostMedia(
                PostPinterestDataWithPostMedia(
                  initialPost.asPinterestPostLocalModel().copy(
                    postStatus = currentPost.postStatus,
                    triggerTime = currentPost.scheduledTime,
                    publishTime = currentPost.publishedTime
                  ),
                  (initialPost.postMediaItems.map(PostMediaItem::asLocalModelWithMediaInfo))
                )
              )
              is TikTokPost -> localDataSource.updateTikTokPostDataWithPostMedia(
                PostTikTokDataWithPostMedia(
                  initialPost.asTikTokPostLocalModel().copy(
                    postStatus = currentPost.postStatus,
                    triggerTime = currentPost.scheduledTime,
                    publishTime = currentPost.publishedTime
                  ),
                  (initialPost.postMediaItems.map(PostMediaItem::asLocalModelWithMediaInfo))
                )
              )
              is FacebookPost -> localDataSource.updateFacebookPostDataWithPostMedia(
                PostFacebookDataWithPostMedia(
                  initialPost.asFacebookPostLocalModel().copy(
                    postStatus = currentPost.postStatus,
                    triggerTime = currentPost.scheduledTime,
                    publishTime = currentPost.publishedTime
                  ),
                  (initialPost.postMediaItems.map(PostMediaItem::asLocalModelWithMediaInfo))
                )
              )
              is TwitterPost,
              is LinkedInPost,
              is NonePost ->
                localDataSource.updatePostWithPostMediaList(
                  initialPost.asLocalModelWithPostMediaItems().copy(
                    postStatus = currentPost.postStatus,
                    triggerTime = currentPost.scheduledTime,
                    publishTime = currentPost.publishedTime
                  )
                )
            }
            // Drops the edited copy under post.localId once initialPost's rows hold the server
            // values.
            localDataSource.deletePostById(post.localId)
            RepositoryRemoteResult.Success(
              convertPostResultToDomainModel(
                currentPost,
                initialPost
              )
            )
          }
          is RemoteResult.Error -> RepositoryRemoteResult.Error(createResult.remoteError)
        }
      }
    }
  }

  /**
   * Gathers the media items of every post with this status, in list order, not just the first
   * post. A post whose row is gone adds nothing.
   */
  override suspend fun getMediaItemForFirstPost(postStatus: PostStatus): List<PostMediaItem> =
    withContext(ioDispatcher) {
      ArrayList<PostMediaItem>().also { resultList ->
        localDataSource.getPostListLocalIdsWithPostType(postStatus).forEach { item ->
          resultList.addAll(
            getPost(item.localId, item.postType).firstOrNull()?.postMediaItems ?: ArrayList()
          )
        }
      }
    }

  override suspend fun deleteLocalPostWithSocialProfile(socialProfileId: Long) {
    localDataSource.deleteLocalPostWithSocialProfile(socialProfileId)
  }

  override suspend fun deletePostWithNoSocialProfile() {
    localDataSource.deletePostWithNoSocialProfile()
  }

  override suspend fun deleteAll() {
    localDataSource.deleteAll()
  }

  override suspend fun deleteAllLocalPost() {
    localDataSource.deleteAllLocalPost()
  }

  /**
   * The variant (REEL or FEED) is stored on the Instagram row for Instagram posts and on the
   * Facebook row for every other post (see the PostRepositoryImpl.setPostVariant extension).
   */
  override suspend fun setPostVariant(
    variantType: VariantType,
    postLocalId: Long,
    post: Post
  ) = withContext(ioDispatcher) {
    setPostVariant(post, variantType, postLocalId)
  }

  override suspend fun getCroppables(postLocalId: Long): List<CroppableLocal> {
    return localDataSource.getCroppables(postLocalId)
      .map { croppable ->
        croppable.toLocalModel()
      }
  }

  override suspend fun saveCroppables(croppables: List<CroppableLocal>) {
    localDataSource.saveCroppables(croppables.map { it.asLocalModel() })
  }

  override fun getPostMediaItemWithUserTagList(postMediaItemLocalId: Long): Flow<PostMediaItem?> =
    localDataSource.getPostMediaItemWithUserTagList(postMediaItemLocalId)
      .map { it?.asDomainModel() }

  /**
   * Every tag in the list is bound to postMediaItemLocalId, whatever item it came from.
   */
  override suspend fun updateInstagramUserTagList(
    userTagList: List<InstagramUserTag>,
    postMediaItemLocalId: Long
  ) = localDataSource.saveInstagramUserTagList(userTagList.map {
    it.asLocalModel(postMediaItemLocalId)
  }, postMediaItemLocalId)

  override suspend fun getDraftedPostData(): DraftedPostData? =
    localDataSource.getDraftPostData()
      ?.asDomainModel()

  override suspend fun getPostDraftBoolean(postLocalId: Long): Boolean =
    localDataSource.getDraftBoolean(postLocalId)

  override suspend fun getLocalPostListData(): List<DraftedPostData> =
    localDataSource.getLocalPostListData()
      .map { post -> post.asDomainModel() }

  override fun getInstagramLocation(postLocalId: Long): Flow<InstagramPost.LocationData?> =
    localDataSource.getInstagramLocation(postLocalId).map { location ->
      location?.let {
        InstagramPost.LocationData(
          locationName = it.locationName,
          locationRemoteId = it.locationRemoteId
        )
      }
    }

  override suspend fun updateInstagramLocation(
    locationData: InstagramPost.LocationData?,
    postLocalId: Long
  ) {
    localDataSource.updateInstagramLocation(locationData?.asLocalModel(), postLocalId)
  }

  override suspend fun updateAltTextLocally(altText: String, localId: Long, postLocalId: Long) {
    localDataSource.updateAltTextLocally(altText, localId, postLocalId)
  }

  override fun getListPostMediaItemWithUserTagList(
    postLocalId: Long
  ): Flow<List<PostMediaItem>> {
    return localDataSource.getListPostMediaItemWithUserTagList(postLocalId)
      .map { items -> items.map { it.asDomainModel() } }
      .flowOn(ioDispatcher)
  }

  override suspend fun getInstagramFirstComment(postLocalId: Long): String? {
    return localDataSource.getInstagramFirstComment(postLocalId)
  }

  override suspend fun getPinterestTitle(postLocalId: Long): String? {
    return localDataSource.getPinterestTitle(postLocalId)
  }

  override suspend fun getPinterestLinkUrl(postLocalId: Long): String? {
    return localDataSource.getPinterestLinkUrl(postLocalId)
  }

  override fun getPinterestBoardId(postLocalId: Long): Flow<String> {
    return localDataSource.getPinterestBoardId(postLocalId)
  }

  override suspend fun getCaption(postLocalId: Long): String? {
    return localDataSource.getCaption(postLocalId)
  }

  override suspend fun updateInstagramFirstComment(firstComment: String, postLocalId: Long) {
    localDataSource.updateInstagramFirstComment(firstComment, postLocalId)
  }

  override suspend fun updatePinterestTitle(title: String, postLocalId: Long) {
    localDataSource.updatePinterestTitle(title, postLocalId)
  }

  override suspend fun updatePinterestBoard(
    boardId: String,
    postLocalId: Long,
    boardImageUrl: String,
    boardName: String
  ) {
    localDataSource.updatePinterestBoard(boardId, postLocalId, boardImageUrl, boardName)
  }

  override suspend fun getInstagramAutopublish(postLocalId: Long): Boolean? {
    return localDataSource.getInstagramAutopublish(postLocalId)
  }

  override suspend fun updateInstagramAutopublish(isAutoPublish: Boolean, postLocalId: Long) {
    localDataSource.updateInstagramAutopublish(isAutoPublish, postLocalId)
  }

  override suspend fun updatePinterestLinkUrl(linkUrl: String?, postLocalId: Long) {
    localDataSource.updatePinterestLinkUrl(linkUrl, postLocalId)
  }

  /**
   * highResolutionDimensions is a comma-separated list, so "1080, 1350" becomes [1080, 1350]. If
   * any part fails to parse, the error is logged and highResDim stays empty.
   */
  override suspend fun getOriginMedia(mediaId: Long): Media {
    val mediaEntity = localDataSource.getOriginalMedia(mediaId)
    val listOfDimensions = mediaEntity?.highResolutionDimensions?.trim()?.split(",")

    var arrayOfDimensions = intArrayOf()
    if (listOfDimensions?.isNotEmpty() == true) {
      try {
        arrayOfDimensions = listOfDimensions.map {
          it.trim().toInt()
        }.toIntArray()
      } catch (e: Throwable) {
        Log.e(
          "getOriginMedia",
          "Failed to get highResDimensions: listOfDimensions: $listOfDimensions ",
          e
        )
      }
    }

    // With no stored entity, id, width and height become the string "null", because toString on a
    // null receiver yields that text. The other fields stay null.
    return Media().apply {
      id = mediaEntity?.mediaId.toString()
      imageUrl = mediaEntity?.imageUrl
      width = mediaEntity?.width.toString()
      height = mediaEntity?.height.toString()
      highResUrl = mediaEntity?.highResUrl
      highResDim = arrayOfDimensions
      altText = mediaEntity?.altText
    }
  }

  /**
   * Saves the post to the local database as a draft.
   */
  override suspend fun saveAsLocal(post: Post) {
    // Each type goes to the same table family as in saveScheduledPost, but marked as a draft.
    localDataSource.run {
      when (post) {
        is InstagramPost -> saveInstagramPostAsDraft(post.asInstagramPostLocalModel())
        is InstagramStory -> savePostAsDraft(post.asLocalModelWithPostMediaItems())
        is TwitterPost -> savePostAsDraft(post.asLocalModelWithPostMediaItems())
        is LinkedInPost -> savePostAsDraft(post.asLocalModelWithPostMediaItems())
        is NonePost -> savePostAsDraft(post.asLocalModelWithPostMediaItems())
        is PinterestPost -> savePinterestPostAsDraft(post.asPinterestPostLocalModel())
        is TikTokPost -> saveTikTokPostAsDraft(post.asTikTokPostLocalModel())
        is FacebookPost -> saveFacebookPostAsDraft(post.asFacebookPostLocalModel())
      }
    }
  }

  override suspend fun updateTikTokAllowComments(postLocalId: Long, allowComments: Boolean) {
    withContext(ioDispatcher) {
      localDataSource.updateTikTokAllowComments(postLocalId, allowComments)
    }
  }

  override suspend fun updateTikTokAllowDuet(postLocalId: Long, allowDuet: Boolean) {
    withContext(ioDispatcher) {
      localDataSource.updateTikTokAllowDuet(postLocalId, allowDuet)
    }
  }

  override suspend fun updateTikTokAllowStitch(postLocalId: Long, allowStitch: Boolean) {
    withContext(ioDispatcher) {
      localDataSource.updateTikTokAllowStitch(postLocalId, allowStitch)
    }
  }

  /**
   * Uses the same per-type table split as saveScheduledPost.
   */
  override suspend fun updatePost(post: Post) {
    when (post) {
      is InstagramPost -> localDataSource.updateInstagramPost(post.asInstagramPostLocalModel())
      is InstagramStory -> localDataSource.updatePost(post.asLocalModelWithPostMediaItems())
      is TwitterPost -> localDataSource.updatePost(post.asLocalModelWithPostMediaItems())
      is LinkedInPost -> localDataSource.updatePost(post.asLocalModelWithPostMediaItems())
      is NonePost -> localDataSource.updatePost(post.asLocalModelWithPostMediaItems())
      is PinterestPost -> localDataSource.updatePinterestPost(post.asPinterestPostLocalModel())
      is TikTokPost -> localDataSource.updateTikTokPost(post.asTikTokPostLocalModel())
      is FacebookPost -> localDataSource.updateFacebookPost(post.asFacebookPostLocalModel())
    }
  }

  override suspend fun insertMedia(
    postLocalId: Long,
    mediaItems: List<Long>,
    caption: String,
    postType: PostType,
    isMultiPostCopy: Boolean
  ) {
    localDataSource.insertMedia(
      postLocalId,
      mediaItems,
      caption,
      postType,
      isMultiPostCopy
    )
  }

  override suspend fun removeMedia(postMediaItemLocalId: Long) {
    localDataSource.removeMedia(
      postMediaItemLocalId
    )
  }

  /**
   * Clears the CTA label, the custom label and the social handles. Only INSTAGRAM and TIKTOK are
   * handled; every other type, INSTAGRAM_REEL included, is a no-op.
   */
  override suspend fun deleteLinkinBioPostData(postLocalId: Long, postType: PostType) {
    return when (postType) {
      PostType.INSTAGRAM -> localDataSource.updateInstagramLinkinBioData(
        postLocalId,
        null,
        null,
        emptyList()
      )
      PostType.TIKTOK -> localDataSource.updateTikTokLinkinBioData(
        postLocalId,
        null,
        null,
        emptyList()
      )
      else -> {}
    }
  }

  /**
   * An unsupported type throws IllegalArgumentException here when the flow is requested, not when
   * it is collected.
   */
  override fun getLinkinBioPostData(postLocalId: Long, postType: PostType): Flow<LinkinBioPostData> {
    return when (postType) {
      PostType.INSTAGRAM -> localDataSource.getInstagramPost(postLocalId).map { it.asLinkinBioPostData() }
      PostType.TIKTOK -> localDataSource.getTikTokPost(postLocalId).map { it.asLinkinBioPostData() }
      else -> throw IllegalArgumentException("LinkinBio not supported for $postType")
    }
  }

  /**
   * Each social handle is linked to postMediaItemIdForLinking, or to 0 when that is null. Types
   * other than INSTAGRAM and TIKTOK throw IllegalStateException.
   */
  override suspend fun updateLinkinBioPostData(
    linkinBioPostData: LinkinBioPostData,
    postLocalId: Long,
    postType: PostType
  ) {
    withContext(ioDispatcher) {
      when (postType) {
        PostType.INSTAGRAM -> {
          with(linkinBioPostData) {
            localDataSource.updateInstagramLinkinBioData(
              postLocalId,
              ctaLabel,
              customLabel,
              socialHandles.map { it.asLocalModel(postMediaItemIdForLinking ?: 0) }
            )
          }
        }
        PostType.TIKTOK -> {
          with(linkinBioPostData) {
            localDataSource.updateTikTokLinkinBioData(
              postLocalId,
              ctaLabel,
              customLabel,
              socialHandles.map { it.asLocalModel(postMediaItemIdForLinking ?: 0) }
            )
          }
        }
        else -> error("LinkinBio not supported for $postType")
      }
    }
  }

  /**
   * Only Instagram posts are sent; any other type returns an Error without a network call. The
   * request always names the INSTAGRAM profile type.
   */
  override suspend fun createLinkinBio(post: Post): RepositoryRemoteResult<Unit> {
    if (post !is InstagramPost) {
      return RepositoryRemoteResult.Error(
        Other(Exception("LinkinBio not supported for ${getPostType(post)}"), R.string.something_went_wrong)
      )
    }

    // The request is built from the Instagram post with the profile type given as its enum name.
    val request = LinkinBioRequest(post.toLinkinBioRemoteModel(SocialProfileType.INSTAGRAM.toString()))
    return when (val remoteResult = linkinBioRemoteDataSource.createLinkinBio(request)) {
      is RemoteResult.Success -> {
        RepositoryRemoteResult.Success(Unit)
      }
      is RemoteResult.Error -> {
        RepositoryRemoteResult.Error(remoteResult.remoteError)
      }
    }
  }

  /**
   * Same rules as createLinkinBio: Instagram only, and any other type returns an Error without a
   * network call.
   */
  override suspend fun updateLinkinBio(post: Post): RepositoryRemoteResult<Unit> {
    if (post !is InstagramPost) {
      return RepositoryRemoteResult.Error(
        Other(Exception("LinkinBio not supported for ${getPostType(post)}"), R.string.something_went_wrong)
      )
    }

    val request = LinkinBioRequest(post.toLinkinBioRemoteModel(SocialProfileType.INSTAGRAM.toString()))
    return when (val remoteResult = linkinBioRemoteDataSource.updateLinkinBio(request)) {
      is RemoteResult.Success -> {
        RepositoryRemoteResult.Success(Unit)
      }
      is RemoteResult.Error -> {
        RepositoryRemoteResult.Error(remoteResult.remoteError)
      }
    }
  }

  /**
   * A null id returns an Error without calling the server.
   */
  override suspend fun deleteLinkinBioRemotely(postId: Long?): RepositoryRemoteResult<Unit> {
    if (postId == null) {
      return RepositoryRemoteResult.Error(
        Other(Exception("Post id is null"), R.string.something_went_wrong)
      )
    }
    return when (val remoteResult = linkinBioRemoteDataSource.deleteLinkinBio(postId)) {
      is RemoteResult.Success -> {
        RepositoryRemoteResult.Success(Unit)
      }
      is RemoteResult.Error -> {
        RepositoryRemoteResult.Error(remoteResult.remoteError)
      }
    }
  }

  override suspend fun updateMediaItemsCropModuleValues(postMediaItemCropModuleUpdatesList: List<PostMediaItemCropModuleUpdates>) {
    localDataSource.updateMediaItemsCropModuleValues(
      postMediaItemCropModuleUpdatesList.map { it.asLocalModel() }
    )
  }

  override suspend fun updateCaption(caption: String?, postLocalId: Long) {
    localDataSource.updateCaption(caption, postLocalId)
  }

  override suspend fun updatePostSocialProfileAndPostType(localId: Long, socialProfileId: Long, profileType: PostType) {
    localDataSource.updatePostSocialProfileAndPostType(localId, socialProfileId, profileType)
  }

  override suspend fun fetchAltText(postMediaItemLocalId: Long): String? =
    localDataSource.fetchAltText(postMediaItemLocalId)

  /**
   * Instagram, Pinterest, Facebook and TikTok have their own request builders. The remaining types
   * share the generic remote model.
   */
  private fun getPostParam(post: Post): PostRequest =
    when (post) {
      is InstagramPost -> post.asRemoteModelWithInstagramPost()
      is PinterestPost -> post.asRemoteModelWithPinterestPost()
      is FacebookPost -> post.asRemoteModelWithFacebookPost()
      is TikTokPost -> post.asRemoteModelWithTikTokPost()
      is TwitterPost, is LinkedInPost, is InstagramStory, is NonePost ->
        post.asRemoteModel()
    }.let { PostRequest(it) }

  private suspend fun deleteLinkinBioData(post: PostRemote) {
    val linkinBioId = post.linkinBioPostDataRemote?.id
    if (linkinBioId != null) {
      linkinBioRemoteDataSource.deleteLinkinBio(linkinBioId)
    }
  }

  /**
   * The type of the result follows initialPost, not the server response. The server fields are
   * merged onto that post.
   */
  private fun convertPostResultToDomainModel(post: PostRemote, initialPost: Post): Post = when (initialPost) {
    is InstagramPost -> post.asInstagramPostDomainModel(initialPost)
    is InstagramStory -> post.asInstagramStoryDomainModel(initialPost)
    is TwitterPost -> post.asTwitterPostDomainModel(initialPost)
    is LinkedInPost -> post.asLinkedInPostDomainModel(initialPost)
    is PinterestPost -> post.asPinterestPostDomainModel(initialPost)
    is TikTokPost -> post.asTikTokPostDomainModel(initialPost)
    is FacebookPost -> post.asFacebookPostDomainModel(initialPost)
    is NonePost -> post.asNonePostDomainModel(initialPost)
  }

}
