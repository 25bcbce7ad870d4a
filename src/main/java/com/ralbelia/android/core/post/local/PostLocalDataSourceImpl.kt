package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.local.entity.FacebookPostEntity
import com.ralbelia.android.core.post.local.entity.InstagramPostEntity
import com.ralbelia.android.core.post.local.entity.PinterestPostEntity
import com.ralbelia.android.core.post.local.entity.PostEntity
import com.ralbelia.android.core.post.local.entity.TikTokPostEntity
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

class PostLocalDataSourceImpl(private val postDao: PostDao) {

    private suspend fun storePost(
        postLocalId: Ref.LongRef, postEntity: PostEntity, postToBeCopiedId: Long?, postType: PostType,
        isCopyPost: Boolean, autoPublish: Boolean, isDraft: Boolean, mediaList: List<Long>, caption: String
    ) {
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
