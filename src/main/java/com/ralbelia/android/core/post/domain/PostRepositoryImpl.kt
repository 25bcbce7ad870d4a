/*
 * Stores social media posts in a local database, reads them back as domain models, and sends them
 * to the remote post and link-in-bio services. Most methods choose a local-source call by the Post
 * subtype or by PostType. Instagram, Pinterest, TikTok and Facebook posts have their own calls,
 * while InstagramStory, Twitter, LinkedIn and None posts share generic ones. Reads return Flows
 * mapped from local entities, mostly moved onto ioDispatcher. Remote calls wrap RemoteResult into
 * RepositoryRemoteResult, and a local row is deleted only after the server accepts the post or
 * reports it gone. Some heavier work is done by helper functions defined outside this class and
 * called here without a receiver.
 */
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
import com.ralbelia.android.core.post.domain.savePostList as savePostListByPlatform
import com.ralbelia.android.core.post.domain.updateLinkinBioPostData as updateLinkinBioPostDataLocally
import com.ralbelia.android.core.post.local.PostLocalDataSource
import com.ralbelia.android.core.post.local.entity.PostLocalIdWithPostType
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
 * The repository behind PostRepository. It owns no state of its own beyond the three data sources
 * and the dispatcher. Every withContext and flowOn in this class uses ioDispatcher, which defaults
 * to Dispatchers.IO and can be replaced through the constructor.
 */
class PostRepositoryImpl(
  internal val localDataSource: PostLocalDataSource,
  internal val postRemoteDataSource: PostRemoteDataSource,
  private val linkinBioRemoteDataSource: LinkinBioRemoteDataSource,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PostRepository {
  /**
   * The flow builder hands its own collector to getPostListFlowBlock, which emits the lists.
   * Nothing runs until the flow is collected.
   */
  override fun getPostList(postStatus: PostStatus): Flow<List<Post>> = flow {
    getPostListFlowBlock(postStatus, this)
  }

  /**
   * Null entries are dropped before the list reaches the platform-specific saver. The import alias
   * gives that top-level function a different name, so this call cannot resolve back to this
   * member.
   */
  override suspend fun savePostList(postList: List<Post?>) {
    withContext(ioDispatcher) {
      savePostListByPlatform(postList.filterNotNull())
    }
  }

  /**
   * Re-emits whenever the local media-item rows for the post change, mapping each entity to its
   * domain model.
   */
  override fun getPostMediaItemList(postLocalId: Long): Flow<List<PostMediaItem>> =
    localDataSource.getPostMediaItemList(postLocalId)
      .map { items -> items.map { it.asDomainModel() } }
      .flowOn(ioDispatcher)

  /**
   * The when is an expression over PostType, so a new PostType constant will not compile until it
   * gets a branch here. STORY, TWITTER, LINKEDIN and NONE all read the same generic row and differ
   * only in the mapper used. The other types read their own tables.
   */
  override fun getPost(postLocalId: Long, postType: PostType): Flow<Post?> {
    return when (postType) {
      // Reels share the Instagram table and mapping. A post deleted locally (once saved) gives null.
      PostType.INSTAGRAM, PostType.INSTAGRAM_REEL -> localDataSource
        .getInstagramPost(postLocalId).map { it?.asDomainModel() }
        .flowOn(ioDispatcher)

      // Unlike the other branches, this one adds no flowOn, so it runs in the collector's context.
      PostType.INSTAGRAM_STORY -> localDataSource
        .getPost(postLocalId).map { it?.asInstagramStoryDomainModel() }
      PostType.TWITTER -> localDataSource
        .getPost(postLocalId).map { it?.asTwitterDomainModel() }
        .flowOn(ioDispatcher)

      PostType.LINKEDIN -> localDataSource
        .getPost(postLocalId).map { it?.asLinkedInDomainModel() }
        .flowOn(ioDispatcher)

      PostType.NONE -> localDataSource
        .getPost(postLocalId).map { it?.asNonePostDomainModel() }
        .flowOn(ioDispatcher)

      PostType.PINTEREST -> localDataSource
        .getPinterestPost(postLocalId).map { it?.asDomainModel() }
        .flowOn(ioDispatcher)

      PostType.TIKTOK -> localDataSource
        .getTikTokPost(postLocalId).map { it?.asDomainModel() }
        .flowOn(ioDispatcher)

      PostType.FACEBOOK -> localDataSource
        .getFacebookPost(postLocalId).map { it?.asDomainModel() }
        .flowOn(ioDispatcher)
    }
  }

  /**
   * Takes the first id pair that the local source returns for this status and reads that post
   * once. If no post has this status, the [0] index throws. A null result means the row
   * disappeared before the read.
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
   * Deletes a post according to whether it ever reached the server. A missing local row returns an
   * Error carrying the local_post_not_exist message. Posts with no server id, or whose status is
   * LOCAL, are only removed locally.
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
    // postStatus is stored as an enum ordinal, so this comparison depends on the declaration order
    // of PostStatus.
    if (postId != null && post.postStatus != PostStatus.LOCAL.ordinal) {
      return when (deletionFlag) {
        DeletionFlag.LOCAL -> {
          // The LOCAL flag skips the server and falls into the same success path, which deletes
          // only the local row.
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
            // A 404 means the server no longer has the post, so it counts as deleted and the local
            // row is removed too. Any other error leaves the local row in place and is passed back
            // to the caller.
            when (val remoteError = result.remoteError) {
              is HttpError -> {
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
   * Reads only the current value of getPost. It returns null when the row does not exist.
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

  /**
   * A null caption is stored as an empty string. The Long comes straight from the local source's
   * createPost.
   */
  override suspend fun createPostLocally(
    socialProfileId: Long,
    postType: PostType,
    autoPublish: Boolean,
    mediaList: List<Long>,
    caption: String?,
    scheduledTime: Long?,
    isCopyPost: Boolean,
    postToBeCopied: Long?,
    isDraft: Boolean
  ): Long =
    localDataSource.createPost(
      socialProfileId,
      postType,
      autoPublish,
      mediaList,
      caption.orEmpty(),
      scheduledTime,
      isCopyPost,
      postToBeCopied,
      isDraft
    )

  /**
   * Re-emits as the media rows change, mapped to MediaInfo on ioDispatcher.
   */
  override fun getMediaListFromIds(mediaLocalIds: LongArray): Flow<List<MediaInfo>> =
    localDataSource.getMediaListFromIds(mediaLocalIds)
      .map { mediaList -> mediaList.map { it.asDomainModel() } }
      .flowOn(ioDispatcher)

  /**
   * Sends the post to the server. On success, the local copy is deleted and the returned post is
   * built from the server response plus the original post. On error, the local row is kept, so the
   * post can be retried.
   */
  override suspend fun schedulePost(post: Post): RepositoryRemoteResult<Post?> =
    withContext(ioDispatcher) {
      val createPostRemoteResult = postRemoteDataSource.createPost(
        getPostParam(post)
      )
      // The local delete happens before the conversion, so the caller gets back a domain post
      // whose local row no longer exists.
      when (createPostRemoteResult) {
        is RemoteResult.Success -> {
          // delete local scheduled post as it is already scheduled on remote server
          localDataSource.deletePost(post.localId)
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
    // The when is an expression without an else branch, so every Post subtype must map to one of
    // the local save calls. Story, Twitter, LinkedIn and None share the generic saveScheduledPost.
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
   * The argument order changes here: saveEditPostResult takes the edited post first and the
   * initial post second.
   */
  override suspend fun saveEditPost(
    initialPost: Post,
    post: Post
  ): RepositoryRemoteResult<Post?> = withContext(ioDispatcher) {
    saveEditPostResult(post, initialPost)
  }

  /**
   * Gathers the media items of only the first post with this status. A post whose row is gone
   * adds nothing.
   */
  override suspend fun getMediaItemForFirstPost(postStatus: PostStatus): List<PostMediaItem> =
    withContext(ioDispatcher) {
      // take(1) limits the work to the first id pair. An empty status therefore yields an empty
      // list instead of failing the way getFirstLocalPost does.
      ArrayList<PostMediaItem>().also { resultList ->
        localDataSource.getPostListLocalIdsWithPostType(postStatus).take(1).forEach { item ->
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
    // The arguments are passed in the helper's order (post first). Calling with this member's
    // order, with the variant first, would resolve to this member again and recurse.
    setPostVariant(post, variantType, postLocalId)
  }

  /**
   * Only maps each local croppable through toLocalModel. There is no dispatcher switch, so it runs
   * in the caller's context.
   */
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
   * Null tags are dropped, and each remaining tag is bound to postMediaItemLocalId before the list
   * is handed to the local source with that same id.
   */
  override suspend fun updateInstagramUserTagList(
    userTagList: List<InstagramUserTag?>,
    postMediaItemLocalId: Long
  ) = localDataSource.saveInstagramUserTagList(userTagList.filterNotNull().map {
    it.asLocalModel(postMediaItemLocalId)
  }, postMediaItemLocalId)

  /**
   * Returns null when the local source has no draft data.
   */
  override suspend fun getDraftedPostData(): DraftedPostData? =
    localDataSource.getDraftPostData()
      ?.asDomainModel()

  override suspend fun getPostDraftBoolean(postLocalId: Long): Boolean =
    localDataSource.getDraftBoolean(postLocalId)

  override suspend fun getLocalPostListData(): List<DraftedPostData> =
    localDataSource.getLocalPostListData()
      .map { post -> post.asDomainModel() }

  /**
   * Wraps the location flow from the local source in a helper flow type that does the domain
   * mapping.
   */
  override fun getInstagramLocation(postLocalId: Long): Flow<InstagramPost.LocationData?> =
    PostRepositoryImplGetInstagramLocationFlow(localDataSource.getInstagramLocation(postLocalId))

  /**
   * A null location is passed through as null instead of being converted.
   */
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

  /**
   * A missing first comment comes back as an empty string, never null. The Pinterest getters and
   * getCaption below follow the same rule.
   */
  override suspend fun getInstagramFirstComment(postLocalId: Long): String {
    return localDataSource.getInstagramFirstComment(postLocalId).orEmpty()
  }

  override suspend fun getPinterestTitle(postLocalId: Long): String {
    return localDataSource.getPinterestTitle(postLocalId).orEmpty()
  }

  override suspend fun getPinterestLinkUrl(postLocalId: Long): String {
    return localDataSource.getPinterestLinkUrl(postLocalId).orEmpty()
  }

  override fun getPinterestBoardId(postLocalId: Long): Flow<String?> {
    return localDataSource.getPinterestBoardId(postLocalId)
  }

  override suspend fun getCaption(postLocalId: Long): String {
    return localDataSource.getCaption(postLocalId).orEmpty()
  }

  /**
   * Null inputs are stored as empty strings. So are the Pinterest title, board fields and link URL
   * in the setters below.
   */
  override suspend fun updateInstagramFirstComment(firstComment: String?, postLocalId: Long) {
    localDataSource.updateInstagramFirstComment(firstComment.orEmpty(), postLocalId)
  }

  override suspend fun updatePinterestTitle(title: String?, postLocalId: Long) {
    localDataSource.updatePinterestTitle(title.orEmpty(), postLocalId)
  }

  override suspend fun updatePinterestBoard(
    boardId: String?,
    postLocalId: Long,
    boardImageUrl: String?,
    boardName: String?
  ) {
    localDataSource.updatePinterestBoard(boardId.orEmpty(), postLocalId, boardImageUrl.orEmpty(), boardName.orEmpty())
  }

  /**
   * The comparison with true turns a null from the local source into false.
   */
  override suspend fun getInstagramAutopublish(postLocalId: Long): Boolean {
    return localDataSource.getInstagramAutopublish(postLocalId) == true
  }

  override suspend fun updateInstagramAutopublish(isAutoPublish: Boolean, postLocalId: Long) {
    localDataSource.updateInstagramAutopublish(isAutoPublish, postLocalId)
  }

  override suspend fun updatePinterestLinkUrl(linkUrl: String?, postLocalId: Long) {
    localDataSource.updatePinterestLinkUrl(linkUrl.orEmpty(), postLocalId)
  }

  /**
   * Builds a Media from the original media row. The high-resolution dimensions are a
   * comma-separated string: for example, "1080, 1920" splits into "1080" and " 1920", which trim
   * and parse to [1080, 1920].
   */
  override suspend fun getOriginMedia(mediaId: Long): Media {
    val mediaEntity = localDataSource.getOriginalMedia(mediaId)
    val listOfDimensions = mediaEntity?.highResolutionDimensions?.trim()?.split(",")

    var arrayOfDimensions = intArrayOf()
    // An empty string still splits into one empty element. toInt then throws, the error is logged,
    // and highResDim stays an empty array. Any non-numeric part has the same effect.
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

    // Fields are copied from the row as they are. The numeric id, width and height are turned into
    // strings with toString().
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

  /**
   * Each of the three TikTok toggles writes one flag for the post on ioDispatcher.
   */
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
   * Same subtype-to-table split as saveAsLocal, but it updates existing rows instead of saving
   * drafts.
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

  /**
   * A null caption becomes an empty string. isMultiPostCopy is passed on unchanged to the local
   * insert.
   */
  override suspend fun insertMedia(
    postLocalId: Long,
    mediaItems: List<Long>,
    caption: String?,
    postType: PostType,
    isMultiPostCopy: Boolean
  ) {
    localDataSource.insertMedia(
      postLocalId,
      mediaItems,
      caption.orEmpty(),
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
   * Clears the link-in-bio data by writing nulls and an empty list. Types other than Instagram and
   * TikTok are silently ignored, unlike getLinkinBioPostData, which throws for them.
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
   * Only INSTAGRAM and TIKTOK are accepted. Any other type throws IllegalArgumentException when
   * this method is called, before any flow is returned.
   */
  override fun getLinkinBioPostData(postLocalId: Long, postType: PostType): Flow<LinkinBioPostData?> {
    return when (postType) {
      PostType.INSTAGRAM -> PostRepositoryImplGetLinkinBioPostDataInstagramFlow(localDataSource.getInstagramPost(postLocalId))
      PostType.TIKTOK -> PostRepositoryImplGetLinkinBioPostDataTikTokFlow(localDataSource.getTikTokPost(postLocalId))
      else -> throw IllegalArgumentException("LinkinBio not supported for $postType")
    }
  }

  override suspend fun updateLinkinBioPostData(
    linkinBioPostData: LinkinBioPostData,
    postLocalId: Long,
    postType: PostType
  ) {
    // The imported updateLinkinBioPostDataLocally is the top-level updateLinkinBioPostData under
    // another name. The rename keeps this call from resolving back to this member.
    withContext(ioDispatcher) {
      updateLinkinBioPostDataLocally(linkinBioPostData, postLocalId, postType)
    }
  }

  /**
   * Only InstagramPost is accepted here. Any other subtype, TikTok included, returns an Error
   * without calling the server. The request is tagged with the Instagram social profile type.
   */
  override suspend fun createLinkinBio(post: Post): RepositoryRemoteResult<Unit> {
    if (post !is InstagramPost) {
      return RepositoryRemoteResult.Error(
        Other(Exception("LinkinBio not supported for ${post.getPostType()}"), R.string.something_went_wrong)
      )
    }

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
   * Same Instagram-only check and request shape as createLinkinBio, but it calls the remote update
   * endpoint.
   */
  override suspend fun updateLinkinBio(post: Post): RepositoryRemoteResult<Unit> {
    if (post !is InstagramPost) {
      return RepositoryRemoteResult.Error(
        Other(Exception("LinkinBio not supported for ${post.getPostType()}"), R.string.something_went_wrong)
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
   * A null id returns an Error without contacting the server. Otherwise the remote result is
   * mapped one to one.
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

  /**
   * Null updates are dropped before being converted to local models and written in a single call.
   */
  override suspend fun updateMediaItemsCropModuleValues(postMediaItemCropModuleUpdatesList: List<PostMediaItemCropModuleUpdates?>) {
    localDataSource.updateMediaItemsCropModuleValues(
      postMediaItemCropModuleUpdatesList.filterNotNull().map { it.asLocalModel() }
    )
  }

  override suspend fun updateCaption(caption: String, postLocalId: Long) {
    localDataSource.updateCaption(caption, postLocalId)
  }

  /**
   * Moves a local post to another social profile and post type in one local update.
   */
  override suspend fun updatePostSocialProfileAndPostType(localId: Long, socialProfileId: Long, profileType: PostType) {
    localDataSource.updatePostSocialProfileAndPostType(localId, socialProfileId, profileType)
  }

  override suspend fun fetchAltText(postMediaItemLocalId: Long): String? =
    localDataSource.fetchAltText(postMediaItemLocalId)

  /**
   * Picks a platform-specific remote model for Instagram, Pinterest, Facebook and TikTok. The
   * other four subtypes share the generic asRemoteModel. Either way, the model is wrapped in a
   * PostRequest for createPost.
   */
  internal fun getPostParam(post: Post): PostRequest =
    when (post) {
      is InstagramPost -> post.asRemoteModelWithInstagramPost()
      is PinterestPost -> post.asRemoteModelWithPinterestPost()
      is FacebookPost -> post.asRemoteModelWithFacebookPost()
      is TikTokPost -> post.asRemoteModelWithTikTokPost()
      is TwitterPost, is LinkedInPost, is InstagramStory, is NonePost ->
        post.asRemoteModel()
    }.let { PostRequest(it) }

  /**
   * Does nothing when the served post has no link-in-bio id. The result of the remote delete is
   * not returned, so callers cannot tell whether it succeeded.
   */
  internal suspend fun deleteLinkinBioData(servedPost: PostRemote) {
    val linkinBioId = servedPost.linkinBioPostDataRemote?.id
    if (linkinBioId != null) {
      linkinBioRemoteDataSource.deleteLinkinBio(linkinBioId)
    }
  }

  /**
   * The subtype of initialPost, not the remote payload, chooses the mapper. Each mapper also
   * receives initialPost, so a response is always read back as the same kind of post that was
   * sent.
   */
  internal fun convertPostResultToDomainModel(remotePost: PostRemote, initialPost: Post): Post = when (initialPost) {
    is InstagramPost -> remotePost.asInstagramPostDomainModel(initialPost)
    is InstagramStory -> remotePost.asInstagramStoryDomainModel(initialPost)
    is TwitterPost -> remotePost.asTwitterPostDomainModel(initialPost)
    is LinkedInPost -> remotePost.asLinkedInPostDomainModel(initialPost)
    is PinterestPost -> remotePost.asPinterestPostDomainModel(initialPost)
    is TikTokPost -> remotePost.asTikTokPostDomainModel(initialPost)
    is FacebookPost -> remotePost.asFacebookPostDomainModel(initialPost)
    is NonePost -> remotePost.asNonePostDomainModel(initialPost)
  }

}
