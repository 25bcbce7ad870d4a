/*
 * Describes a multi-item post: a Publishable whose type checks report a carousel and nothing else,
 * plus a type string. Its builder collects resource items and the scheduling, media, profile,
 * metadata, active and post type values. create copies them onto a new MultiPublishable under the
 * identifier given to the builder. The builder implements PublishableBuilder, so callers can fill
 * it through addResource and create without knowing the concrete type.
 */
package com.ralbelia.android.core.presentables

import org.parceler.Parcel

@Parcel
class MultiPublishable(identifier: Int = 0) : Publishable(identifier) {
  var type = ""

  /**
   * Among these checks, only isCarousel returns true.
   */
  override fun isSingle(): Boolean = false
  override fun isCarousel(): Boolean = true
  override fun isSinglePhoto(): Boolean = false
  override fun isSingleGif(): Boolean = false
  override fun isSingleVideo(): Boolean = false
  override fun isInstagramStory(): Boolean = false
  override fun isTextOnly(): Boolean = false

  class Builder(private val identifier: Int) : PublishableBuilder {
    /**
     * create hands this same list to the result, so items added afterwards appear in the created
     * object too.
     */
    var resourceItems = ArrayList<ResourceItem>()
    private var scheduledTime: Long = 0
    private var postedTime: Long? = null
    private var createdTime: Long? = null
    private var thumbnails: ThumbnailMedia? = null
    private var resolutions: ResolutionMedia? = null
    /**
     * Starts at 0 rather than null, so a builder without setProfileId yields profile id 0.
     */
    private var socialProfileId: Int? = 0
    private var metadata: PublishableMetadata? = null
    private var active = false
    private var postType: String? = null

    override fun addResource(item: ResourceItem) {
      resourceItems.add(item)
    }

    fun setScheduledTime(scheduledTime: Long): Builder {
      this.scheduledTime = scheduledTime
      return this
    }

    fun setCreatedTime(createdTime: Long?): Builder {
      this.createdTime = createdTime
      return this
    }

    fun setPostedTime(postedTime: Long?): Builder {
      this.postedTime = postedTime
      return this
    }

    fun setThumbnailMedia(thumbnails: ThumbnailMedia): Builder {
      this.thumbnails = thumbnails
      return this
    }

    fun setResolutions(resolutions: ResolutionMedia): Builder {
      this.resolutions = resolutions
      return this
    }

    fun setProfileId(socialProfileId: Int): Builder {
      this.socialProfileId = socialProfileId
      return this
    }

    fun setMetadata(metadata: PublishableMetadata?): Builder {
      this.metadata = metadata
      return this
    }

    fun setActive(active: Boolean): Builder {
      this.active = active
      return this
    }

    fun setPostType(postType: String): Builder {
      this.postType = postType
      return this
    }

    /**
     * type is not staged by the builder, so a built instance keeps the empty-string default.
     */
    override fun create(): Publishable {
      val multiPublishable = MultiPublishable(identifier)
      multiPublishable.scheduledTime = scheduledTime
      multiPublishable.postedTime = postedTime
      multiPublishable.createdTime = createdTime
      multiPublishable.thumbnails = thumbnails
      multiPublishable.resolutions = resolutions
      multiPublishable.resourceItems = resourceItems
      multiPublishable.socialProfileId = socialProfileId
      multiPublishable.metadata = metadata
      multiPublishable.active = active
      multiPublishable.postType = postType
      return multiPublishable
    }
  }
}
