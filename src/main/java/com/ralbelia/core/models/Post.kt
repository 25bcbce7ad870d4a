/*
 * Models a scheduled post and assembles it through a nested builder. Post works out its media
 * shape (single image, video or gif) from its resource items. Builder gathers scheduling, profile,
 * media and metadata values through chained setters, then copies them onto a new Post in create(),
 * which is called last. Builder fields left unset keep their defaults, such as a scheduled time of
 * 0 and a profile id of 0.
 */
package com.ralbelia.core.models

import com.ralbelia.core.presentables.GifResource
import com.ralbelia.core.presentables.ImageResource
import com.ralbelia.core.presentables.Publishable
import com.ralbelia.core.presentables.PublishableBuilder
import com.ralbelia.core.presentables.PublishableMetadata
import com.ralbelia.core.presentables.ResolutionMedia
import com.ralbelia.core.presentables.ResourceItem
import com.ralbelia.core.presentables.ThumbnailMedia
import com.ralbelia.core.presentables.VideoResource

class Post(identifier: Int) : Publishable(identifier) {

    /**
     * Builder.create() never assigns this, so posts built that way keep the empty default; the
     * parcel code reads and writes it directly.
     */
    var type = ""

    private var isCarousel: Boolean = false
    private var isInstagramStory: Boolean = false

    override fun isCarousel(): Boolean = isCarousel

    override fun isInstagramStory(): Boolean = isInstagramStory

    /**
     * True only when there is exactly one resource item and it is an image, video or gif; two
     * image items, for example, fail all three checks and give false.
     */
    override fun isSingle(): Boolean = isSinglePhoto() || isSingleVideo() || isSingleGif()

    /**
     * The && short-circuits, so resourceItem(0) is asked for only when resourceItemsSize is
     * exactly 1, and a post with no items never reaches that call.
     */
    override fun isSingleGif(): Boolean = resourceItemsSize == 1 && resourceItem(0) is GifResource

    override fun isSinglePhoto(): Boolean = resourceItemsSize == 1 && resourceItem(0) is ImageResource

    override fun isSingleVideo(): Boolean = resourceItemsSize == 1 && resourceItem(0) is VideoResource

    /**
     * Shows only the identifier and scheduled time, separated by tabs; media, profile and metadata
     * are left out.
     */
    override fun toString(): String {
        return "Post(\tpostId='$identifier',\tscheduledFor='$scheduledTime')"
    }

    /**
     * Each setter returns this so calls can be chained, as in
     * Builder(5).setScheduledTime(t).setProfileId(2).create().
     */
    class Builder(private val identifier: Int) : PublishableBuilder {
        var resourceItems: ArrayList<ResourceItem> = ArrayList()
        private var active: Boolean = false
        private var metadata: PublishableMetadata? = null
        private var postType: String? = null
        private var postedTime: Long? = null
        private var resolutions: ResolutionMedia? = null
        private var scheduledTime: Long = 0

        private var socialProfileId: Int? = 0
        private var thumbnails: ThumbnailMedia? = null

        override fun addResource(item: ResourceItem) {
            resourceItems.add(item)
        }

        /**
         * Copies each collected value onto a fresh Post with the builder's identifier; metadata,
         * postedTime, postType, resolutions and thumbnails stay null unless their setters ran.
         */
        override fun create(): Publishable {
            val result = Post(identifier)
            result.scheduledTime = scheduledTime
            result.postedTime = postedTime
            result.thumbnails = thumbnails
            result.resolutions = resolutions
            result.resourceItems = resourceItems
            result.socialProfileId = socialProfileId
            result.metadata = metadata
            result.active = active
            result.postType = postType
            return result
        }

        fun setActive(active: Boolean): Builder {
            this.active = active
            return this
        }

        fun setMetadata(metadata: PublishableMetadata?): Builder {
            this.metadata = metadata
            return this
        }

        fun setPostType(postType: String): Builder {
            this.postType = postType
            return this
        }

        fun setPostedTime(postedTime: Long?): Builder {
            this.postedTime = postedTime
            return this
        }

        fun setProfileId(profileId: Int): Builder {
            this.socialProfileId = profileId
            return this
        }

        fun setResolutions(resolutions: ResolutionMedia): Builder {
            this.resolutions = resolutions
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
    }

}
