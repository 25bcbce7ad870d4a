/*
 * Converts a Room join of a post row, its TikTok row, media items and link-in-bio links into a
 * TikTokPost. asDomainModel first builds optional link-in-bio data, choosing one link kind from
 * what is stored. It then copies common fields from the post row and TikTok settings from the
 * TikTok row.
 */
package com.ralbelia.android.core.post.local.entity.joins

import androidx.room.Embedded
import androidx.room.Relation
import com.ralbelia.android.core.post.domain.model.LinkinBioPostData
import com.ralbelia.android.core.post.domain.model.TikTokPost
import com.ralbelia.android.core.post.local.entity.PostEntity
import com.ralbelia.android.core.post.local.entity.TikTokPostEntity

/**
 * Room fills this from a post row plus the TikTok row whose postLocalId is its localId, its media items and
 * its link-in-bio links.
 */
data class PostAndTikTokPostWithMediaItems(
    @Embedded val post: PostEntity,
    @Relation(
        entity = TikTokPostEntity::class,
        parentColumn = "localId",
        entityColumn = "postLocalId",
    )
    val tikTokPost: TikTokPostWithMediaItems
) {
    fun asDomainModel(): TikTokPost {

        // This is null when there is neither a non-blank simple URL nor any stored link. It can
        // also end up null inside this branch if no link kind can be chosen.
        val linkinBioPostData = if (
            tikTokPost.tikTokPostEntity.linkinBioLinkUrl?.isNotBlank() == true ||
            tikTokPost.linkinBioPostDataLinks.isNotEmpty()
        ) {
            val linkData = when {
                // A non-blank simple URL takes precedence, and the stored link list is then
                // ignored.
                !tikTokPost.tikTokPostEntity.linkinBioLinkUrl.isNullOrBlank() -> {
                    LinkinBioPostData.LinkData.Simple(
                        linkUrl = tikTokPost.tikTokPostEntity.linkinBioLinkUrl
                    )
                }
                tikTokPost.linkinBioPostDataLinks.isNotEmpty() -> {
                    // The first link decides the kind; later links of another kind are dropped
                    val firstLink = tikTokPost.linkinBioPostDataLinks.first().asDomainModel()
                    // Example: stored links that map to External A, Shopify B and External C give
                    // External with [A, C], and B is dropped.
                    when (firstLink) {
                        is LinkinBioPostData.ComplexLink.External -> {
                            val externalLinks = buildList {
                                add(firstLink)
                                // The first link is added on its own so it is not filtered again,
                                // and drop(1) skips it here.
                                addAll(
                                    tikTokPost.linkinBioPostDataLinks
                                        .drop(1)
                                        .mapNotNull { it.asDomainModel() as? LinkinBioPostData.ComplexLink.External }
                                )
                            }
                            LinkinBioPostData.LinkData.External(externalLinks = externalLinks)
                        }
                        is LinkinBioPostData.ComplexLink.Shopify -> {
                            // This is the same filtering as the External case: later links that
                            // are not Shopify are discarded.
                            val shopifyLinks = buildList {
                                add(firstLink)
                                addAll(
                                    tikTokPost.linkinBioPostDataLinks
                                        .drop(1)
                                        .mapNotNull { it.asDomainModel() as? LinkinBioPostData.ComplexLink.Shopify }
                                )
                            }
                            LinkinBioPostData.LinkData.Shopify(shopifyLinks = shopifyLinks)
                        }
                        else -> null
                    }
                }
                else -> null
            }
            // A null linkData makes the whole link-in-bio value null even though links were
            // stored, for example when the first link is neither External nor Shopify. The id
            // comes from the TikTok row's linkinBioPostId.
            linkData?.let {
                LinkinBioPostData(
                    id = tikTokPost.tikTokPostEntity.linkinBioPostId,
                    linkData = it
                )
            }
        } else null

        // Unlike the Pinterest mapping, isDraft is read from the TikTok row rather than the post
        // row. scheduledForBttp and platformError still come from the post row.
        return TikTokPost(
            id = post.postId,
            localId = post.localId,
            caption = post.caption,
            scheduledTime = post.scheduledTime,
            postedTime = post.postedTime,
            socialProfileId = post.socialProfileId,
            postMediaItems = tikTokPost.mediaItems.map { it.asDomainModel() },
            linkinBioPostData = linkinBioPostData,
            platformError = post.platformError,
            isAutoPublish = tikTokPost.tikTokPostEntity.isAutoPublish,
            allowComments = tikTokPost.tikTokPostEntity.allowComments,
            allowDuet = tikTokPost.tikTokPostEntity.allowDuet,
            allowStitch = tikTokPost.tikTokPostEntity.allowStitch,
            videoStatus = tikTokPost.tikTokPostEntity.videoStatus,
            isDraft = tikTokPost.tikTokPostEntity.isDraft,
            scheduledForBttp = post.scheduledForBttp
        )
    }
}
