/*
 * Models a publishable that is always an Instagram story, with every other kind check returning
 * false. It adds a type string, and a Builder that gathers scheduling, media, metadata and profile
 * values and copies them onto a new instance. The class is marked for Parceler, which builds it
 * through the identifier constructor.
 */
package com.ralbelia.android.core.presentables

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
class StoryPublishable @ParcelConstructor constructor(identifier: Int) : Publishable(identifier) {

  /**
   * The no-argument form uses identifier 0.
   */
  constructor() : this(0)

  override fun isInstagramStory() = true

  /**
   * Defaults to an empty string; the Builder never sets it, so built stories keep "" unless it is
   * assigned later.
   */
  var type: String = ""

  /**
   * All of these kind flags are false for a story.
   */
  override fun isCarousel() = false

  override fun isSingle() = false

  override fun isSinglePhoto() = false

  override fun isSingleVideo() = false

  override fun isSingleGif() = false

  override fun isTextOnly() = false

  /**
   * Collects values through chained setters, each returning the builder, then create copies them
   * onto a new story with the given identifier.
   */
  class Builder(private val identifier: Int) : PublishableBuilder {

    private var active: Boolean = false
    private var createdTime: Long? = null
    private var metadata: PublishableMetadata? = null
    private var scheduledTime: Long = 0
    private var resolutions: ResolutionMedia? = null
    private var thumbnails: ThumbnailMedia? = null
    private var resourceItems: ArrayList<ResourceItem> = arrayListOf()
    private var postedTime: Long? = null
    /**
     * Defaults to 0, not null, so a built story has profile id 0 unless setProfileId is called.
     */
    private var socialProfileId: Int? = 0
    private var postType: String? = null

    override fun addResource(item: ResourceItem) {
      resourceItems.add(item)
    }

    /**
     * Copies every builder field onto the story, in no required order; type and isTopOfTheWeek are
     * not set here and keep the story's own defaults.
     */
    override fun create(): Publishable = StoryPublishable(identifier).apply {
      scheduledTime = this@Builder.scheduledTime
      postedTime = this@Builder.postedTime
      createdTime = this@Builder.createdTime
      thumbnails = this@Builder.thumbnails
      resolutions = this@Builder.resolutions
      resourceItems = this@Builder.resourceItems
      socialProfileId = this@Builder.socialProfileId
      metadata = this@Builder.metadata
      active = this@Builder.active
      postType = this@Builder.postType
    }

    fun setActive(value: Boolean) = apply { this.active = value }

    fun setCreatedTime(time: Long?) = apply { this.createdTime = time }

    fun setMetadata(metadata: PublishableMetadata?) = apply { this.metadata = metadata }

    fun setPostType(type: String) = apply { this.postType = type }

    fun setPostedTime(time: Long?) = apply { this.postedTime = time }

    fun setProfileId(id: Int) = apply { this.socialProfileId = id }

    fun setResolutions(resolutions: ResolutionMedia) = apply { this.resolutions = resolutions }

    fun setScheduledTime(time: Long) = apply { this.scheduledTime = time }

    fun setThumbnailMedia(thumbnails: ThumbnailMedia) = apply { this.thumbnails = thumbnails }
  }
}
