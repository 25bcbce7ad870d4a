/*
 * Turns a Room join of a shared post row with its Instagram row, media items and link rows into an
 * InstagramPost. Room fills the embedded post, then the Instagram relation matched by localId to
 * postLocalId, which brings its own nested relations. asDomainModel reads shared fields from the
 * post row and Instagram fields from the nested row. It builds linkin.bio data from either a plain
 * URL or the list of link rows.
 */
package com.ralbelia.android.core.post.local.entity.joins

import androidx.room.Embedded
import androidx.room.Relation
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.LinkinBioPostData
import com.ralbelia.android.core.post.local.entity.InstagramPostEntity
import com.ralbelia.android.core.post.local.entity.PostEntity

data class PostAndInstagramPostWithMediaItems(
    @Embedded
    val post: PostEntity,
    @Relation(
        entity = InstagramPostEntity::class,
        parentColumn = "localId",
        entityColumn = "postLocalId"
    )
    val instagramPost: InstagramPostWithMediaItems
) {
    /**
     * isDraft comes from the Instagram row, not the shared post row. scheduledForBttp comes from
     * the post row. Location data is set only when both the id and the name are non-null.
     */
    fun asDomainModel(): InstagramPost {
        return InstagramPost(
            id = post.postId,
            localId = post.localId,
            caption = post.caption,
            scheduledTime = post.scheduledTime,
            postedTime = post.postedTime,
            socialProfileId = post.socialProfileId,
            isAutoPublish = instagramPost.instagramPostEntity.autoPublish,
            firstComment = instagramPost.instagramPostEntity.firstComment,
            instagramMediaId = instagramPost.instagramPostEntity.instagramMediaId,
            locationData = if (
                instagramPost.instagramPostEntity.locationId != null &&
                instagramPost.instagramPostEntity.locationName != null
            ) InstagramPost.LocationData(
                instagramPost.instagramPostEntity.locationId,
                instagramPost.instagramPostEntity.locationName
            ) else null,
            postMediaItems = instagramPost.postMediaItemWithUserTagsList.map { it.asDomainModel() },
            linkinBioPostData = if (
                instagramPost.instagramPostEntity.linkinBioLinkUrl.isNullOrBlank().not()
                || instagramPost.linkinBioPostDataLinks.isNotEmpty()
            ) {
                // run yields its last expression, so this block can still return null even after
                // the outer check passed.
                run {
                    // A non-blank URL wins over any link rows: a URL plus three rows gives Simple
                    // with only the URL.
                    val links = if (!instagramPost.instagramPostEntity.linkinBioLinkUrl.isNullOrBlank()) {
                        LinkinBioPostData.LinkData.Simple(
                            instagramPost.instagramPostEntity.linkinBioLinkUrl
                        )
                    } else if (instagramPost.linkinBioPostDataLinks.isNotEmpty()) {
                        // Only the first row's mapped type picks the variant; any other type falls
                        // to else and ends as null.
                        when (val link = instagramPost.linkinBioPostDataLinks.first().asDomainModel()) {
                            is LinkinBioPostData.ComplexLink.External -> {
                                // subList(1, size) skips the first row, which is already added;
                                // with one row it is empty and the list holds just that link.
                                LinkinBioPostData.LinkData.External(
                                    listOf(link) +
                                            instagramPost.linkinBioPostDataLinks.subList(
                                                1,
                                                instagramPost.linkinBioPostDataLinks.size
                                            ).mapNotNull { linkinBioPostDataLink ->
                                                linkinBioPostDataLink.asDomainModel()
                                                        // as? drops later rows whose type differs from the
                                                        // first: rows mapping to External, Shopify, External
                                                        // keep the first and third.
                                                        as? LinkinBioPostData.ComplexLink.External
                                            }
                                )
                            }

                            is LinkinBioPostData.ComplexLink.Shopify -> {
                                // Same as the External branch, keeping only Shopify links after
                                // the first.
                                LinkinBioPostData.LinkData.Shopify(
                                    listOf(link) +
                                            instagramPost.linkinBioPostDataLinks.subList(
                                                1,
                                                instagramPost.linkinBioPostDataLinks.size
                                            ).mapNotNull { linkinBioPostDataLink ->
                                                linkinBioPostDataLink.asDomainModel()
                                                        as? LinkinBioPostData.ComplexLink.Shopify
                                            }
                                )
                            }
                            else -> null
                        }
                    } else null

                    // links is null here only when the first row mapped to neither External nor
                    // Shopify; then the post gets no linkin.bio data.
                    if (links != null) {
                        // The linkin.bio post id is taken from the Instagram row for every link
                        // shape, including Simple.
                        LinkinBioPostData(
                            instagramPost.instagramPostEntity.linkinBioPostId,
                            linkData = links
                        )
                    } else null
                }
            } else null,
            postVariant = VariantType.fromString(instagramPost.instagramPostEntity.postVariant),
            shareToFeed = instagramPost.instagramPostEntity.shareToFeed,
            isDraft = instagramPost.instagramPostEntity.isDraft,
            scheduledForBttp = post.scheduledForBttp
        )
    }
}
