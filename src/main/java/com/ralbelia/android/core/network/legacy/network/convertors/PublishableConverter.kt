/*
 * Turns one parsed PostJson into a presentable Publishable: a story, a carousel (MultiPublishable)
 * or a plain Post. convert picks the builder from two flags on the JSON. Each build method copies
 * the shared post fields, attaches metadata from createMetadata and then adds one resource per
 * non-null media item through addResource. Thumbnail and resolution sets are built twice over,
 * once from post-level fields and once from each media item's own fields, and every size goes
 * through provideSizedMediaBuilder. The only state is the constructor's json, and each call to
 * convert builds new builder objects from it.
 */
package com.ralbelia.android.core.network.legacy.network.convertors

import com.ralbelia.android.core.models.Post
import com.ralbelia.android.core.presentables.GifResource
import com.ralbelia.android.core.presentables.ImageResource
import com.ralbelia.android.core.presentables.LinkInBioMetadata
import com.ralbelia.android.core.presentables.MultiPublishable
import com.ralbelia.android.core.presentables.PlatformError
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.presentables.PublishableBuilder
import com.ralbelia.android.core.presentables.PublishableMetadata
import com.ralbelia.android.core.presentables.ResolutionMedia
import com.ralbelia.android.core.presentables.SizedMedia
import com.ralbelia.android.core.presentables.StoryPublishable
import com.ralbelia.android.core.presentables.ThumbnailMedia
import com.ralbelia.android.core.presentables.VideoResource
import com.ralbelia.android.core.raws.LinkinbioPostLinkJson
import com.ralbelia.android.core.raws.PostJson
import com.ralbelia.android.core.raws.PostMediaItemJson

class PublishableConverter(private val json: PostJson) : Converter<Publishable> {

    override fun convert(): Publishable {
        // The story check comes first, so a JSON with both isInstagramStory and isCarousel true
        // becomes a StoryPublishable. Only when neither flag is set does the plain Post path run.
        return when {
            json.isInstagramStory -> buildStoryPublishable()
            json.isCarousel -> buildMultiplePublishable()
            else -> buildDefaultPublishable()
        }
    }

    /**
     * Each platform error entry becomes a PlatformError holding only its code, added in list
     * order. A null list adds nothing, and any other fields on the entries are not carried over.
     */
    private fun addPlatformErrors(builder: PublishableMetadata.Builder) {
        json.platformErrors?.forEach {
            val platformError = PlatformError.Builder().run {
                setCode(it.code)
                create()
            }
            builder.addPlatformError(platformError)
        }
    }

    private fun addResource(
        postMediaItem: PostMediaItemJson,
        publishableBuilder: PublishableBuilder
    ) {
        // The checks run as image, then video, then gif, and the first match wins. There is no
        // else branch, so an item that matches none of them adds no resource and raises no error.
        when {
            postMediaItem.isImage() -> {
                val imageBuilder = ImageResource.Builder(postMediaItem.id).apply {
                    setMedia(
                        SizedMedia(
                            postMediaItem.imageUrl,
                            postMediaItem.width,
                            postMediaItem.height
                        )
                    )
                    setThumbnailMedia(createThumbnails(postMediaItem))
                    setResolutions(createResolutions(postMediaItem))
                    // Only image resources receive crop and user tags. The video and gif builders
                    // below never set them.
                    setCrop(postMediaItem.cropArray)
                    // A null mediaItemId stays null instead of being converted.
                    setMediaItemId(postMediaItem.mediaItemId?.toInt())
                    setOrder(postMediaItem.ordering)
                    setAltText(postMediaItem.altText)
                    setUserTags(postMediaItem.userTags)
                }
                publishableBuilder.addResource(imageBuilder.create())
            }
            postMediaItem.isVideo() -> {
                val videoResourceBuilder = VideoResource.Builder(postMediaItem.id).apply {
                    setMedia(
                        SizedMedia(
                            postMediaItem.videoUrl,
                            postMediaItem.width,
                            postMediaItem.height
                        )
                    )
                    setThumbnailMedia(createThumbnails(postMediaItem))
                    setResolutions(createResolutions(postMediaItem))
                    setOrder(postMediaItem.ordering)
                    // Duration, frame and thumbOffset are set only for videos. The video's media
                    // URL comes from videoUrl, while image and gif media use imageUrl.
                    setVideoDuration(postMediaItem.videoDuration)
                    setVideoFrame(postMediaItem.videoFrame)
                    setMediaItemId(postMediaItem.mediaItemId?.toInt())
                    setAltText(postMediaItem.altText)
                    setThumbOffset(postMediaItem.thumbOffset)
                }
                publishableBuilder.addResource(videoResourceBuilder.create())
            }
            postMediaItem.isGif() -> {
                val gifResourceBuilder = GifResource.Builder(postMediaItem.id).apply {
                    setMedia(
                        SizedMedia(
                            postMediaItem.imageUrl, //Its an imageUrl yes
                            postMediaItem.width,
                            postMediaItem.height
                        )
                    )
                    setThumbnailMedia(createThumbnails(postMediaItem))
                    setResolutions(createResolutions(postMediaItem))
                    setOrder(postMediaItem.ordering)
                    setAltText(postMediaItem.altText)
                    // Gifs get no crop, tags or video fields, only the media, thumbnails,
                    // resolutions, order, alt text and item id.
                    setMediaItemId(postMediaItem.mediaItemId?.toInt())
                }
                publishableBuilder.addResource(gifResourceBuilder.create())
            }
        }
    }

    /**
     * Of the three build methods, only this one sets instagramMediaId. The story and carousel
     * builders skip it.
     */
    private fun buildDefaultPublishable(): Publishable {
        val builder = Post.Builder(json.id).apply {
            setScheduledTime(json.scheduledTime)
            // When postedTime is null, verifiedTime stands in. For example, postedTime null with
            // verifiedTime T makes the posted time T, and if both are null, null is passed.
            setPostedTime(json.postedTime ?: json.verifiedTime)
            setCreatedTime(json.createdTime)
            setActive(json.active)
            setPostType(json.type)
            setThumbnailMedia(createThumbnails())
            setResolutions(createResolutions())
            setProfileId(json.socialProfileId)
            setInstagramMediaId(json.instagramMediaId)
            setMetadata(createMetadata())
        }
        // filterNotNull drops null entries, and a null list adds no resources at all. Resources
        // are added in list order, while each resource's own order value comes separately from its
        // ordering field.
        json.postMediaItems?.filterNotNull()?.forEach { addResource(it, builder) }
        return builder.create()
    }

    private fun buildMultiplePublishable(): Publishable {
        // Sets the same fields as the plain Post path except instagramMediaId, and adds every
        // media item as a resource of the carousel.
        val builder = MultiPublishable.Builder(json.id).apply {
            setScheduledTime(json.scheduledTime)
            setPostedTime(json.postedTime ?: json.verifiedTime)
            setCreatedTime(json.createdTime)
            setActive(json.active)
            setPostType(json.type)
            setThumbnailMedia(createThumbnails())
            setResolutions(createResolutions())
            setProfileId(json.socialProfileId)
            setMetadata(createMetadata())
        }
        json.postMediaItems?.filterNotNull()?.forEach { addResource(it, builder) }
        return builder.create()
    }

    private fun buildStoryPublishable(): Publishable {
        // Mirrors the carousel path field for field. Only the builder type differs, which is what
        // marks the result as a story.
        val builder = StoryPublishable.Builder(json.id).apply {
            setScheduledTime(json.scheduledTime)
            setPostedTime(json.postedTime ?: json.verifiedTime)
            setCreatedTime(json.createdTime)
            setActive(json.active)
            setPostType(json.type)
            setThumbnailMedia(createThumbnails())
            setResolutions(createResolutions())
            setProfileId(json.socialProfileId)
            setMetadata(createMetadata())
        }
        json.postMediaItems?.filterNotNull()?.forEach { addResource(it, builder) }
        return builder.create()
    }

    /**
     * Copies one link's id, parent post id, x/y position, URL, title and Shopify product id
     * straight across with no checks.
     */
    private fun createBioPostLink(postLink: LinkinbioPostLinkJson): LinkInBioMetadata.BioPostLink {
        return LinkInBioMetadata.BioPostLink.Builder().apply {
            setId(postLink.id)
            setLinkinBioPostId(postLink.linkinbioPostId)
            setXY(postLink.x, postLink.y)
            setLinkUrl(postLink.linkUrl)
            setTitle(postLink.title)
            setShopifyProductId(postLink.shopifyProductId)
        }.create()
    }

    /**
     * Returns null when the post has no link-in-bio part, so the metadata then gets a null
     * link-in-bio value.
     */
    private fun createLinkInBioMetadata(): LinkInBioMetadata? {
        if (json.linkinbioPost == null) {
            return null
        }
        val builder = LinkInBioMetadata.Builder()
        builder.setIdentifier(json.linkinbioPost?.id)
        builder.setLinkUrl(json.linkinbioPost?.linkUrl)
        // A null link list gives metadata with an identifier and URL but no bio post links.
        json.linkinbioPost?.linkinbioPostLinks?.forEach {
            builder.addBioPostLink(createBioPostLink(it))
        }
        return builder.create()
    }

    /**
     * Post-level metadata shared by all three publishable kinds. The single platformError message
     * and the list of platform errors are kept separately.
     */
    private fun createMetadata(): PublishableMetadata {
        val builder = PublishableMetadata.Builder().apply {
            setCaption(json.caption)
            setAutoPublish(json.isAutoPublish)
            setPinterestAlbum(json.album)
            setLinkInBio(createLinkInBioMetadata())
            setFirstComment(json.firstComment)
            setLinkUrl(json.linkUrl)
            setProcessing(json.processing)
            setMobilePostNowLocked(json.mobilePostNowLocked)
            setPlatformErrorMessage(json.platformError)
            setPlatformWarning(json.platformWarning)
            setLocationTag(json.locationId, json.locationName, json.locationAddress)
            setPinStatus(json.pinStatus)
            setTitle(json.title)
            setShareToFeed(json.shareToFeed)
            // The TikTok flags default to false when absent. For example, allowTiktokDuet null
            // gives setAllowDuet(false), while true passes through unchanged.
            setAllowComment(json.allowTiktokComment ?: false)
            setAllowDuet(json.allowTiktokDuet ?: false)
            setAllowStitch(json.allowTiktokStitch ?: false)
            setIsDraft(json.isDraft)
        }
        // Runs on the builder after the apply block and before create, so the error list ends up
        // in the metadata that create returns.
        addPlatformErrors(builder)
        return builder.create()
    }

    /**
     * Builds the post-level low, medium and high sizes from the top-level json fields. Per-item
     * sizes come from the overload below.
     */
    private fun createResolutions(): ResolutionMedia {
        val lowBuilder = provideSizedMediaBuilder(json.lowResUrl, json.lowResWidth, json.lowResHeight)
        val medBuilder = provideSizedMediaBuilder(json.medResUrl, json.mediumResWidth, json.mediumResHeight)
        val high = provideSizedMediaBuilder(json.highResUrl, json.highResWidth, json.highResHeight)
        val builder = ResolutionMedia.Builder()
        // The return value of the chain is ignored. create is called on the same builder object
        // afterwards.
        builder
            .setLowSizedMedia(lowBuilder.create())
            .setMedSizedMedia(medBuilder.create())
            .setHighSizedMedia(high.create())
        return builder.create()
    }

    /**
     * Same three sizes as the post-level version, but read from one media item, so every resource
     * carries its own set independent of the post's.
     */
    private fun createResolutions(postMediaItem: PostMediaItemJson): ResolutionMedia {
        val lowBuilder =
            provideSizedMediaBuilder(postMediaItem.lowResUrl,
                postMediaItem.lowResWidth,
                postMediaItem.lowResHeight)
        val medBuilder =
            provideSizedMediaBuilder(postMediaItem.medResUrl,
                postMediaItem.mediumResWidth,
                postMediaItem.mediumResHeight)
        val high =
            provideSizedMediaBuilder(postMediaItem.highResUrl,
                postMediaItem.highResWidth,
                postMediaItem.highResHeight)
        val builder = ResolutionMedia.Builder()
        builder
            .setLowSizedMedia(lowBuilder.create())
            .setMedSizedMedia(medBuilder.create())
            .setHighSizedMedia(high.create())
        return builder.create()
    }

    /**
     * Small, medium and large thumbnails for the post as a whole, read from the top-level json
     * fields.
     */
    private fun createThumbnails(): ThumbnailMedia {
        val smallBuilder =
            provideSizedMediaBuilder(json.smallThumbnailUrl,
                json.smallThumbnailWidth,
                json.smallThumbnailHeight)
        val medBuilder =
            provideSizedMediaBuilder(json.medThumbnailUrl,
                json.mediumThumbnailWidth,
                json.mediumThumbnailHeight)
        val high =
            provideSizedMediaBuilder(json.largeThumbnailUrl,
                json.largeThumbnailWidth,
                json.largeThumbnailHeight)
        val builder = ThumbnailMedia.Builder()
        builder
            .setSmallSizedMedia(smallBuilder.create())
            .setMedSizedMedia(medBuilder.create())
            .setLargeSizedMedia(high.create())
        return builder.create()
    }

    /**
     * Per-item thumbnails, following the same pattern as the post-level version but reading the
     * media item's fields.
     */
    private fun createThumbnails(postMediaItem: PostMediaItemJson): ThumbnailMedia {
        val smallBuilder =
            provideSizedMediaBuilder(postMediaItem.smallThumbnailUrl,
                postMediaItem.smallThumbnailWidth,
                postMediaItem.smallThumbnailHeight)
        val medBuilder =
            provideSizedMediaBuilder(postMediaItem.medThumbnailUrl,
                postMediaItem.mediumThumbnailWidth,
                postMediaItem.mediumThumbnailHeight)
        val high =
            provideSizedMediaBuilder(postMediaItem.largeThumbnailUrl,
                postMediaItem.largeThumbnailWidth,
                postMediaItem.largeThumbnailHeight)
        val builder = ThumbnailMedia.Builder()
        builder
            .setSmallSizedMedia(smallBuilder.create())
            .setMedSizedMedia(medBuilder.create())
            .setLargeSizedMedia(high.create())
        return builder.create()
    }

    /**
     * Returns the builder before create so callers decide when to build. A null url is passed
     * through unchanged. Every caller here passes all three arguments, so the values come from the
     * JSON; for example, (url, 1080, 1350) gives width 1080 and height 1350.
     */
    private fun provideSizedMediaBuilder(
        url: String?,
        width: Int = 0,
        height: Int = 0
    ): SizedMedia.Builder {
        val builder = SizedMedia.Builder(url)
        builder.setWidth(width).setHeight(height)
        return builder
    }
}
