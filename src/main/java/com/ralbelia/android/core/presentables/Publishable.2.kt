package com.ralbelia.android.core.presentables

import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.InstagramStory
import com.ralbelia.android.core.post.domain.model.LinkedInPost
import com.ralbelia.android.core.post.domain.model.LinkinBioPostData
import com.ralbelia.android.core.post.domain.model.PinterestPost
import com.ralbelia.android.core.post.domain.model.TikTokPost
import com.ralbelia.android.core.post.domain.model.TwitterPost

/**
 * Returns null when there is no usable link: a blank or missing url with no bio links, or a first
 * bio link that has neither a Shopify product id nor a url.
 */
internal fun LinkInBioMetadata.asDomainModel(): LinkinBioPostData? {
    val linkinBioMetadata = this

    val url = linkinBioMetadata.url
    val bioPostLinks = linkinBioMetadata.bioPostLinks
    return LinkinBioPostData(
        id = linkinBioMetadata.identifier?.toLong(),
        linkData = when {
            // A non-blank direct url takes precedence, and any bio links are then ignored.
            !url.isNullOrBlank() -> LinkinBioPostData.LinkData.Simple(url)
            // The kind of the first link decides the kind of the whole list. Later links of the
            // other kind are dropped. For example, [External, Shopify, External] becomes External
            // with 2 links.
            bioPostLinks.isNotEmpty() -> bioPostLinks
                .firstOrNull()
                ?.asDomainModel()
                ?.let { firstLink ->
                    when (firstLink) {
                        is LinkinBioPostData.ComplexLink.External -> {
                            // The first link is skipped here because it was already mapped above.
                            // Links that map to null are dropped.
                            val remainingExternalLinks = bioPostLinks
                                .subList(1, bioPostLinks.size)
                                .mapNotNull { it.asDomainModel() as? LinkinBioPostData.ComplexLink.External }
                            LinkinBioPostData.LinkData.External(listOf(firstLink) + remainingExternalLinks)
                        }

                        is LinkinBioPostData.ComplexLink.Shopify -> {
                            val remainingShopifyLinks = bioPostLinks
                                .subList(1, bioPostLinks.size)
                                .mapNotNull { it.asDomainModel() as? LinkinBioPostData.ComplexLink.Shopify }
                            LinkinBioPostData.LinkData.Shopify(listOf(firstLink) + remainingShopifyLinks)
                        }
                    }
                }

            else -> return null
        } ?: return null
    )
}


/**
 * userId is always 0. A missing social profile id becomes 0, and a missing metadata block makes
 * the post a non-draft.
 */
internal fun Publishable.asInstagramDomainModel(): InstagramPost {
    return InstagramPost(
        id = this.identifier.toLong(),
        userId = 0,
        caption = this.caption,
        scheduledTime = this.scheduledTime,
        publishedTime = this.postedTime,
        socialProfileId = this.socialProfileId?.toLong() ?: 0,
        mediaItems = this.resourceItems.asDomainModelList(),
        errorMessage = this.metadata?.platformErrorMessage,
        isDraft = this.metadata?.isDraft ?: false,
        variant = if (isReel) VariantType.REEL else VariantType.FEED,
        shareToFeed = this.metadata?.shareToFeed,
        instagramMediaId = this.instagramMediaId,
        autoPublish = this.isAutoPublish,
        locationData = this.locationTag?.let {
            val locationName = it.name
            // A location is kept only when both its id and its name are present. Otherwise
            // locationData is null.
            if (it.id == null || locationName == null) null else {
                InstagramPost.LocationData(
                    id = it.id,
                    name = locationName
                )
            }
        },
        firstComment = this.firstComment,
        linkInBio = metadata?.linkInBio?.asDomainModel(),
    )
}

/**
 * Unlike the Instagram mapping, this one carries no link-in-bio, location or first comment.
 */
internal fun Publishable.asFacebookDomainModel(): FacebookPost {
    return FacebookPost(
        id = this.identifier.toLong(),
        userId = 0,
        caption = this.caption,
        scheduledTime = this.scheduledTime,
        publishedTime = this.postedTime,
        socialProfileId = this.socialProfileId?.toLong() ?: 0,
        mediaItems = this.resourceItems.asDomainModelList(),
        errorMessage = this.metadata?.platformErrorMessage,
        isDraft = this.metadata?.isDraft ?: false,
        variant = if (isReel) VariantType.REEL else VariantType.FEED,
    )
}

internal fun Publishable.asInstagramStoryDomainModel(): InstagramStory {
    return InstagramStory(
        id = this.identifier.toLong(),
        userId = 0,
        caption = this.caption,
        scheduledTime = this.scheduledTime,
        publishedTime = this.postedTime,
        socialProfileId = this.socialProfileId?.toLong() ?: 0,
        mediaItems = this.resourceItems.asDomainModelList(),
        errorMessage = this.metadata?.platformErrorMessage,
        isDraft = this.metadata?.isDraft ?: false,
    )
}

/**
 * autoPublish is read from metadata, not from isAutoPublish, and defaults to false. The comment,
 * duet and stitch permissions also default to false when metadata is absent.
 */
internal fun Publishable.asTikTokDomainModel(): TikTokPost {
    return TikTokPost(
        id = this.identifier.toLong(),
        userId = 0,
        caption = this.caption,
        scheduledTime = this.scheduledTime,
        publishedTime = this.postedTime,
        socialProfileId = this.socialProfileId?.toLong() ?: 0,
        mediaItems = this.resourceItems.asDomainModelList(),
        errorMessage = this.metadata?.platformErrorMessage,
        autoPublish = this.metadata?.autoPublish ?: false,
        allowComments = this.metadata?.allowTiktokComment ?: false,
        allowDuets = this.metadata?.allowTiktokDuet ?: false,
        allowStitches = this.metadata?.allowTiktokStitch ?: false,
        pinStatus = this.metadata?.pinStatus,
        isDraft = this.metadata?.isDraft ?: false,
        linkInBio = metadata?.linkInBio?.asDomainModel(),
    )
}

internal fun Publishable.asLinkedinDomainModel(): LinkedInPost {
    return LinkedInPost(
        id = this.identifier.toLong(),
        userId = 0,
        caption = this.caption,
        scheduledTime = this.scheduledTime,
        publishedTime = this.postedTime,
        socialProfileId = this.socialProfileId?.toLong() ?: 0,
        mediaItems = this.resourceItems.asDomainModelList(),
        errorMessage = this.metadata?.platformErrorMessage,
        isDraft = this.metadata?.isDraft ?: false,
    )
}

/**
 * The description is always empty, and the pin's linking url comes from linkInBioUrl.
 */
internal fun Publishable.asPinterestDomainModel(): PinterestPost {
    return PinterestPost(
        id = this.identifier.toLong(),
        userId = 0,
        caption = this.caption,
        scheduledTime = this.scheduledTime,
        publishedTime = this.postedTime,
        socialProfileId = this.socialProfileId?.toLong() ?: 0,
        mediaItems = this.resourceItems.asDomainModelList(),
        pinterestAlbumId = this.pinterestAlbumId,
        linkingUrl = this.linkInBioUrl,
        pinTitle = this.pinTitle,
        description = "",
        errorMessage = this.metadata?.platformErrorMessage,
        isDraft = this.metadata?.isDraft ?: false,
    )
}

internal fun Publishable.asTwitterDomainModel(): TwitterPost {
    return TwitterPost(
        id = this.identifier.toLong(),
        userId = 0,
        caption = this.caption,
        scheduledTime = this.scheduledTime,
        publishedTime = this.postedTime,
        socialProfileId = this.socialProfileId?.toLong() ?: 0,
        mediaItems = this.resourceItems.asDomainModelList(),
        errorMessage = this.metadata?.platformErrorMessage,
        isDraft = this.metadata?.isDraft ?: false,
    )
}

/**
 * A Shopify product id is checked before the url, so a link that has both becomes Shopify. The
 * linkId is always 0, and subTitle is taken from title.
 */
internal fun LinkInBioMetadata.BioPostLink.asDomainModel(): LinkinBioPostData.ComplexLink? {
    val link = linkUrl
    return when {
        !shopifyProductId.isNullOrBlank() -> LinkinBioPostData.ComplexLink.Shopify(
            id = id.toLong(),
            linkId = 0,
            thumbnailUrl = x,
            title = y,
            subTitle = title,
            shopifyProductId = shopifyProductId,
        )

        !link.isNullOrBlank() -> LinkinBioPostData.ComplexLink.External(
            id = this.id.toLong(),
            linkId = 0,
            thumbnailUrl = x,
            title = y,
            subTitle = title,
            url = link,
        )

        else -> null
    }
}
