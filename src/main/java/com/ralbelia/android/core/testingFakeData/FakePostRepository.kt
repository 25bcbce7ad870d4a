/*
 * Implements PostRepository with fixed, in-memory answers, so code that depends on the repository
 * can run without a database or remote service behind it. Two members return data:
 * getPostMediaItemWithUserTagList emits one prebuilt media item, and createPostLocally hands back
 * a constant id. Nothing is written or kept between calls, so no call order matters. Creating a
 * post does not change what the media-item query emits afterwards.
 */
package com.ralbelia.android.core.testingFakeData

import com.ralbelia.android.core.media.domain.model.MediaInfo
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.CroppableLocal
import com.ralbelia.android.core.post.domain.model.DraftedPostData
import com.ralbelia.android.core.post.domain.model.Image
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.InstagramUserTag
import com.ralbelia.android.core.post.domain.model.LinkinBioPostData
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import com.ralbelia.android.core.post.domain.model.PostMediaItemCropModuleUpdates
import com.ralbelia.android.core.utils.DeletionFlag

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Holds no mutable state of its own, only the single prebuilt media item. Each instance builds
 * that item once and reuses it for its whole lifetime, so separate instances never share it.
 */
class FakePostRepository : PostRepository {

    /**
     * Built once per repository instance when the class is constructed, and returned as the same
     * object on every emission. The image is 3333 wide and 5000 tall, which gives an aspect ratio
     * of 3333 / 5000 ≈ 0.667, close to 2:3 portrait. Code that derives layout or crop sizes from
     * width and height will see that shape. The empty arrayListOf() is a mutable list held inside
     * this shared instance. If a caller adds to it, the addition shows up in later emissions from
     * the same repository.
     */
    private val postMediaItem1 = PostMediaItem(
        null,
        1L,
        0,
        228648592L,
        GramType.IMAGE,
        Image(
            width = 3333,
            height = 5000,
            imageUrl = "https://media.example/facebook/sample-image.jpg",
        ),
        arrayListOf(),
        null,
        null,
        null,
        1.0f,
        "",
    )

    override suspend fun saveAsLocal(post: Post) {
        TODO("Not yet implemented")
    }

    override suspend fun savePostList(postList: List<Post>) {
        TODO("Not yet implemented")
    }

    override suspend fun getLocalPostListData(): List<DraftedPostData> {
        TODO("Not yet implemented")
    }

    override fun getPost(postLocalId: Long, postType: PostType): Flow<Post?> {
        TODO("Not yet implemented")
    }

    override suspend fun getPostSingle(postLocalId: Long, postType: PostType): Post {
        TODO("Not yet implemented")
    }

    override fun getPostList(postStatus: PostStatus): Flow<List<Post>> {
        TODO("Not yet implemented")
    }

    override fun getPostMediaItemList(postLocalId: Long): Flow<List<PostMediaItem>> {
        TODO("Not yet implemented")
    }

    override suspend fun getCaption(postLocalId: Long): String {
        TODO("Not yet implemented")
    }

    override suspend fun updateCaption(caption: String, postLocalId: Long) {
        TODO("Not yet implemented")
    }

    override suspend fun getCroppables(postLocalId: Long): List<CroppableLocal> {
        TODO("Not yet implemented")
    }

    override suspend fun fetchAltText(postMediaItemLocalId: Long): String {
        TODO("Not yet implemented")
    }

    override fun getPostMediaItemWithUserTagList(postMediaItemLocalId: Long): Flow<PostMediaItem?> {
        // Ignores postMediaItemLocalId, so any id, including one that was never created, yields
        // the same item. flowOf emits that one value and then completes. A collector therefore
        // sees exactly one emission and no later updates. The declared type allows null, but this
        // flow never emits null, so the not-found branch in callers is not reached through it.
        // Each call builds a new cold flow, but every flow wraps the same postMediaItem1 instance.
        // Two collectors receive the identical object rather than copies.
        return flowOf(postMediaItem1)
    }

    override fun getListPostMediaItemWithUserTagList(postLocalId: Long): Flow<List<PostMediaItem>?> {
        TODO("Not yet implemented")
    }

    override suspend fun updateAltTextLocally(altText: String, localId: Long, postLocalId: Long) {
        TODO("Not yet implemented")
    }

    override suspend fun deleteLocalPostWithSocialProfile(socialProfileId: Long) {
        TODO("Not yet implemented")
    }

    override suspend fun deletePostWithNoSocialProfile() {
        TODO("Not yet implemented")
    }

    override suspend fun deleteAll() {
        TODO("Not yet implemented")
    }

    override suspend fun createPostLocally(
        socialProfileId: Long,
        postType: PostType,
        autoPublish: Boolean,
        mediaList: List<Long>?,
        caption: String,
        scheduledTime: Long?,
        isCopyPost: Boolean,
        postToBeCopied: Long?,
        isDraft: Boolean,
    ): Long {
        // Returns 1L for every combination of arguments and stores nothing. Repeated calls yield
        // the same id, even for different profiles, post types, media lists or draft flags.
        // Callers that create several posts and then look them up by id cannot tell them apart.
        // The arguments, including the nullable mediaList, scheduledTime and postToBeCopied, are
        // never read. Passing null or an empty list therefore behaves exactly like passing a
        // populated one, and no input can make this method fail.
        return 1L
    }

    override suspend fun getFirstLocalPost(postStatus: PostStatus): Post {
        TODO("Not yet implemented")
    }

    override suspend fun getOriginMedia(mediaId: Long): Media? {
        TODO("Not yet implemented")
    }

    override suspend fun schedulePost(post: Post): RepositoryRemoteResult<out Post?> {
        TODO("Not yet implemented")
    }

    override suspend fun saveScheduledPost(post: Post): Long {
        TODO("Not yet implemented")
    }

    override suspend fun saveEditPost(
        initialPost: Post,
        post: Post,
    ): RepositoryRemoteResult<out Post?> {
        TODO("Not yet implemented")
    }

    override suspend fun updateMediaItemsCropModuleValues(
        postMediaItemCropModuleUpdatesList: List<PostMediaItemCropModuleUpdates>,
    ) {
        TODO("Not yet implemented")
    }

    override fun getMediaListFromIds(mediaLocalIds: LongArray): Flow<List<MediaInfo>> {
        TODO("Not yet implemented")
    }

    override suspend fun insertMedia(
        postLocalId: Long,
        mediaItems: List<Long>,
        caption: String,
        postType: PostType,
        isMultiPostCopy: Boolean,
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun deleteAllLocalPost() {
        TODO("Not yet implemented")
    }

    override suspend fun deletePost(
        postLocalId: Long,
        deletionFlag: DeletionFlag,
    ): RepositoryRemoteResult<Unit?> {
        TODO("Not yet implemented")
    }

    override suspend fun updatePost(post: Post?) {
        TODO("Not yet implemented")
    }

    override suspend fun getDraftedPostData(): DraftedPostData? {
        TODO("Not yet implemented")
    }

    override suspend fun getPostDraftBoolean(postLocalId: Long): Boolean {
        TODO("Not yet implemented")
    }

    override suspend fun getMediaItemForFirstPost(postStatus: PostStatus): List<PostMediaItem> {
        TODO("Not yet implemented")
    }

    override suspend fun updatePostSocialProfileAndPostType(
        localId: Long,
        socialProfileId: Long,
        profileType: PostType,
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun setPostVariant(
        variantType: VariantType,
        postLocalId: Long,
        post: Post,
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun updateScheduledTime(scheduleTime: Long, postLocalId: Long) {
        TODO("Not yet implemented")
    }

    override suspend fun removeMedia(postMediaItemLocalId: Long) {
        TODO("Not yet implemented")
    }

    override suspend fun updateVideoCoverPhoto(postMediaItemLocalId: Long, offset: Long) {
        TODO("Not yet implemented")
    }

    override suspend fun saveCroppables(croppable: List<CroppableLocal>) {
        TODO("Not yet implemented")
    }

    override suspend fun deleteLinkinBioPostData(postLocalId: Long, postType: PostType) {
        TODO("Not yet implemented")
    }

    override fun getLinkinBioPostData(
        postLocalId: Long,
        postType: PostType,
    ): Flow<LinkinBioPostData?> {
        TODO("Not yet implemented")
    }

    override suspend fun updateLinkinBioPostData(
        linkinBioPostData: LinkinBioPostData,
        postLocalId: Long,
        postType: PostType,
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun updateLinkinBio(post: Post): RepositoryRemoteResult<Unit?> {
        TODO("Not yet implemented")
    }

    override suspend fun createLinkinBio(post: Post): RepositoryRemoteResult<Unit?> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteLinkinBioRemotely(postId: Long?): RepositoryRemoteResult<Unit?> {
        TODO("Not yet implemented")
    }

    override fun getInstagramLocation(postLocalId: Long): Flow<InstagramPost.LocationData?> {
        TODO("Not yet implemented")
    }

    override suspend fun updateInstagramLocation(
        locationData: InstagramPost.LocationData?,
        postLocalId: Long,
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun updateInstagramFirstComment(firstComment: String?, postLocalId: Long) {
        TODO("Not yet implemented")
    }

    override suspend fun getInstagramFirstComment(postLocalId: Long): String? {
        TODO("Not yet implemented")
    }

    override suspend fun updateInstagramAutopublish(
        isAutoPublish: Boolean,
        postLocalId: Long,
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun getInstagramAutopublish(postLocalId: Long): Boolean? {
        TODO("Not yet implemented")
    }

    override suspend fun updateShareToFeed(postLocalId: Long, shareToFeed: Boolean) {
        TODO("Not yet implemented")
    }

    override suspend fun updateInstagramUserTagList(
        userTagList: List<InstagramUserTag>?,
        postMediaItemLocalId: Long,
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun updateTikTokAllowComments(postLocalId: Long, allowComments: Boolean) {
        TODO("Not yet implemented")
    }

    override suspend fun updateTikTokAllowDuet(postLocalId: Long, allowDuet: Boolean) {
        TODO("Not yet implemented")
    }

    override suspend fun updateTikTokAllowStitch(postLocalId: Long, allowStitch: Boolean) {
        TODO("Not yet implemented")
    }

    override fun getPinterestBoardId(postLocalId: Long): Flow<String?> {
        TODO("Not yet implemented")
    }

    override suspend fun updatePinterestBoard(
        albumId: String?,
        postLocalId: Long,
        boardImageUrl: String?,
        boardName: String?,
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun updatePinterestTitle(title: String?, postLocalId: Long) {
        TODO("Not yet implemented")
    }

    override suspend fun updatePinterestLinkUrl(linkUrl: String?, postLocalId: Long) {
        TODO("Not yet implemented")
    }

    override suspend fun getPinterestTitle(postLocalId: Long): String? {
        TODO("Not yet implemented")
    }

    override suspend fun getPinterestLinkUrl(postLocalId: Long): String? {
        TODO("Not yet implemented")
    }
}
