/*
 * A Publishable that always identifies as a carousel: isCarousel is true and every single-item and
 * story flag is false. Its Builder collects timing, media, profile, post type, metadata, active
 * state and resource items, and create copies them onto a fresh instance. type is not set by the
 * builder and keeps its empty default.
 */
package com.ralbelia.core.presentables

class MultiPublishable (identifier: Int = 0) : Publishable(identifier) {

    var type = ""
    override val isSingle = false
    override val isInstagramStory = false
    override val isCarousel = true
    override val isSingleVideo = false
    override val isSinglePhoto = false
    override val isSingleGif = false

    class Builder(private val identifier: Int) : PublishableBuilder {

        private var postedTime: Long? = null
        private var scheduledTime: Long = 0
        private var thumbnails: ThumbnailMedia? = null
        private var resolutions: ResolutionMedia? = null
        /**
         * Starts at 0 rather than null, so a built publishable has socialProfileId 0 unless
         * setProfileId is called.
         */
        private var socialProfileId: Int? = 0
        private var postType: String? = null
        private var metadata: PublishableMetadata? = null
        private var active = false

        /**
         * Public, and handed to the created object by reference in create, so resources added
         * after create also show up in that object.
         */
        var resourceItems = ArrayList<ResourceItem>()

        fun setPostedTime(postedTime: Long?): Builder {
            this.postedTime = postedTime
            return this
        }

        fun setScheduledTime(scheduledTime: Long): Builder {
            this.scheduledTime = scheduledTime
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

        /**
         * Returns Unit, unlike the setters, so it ends a call chain.
         */
        override fun addResource(resourceItem: ResourceItem) {
            this.resourceItems.add(resourceItem)
        }

        fun setProfileId(socialProfileId: Int): Builder {
            this.socialProfileId = socialProfileId
            return this
        }

        fun setPostType(postType: String): Builder {
            this.postType = postType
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

        override fun create(): Publishable {
            val publish = MultiPublishable(identifier)
            publish.scheduledTime = scheduledTime
            publish.postedTime = postedTime
            publish.thumbnails = thumbnails
            publish.resolutions = resolutions
            publish.resourceItems = resourceItems
            publish.socialProfileId = socialProfileId
            publish.metadata = metadata
            publish.active = active
            publish.postType = postType
            return publish
        }
    }
}
