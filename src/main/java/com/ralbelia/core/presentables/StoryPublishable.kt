/*
 * A Publishable for stories: the story flag is fixed at true, the carousel and single-item flags
 * at false, and type starts as an empty string. Its Builder gathers the schedule, posted time,
 * media, profile, post type, active flag, metadata and resources. create copies them onto a new
 * instance that carries the builder's identifier.
 */
package com.ralbelia.core.presentables

class StoryPublishable : Publishable {

    /**
     * The Builder never sets this field, so stories made through create keep the empty string; the
     * Parcel converter still writes it and reads it back.
     */
    var type = ""

    override val isInstagramStory: Boolean = true
    override val isCarousel: Boolean = false
    override val isSinglePhoto: Boolean = false
    override val isSingleGif: Boolean = false
    override val isSingleVideo: Boolean = false
    override val isSingle: Boolean = false

    /**
     * The no-argument form uses identifier 0.
     */
    constructor() : this(0) {

    }

    constructor(id: Int) : super(id) {

    }

    class Builder(private val identifier: Int) : PublishableBuilder {
        private var metadata: PublishableMetadata? = null
        private var active: Boolean = false
        private var scheduledTime: Long = 0

        private var thumbnails: ThumbnailMedia? = null
        private var resolutions: ResolutionMedia? = null
        private var postedTime: Long? = null
        private var resourceItems: ArrayList<ResourceItem?> = ArrayList()
        /**
         * Defaults to 0 rather than null, so create sets a profile id of 0 unless setProfileId is
         * called.
         */
        private var socialProfileId: Int? = 0
        private var postType: String? = null

        fun setScheduledTime(scheduledTime: Long): Builder {
            this.scheduledTime = scheduledTime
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

        fun setProfileId(profileId: Int): Builder {
            this.socialProfileId = profileId
            return this
        }

        fun setPostType(type: String): Builder {
            this.postType = type
            return this
        }

        fun setActive(active: Boolean): Builder {
            this.active = active
            return this
        }

        fun setMetadata(metadata: PublishableMetadata?): Builder {
            this.metadata = metadata
            return this
        }

        /**
         * Items are appended in call order, and the same item added twice appears twice.
         */
        override fun addResource(item: ResourceItem) {
            this.resourceItems.add(item)
        }

        override fun create(): Publishable {
            val publishable = StoryPublishable(identifier)
            publishable.scheduledTime = scheduledTime
            publishable.postedTime = postedTime
            publishable.thumbnails = thumbnails
            publishable.resolutions = resolutions
            // Hands over the builder's own list rather than a new one.
            publishable.resourceItems = resourceItems
            publishable.socialProfileId = socialProfileId
            publishable.metadata = metadata
            publishable.active = active
            publishable.postType = postType
            return publishable
        }
    }

}
