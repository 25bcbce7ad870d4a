/*
 * Converts one PostJson into a Publishable model. convert picks the builder: story first, then
 * carousel, otherwise a plain Post, so a post flagged as both story and carousel becomes a story.
 * All three builders set the same times and state, post-level thumbnails and resolutions, and
 * metadata from createMetadata. Each then adds one resource per media item through addResource.
 * The converter keeps its PostJson, so every convert call runs the builders again on the same
 * input.
 */
package me.draviza.latergramme.network.convertors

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
    return when {
      json.isInstagramStory -> buildStoryPublishable()
      json.isCarousel -> buildMultiplePublishable()
      else -> buildDefaultPublishable()
    }
  }

  /**
   * Posted time falls back to verifiedTime when postedTime is null; the other two builders follow
   * the same rule.
   */
  private fun buildStoryPublishable(): Publishable =
    StoryPublishable.Builder(json.id)
      .setScheduledTime(json.scheduledTime)
      .setPostedTime(json.postedTime ?: json.verifiedTime)
      .setCreatedTime(json.createdTime)
      .setActive(json.active)
      .setPostType(json.type)
      .setThumbnailMedia(createThumbnails())
      .setResolutions(createResolutions())
      .setProfileId(json.socialProfileId)
      .setMetadata(createMetadata())
      .apply {
        // Inside apply, this is the story builder, and the forEach lambda has no receiver, so each
        // media item goes to that builder in list order. A null item list adds no resources.
        json.postMediaItems?.forEach {
          addResource(it, this)
        }
      }
      .create()

  private fun buildMultiplePublishable(): Publishable =
    MultiPublishable.Builder(json.id)
      .setScheduledTime(json.scheduledTime)
      .setPostedTime(json.postedTime ?: json.verifiedTime)
      .setCreatedTime(json.createdTime)
      .setActive(json.active)
      .setPostType(json.type)
      .setThumbnailMedia(createThumbnails())
      .setResolutions(createResolutions())
      .setProfileId(json.socialProfileId)
      .setMetadata(createMetadata())
      .apply {
        json.postMediaItems?.forEach {
          addResource(it, this)
        }
      }
      .create()

  /**
   * Only the plain Post sets instagramMediaId; the story and carousel builders never set it.
   */
  private fun buildDefaultPublishable(): Publishable =
    Post.Builder(json.id)
      .setScheduledTime(json.scheduledTime)
      .setPostedTime(json.postedTime ?: json.verifiedTime)
      .setCreatedTime(json.createdTime)
      .setActive(json.active)
      .setPostType(json.type)
      .setThumbnailMedia(createThumbnails())
      .setResolutions(createResolutions())
      .setProfileId(json.socialProfileId)
      .setInstagramMediaId(json.instagramMediaId)
      .setMetadata(createMetadata())
      .apply {
        json.postMediaItems?.forEach {
          addResource(it, this)
        }
      }
      .create()

  /**
   * The json parameter shadows the class property, so in this method json means the media item,
   * not the post. The first matching flag wins, checked in the order image, video, GIF. An item
   * with none of the three flags set is skipped and adds nothing.
   */
  private fun addResource(json: PostMediaItemJson, builder: PublishableBuilder) {
    when {
      // Images and GIFs both read imageUrl, but only images carry crop and user tags. mediaItemId
      // stays null when absent and is passed through toInt only when present.
      json.isImage -> builder.addResource(
        ImageResource.Builder(json.id)
          .setMedia(SizedMedia(json.imageUrl, json.width, json.height))
          .setThumbnailMedia(createThumbnails(json))
          .setResolutions(createResolutions(json))
          .setCrop(json.cropArray)
          .setMediaItemId(json.mediaItemId?.toInt())
          .setOrder(json.ordering)
          .setUserTags(json.userTags)
          .create()
      )
      // Videos read videoUrl instead, and only videos carry duration, frame and thumb offset.
      json.isVideo -> builder.addResource(
        VideoResource.Builder(json.id)
          .setMedia(SizedMedia(json.videoUrl, json.width, json.height))
          .setThumbnailMedia(createThumbnails(json))
          .setResolutions(createResolutions(json))
          .setOrder(json.ordering)
          .setVideoDuration(json.videoDuration)
          .setVideoFrame(json.videoFrame)
          .setMediaItemId(json.mediaItemId?.toInt())
          .setThumbOffset(json.thumbOffset)
          .create()
      )
      json.isGif -> builder.addResource(
        GifResource.Builder(json.id)
          .setMedia(SizedMedia(json.imageUrl, json.width, json.height))
          .setThumbnailMedia(createThumbnails(json))
          .setResolutions(createResolutions(json))
          .setOrder(json.ordering)
          .setMediaItemId(json.mediaItemId?.toInt())
          .create()
      )
    }
  }

  /**
   * Inside apply, the setters act directly on the metadata builder, which create then turns into
   * the result.
   */
  private fun createMetadata(): PublishableMetadata =
    PublishableMetadata.Builder()
      .apply {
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
        // The three TikTok flags default to false when the JSON omits them; for example, a null
        // allowTiktokDuet gives setAllowDuet(false).
        setAllowComment(json.allowTiktokComment ?: false)
        setAllowDuet(json.allowTiktokDuet ?: false)
        setAllowStitch(json.allowTiktokStitch ?: false)
        setIsDraft(json.isDraft)
        // Passes this same builder, so the errors land on the metadata being built here.
        addPlatformErrors(this)
      }
      .create()

  /**
   * Copies only the code of each platform error. A null list adds none.
   */
  private fun addPlatformErrors(builder: PublishableMetadata.Builder) {
    json.platformErrors?.forEach {
      builder.addPlatformError(PlatformError.Builder()
          .setCode(it.code)
          .create())
    }
  }

  /**
   * Returns null when the post has no link-in-bio entry, so no empty metadata object is created.
   * Otherwise it copies the entry's id and link URL. It then adds one bio link per item, built by
   * createBioPostLink in list order; a null links list adds no links.
   */
  private fun createLinkInBioMetadata(): LinkInBioMetadata? =
    if (json.linkinbioPost == null) null
    else {
      LinkInBioMetadata.Builder()
        .apply {
          setIdentifier(json.linkinbioPost?.id)
          setLinkUrl(json.linkinbioPost?.linkUrl)
          json.linkinbioPost?.linkinbioPostLinks?.forEach {
            addBioPostLink(
              createBioPostLink(it)
            )
          }
        }
        .create()
    }

  /**
   * Copies each link field one to one, with x and y set together as a pair.
   */
  private fun createBioPostLink(postLink: LinkinbioPostLinkJson): LinkInBioMetadata.BioPostLink =
    LinkInBioMetadata.BioPostLink.Builder()
      .setId(postLink.id)
      .setLinkinBioPostId(postLink.linkinbioPostId)
      .setXY(postLink.x, postLink.y)
      .setLinkUrl(postLink.linkUrl)
      .setTitle(postLink.title)
      .setShopifyProductId(postLink.shopifyProductId)
      .create()

  /**
   * Post-level thumbnails; the overload below reads the same small, medium and large sizes from a
   * single media item. Each size becomes its own SizedMedia, built from a URL, width and height.
   */
  private fun createThumbnails(): ThumbnailMedia =
    ThumbnailMedia.Builder()
      .setSmallSizedMedia(provideSizedMediaBuilder(json.smallThumbnailUrl,
        json.smallThumbnailWidth, json.smallThumbnailHeight).create())
      .setMedSizedMedia(provideSizedMediaBuilder(json.medThumbnailUrl,
        json.mediumThumbnailWidth, json.mediumThumbnailHeight).create())
      .setLargeSizedMedia(provideSizedMediaBuilder(json.largeThumbnailUrl,
        json.largeThumbnailWidth, json.largeThumbnailHeight).create())
      .create()

  private fun createThumbnails(postMediaItem: PostMediaItemJson): ThumbnailMedia =
    ThumbnailMedia.Builder()
      .setSmallSizedMedia(provideSizedMediaBuilder(postMediaItem.smallThumbnailUrl,
        postMediaItem.smallThumbnailWidth, postMediaItem.smallThumbnailHeight).create())
      .setMedSizedMedia(provideSizedMediaBuilder(postMediaItem.medThumbnailUrl,
        postMediaItem.mediumThumbnailWidth, postMediaItem.mediumThumbnailHeight).create())
      .setLargeSizedMedia(provideSizedMediaBuilder(postMediaItem.largeThumbnailUrl,
        postMediaItem.largeThumbnailWidth, postMediaItem.largeThumbnailHeight).create())
      .create()

  /**
   * Resolutions use low, medium and high sizes, in contrast to the thumbnails' small, medium and
   * large. The overload below does the same for one media item.
   */
  private fun createResolutions(): ResolutionMedia =
    ResolutionMedia.Builder()
      .setLowSizedMedia(provideSizedMediaBuilder(json.lowResUrl,
        json.lowResWidth, json.lowResHeight).create())
      .setMedSizedMedia(provideSizedMediaBuilder(json.medResUrl,
        json.mediumResWidth, json.mediumResHeight).create())
      .setHighSizedMedia(provideSizedMediaBuilder(json.highResUrl,
        json.highResWidth, json.highResHeight).create())
      .create()

  private fun createResolutions(postMediaItem: PostMediaItemJson): ResolutionMedia =
    ResolutionMedia.Builder()
      .setLowSizedMedia(provideSizedMediaBuilder(postMediaItem.lowResUrl,
        postMediaItem.lowResWidth, postMediaItem.lowResHeight).create())
      .setMedSizedMedia(provideSizedMediaBuilder(postMediaItem.medResUrl,
        postMediaItem.mediumResWidth, postMediaItem.mediumResHeight).create())
      .setHighSizedMedia(provideSizedMediaBuilder(postMediaItem.highResUrl,
        postMediaItem.highResWidth, postMediaItem.highResHeight).create())
      .create()

  /**
   * Width and height default to 0 when not passed, though every call in this class passes both.
   * The builder comes back unbuilt, so each caller calls create on it.
   */
  private fun provideSizedMediaBuilder(
    url: String,
    width: Int = 0,
    height: Int = 0
  ): SizedMedia.Builder = SizedMedia.Builder(url).apply { setWidth(width).setHeight(height) }
}
