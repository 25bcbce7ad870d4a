/*
 * Post is a Publishable whose shape comes from its resource items. Zero items means text only, and
 * exactly one item's class decides single photo, video or gif. isInstagramStory and isCarousel
 * return private fields that start false. Builder collects scheduling, profile, metadata and
 * resources, and create copies them onto a new Post with its own copy of the resource list.
 */
package com.ralbelia.android.core.models

import com.ralbelia.android.core.presentables.GifResource
import com.ralbelia.android.core.presentables.ImageResource
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.presentables.PublishableBuilder
import com.ralbelia.android.core.presentables.PublishableMetadata
import com.ralbelia.android.core.presentables.ResolutionMedia
import com.ralbelia.android.core.presentables.ResourceItem
import com.ralbelia.android.core.presentables.ThumbnailMedia
import com.ralbelia.android.core.presentables.VideoResource
import org.parceler.Parcel

@Parcel
class Post(identifier: Int) : Publishable(identifier) {
    var type = ""

    /**
     * Computed once at construction, whereas isTextOnly() below recomputes from resourceItemsSize
     * on every call.
     */
    private val isTextOnly: Boolean = resourceItemsSize == 0
    private var isInstagramStory: Boolean = false
    private var isCarousel: Boolean = false

    /**
     * Reads the current size, so resources assigned after construction are taken into account.
     */
    override fun isTextOnly(): Boolean {
        return resourceItemsSize == 0
    }

    override fun isInstagramStory(): Boolean {
        return isInstagramStory
    }

    override fun isCarousel(): Boolean {
        return isCarousel
    }

    /**
     * True only for exactly one item of class ImageResource, VideoResource or GifResource. One
     * item of any other ResourceItem type, or two items, gives false.
     */
    override fun isSingle(): Boolean {
        return isSinglePhoto() || isSingleVideo() || isSingleGif()
    }

    override fun isSingleGif(): Boolean {
        return resourceItemsSize == 1 && resourceItem(0) is GifResource
    }

    override fun isSinglePhoto(): Boolean {
        return resourceItemsSize == 1 && resourceItem(0) is ImageResource
    }

    override fun isSingleVideo(): Boolean {
        return resourceItemsSize == 1 && resourceItem(0) is VideoResource
    }

    class Builder(private val identifier: Int): PublishableBuilder {
        private var scheduledTime: Long = 0
        private var postedTime: Long? = null
        private var createdTime: Long? = null
        private var thumbnails: ThumbnailMedia? = null
        private var resolutions: ResolutionMedia? = null
        /**
         * Starts at 0 rather than null, so a built Post has socialProfileId 0 unless setProfileId
         * is called.
         */
        private var socialProfileId: Int? = 0
        private var metadata: PublishableMetadata? = null
        private var active: Boolean = false
        private var postType: String? = null
        private var instagramMediaId: String? = null

        /**
         * Mutable and public; addResource appends here, and create copies it.
         */
        var resourceItems: ArrayList<ResourceItem> = ArrayList()

        fun setScheduledTime(scheduledTime: Long): Builder {
            this.scheduledTime = scheduledTime
            return this
        }

        fun setPostedTime(postedTime: Long?): Builder {
            this.postedTime = postedTime
            return this
        }

        fun setCreatedTime(createdTime: Long?): Builder {
            this.createdTime = createdTime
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
         * Returns Unit, unlike the setters, so it cannot sit in a chain of setter calls.
         */
        override fun addResource(item: ResourceItem) {
            resourceItems.add(item)
        }

        fun setProfileId(profileId: Int): Builder {
            this.socialProfileId = profileId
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

        fun setInstagramMediaId(instagramMediaId: String?): Builder {
            this.instagramMediaId = instagramMediaId
            return this
        }

        /**
         * Every call makes a new Post. type is not set by the builder and stays "".
         */
        override fun create(): Publishable {
            val post = Post(identifier)
            post.scheduledTime = scheduledTime
            post.postedTime = postedTime
            post.createdTime = createdTime
            post.thumbnails = thumbnails
            post.resolutions = resolutions
            // Copied so that later addResource calls, or changes to the builder's list, do not
            // alter a Post already created.
            post.resourceItems = ArrayList(resourceItems)
            post.socialProfileId = socialProfileId
            post.metadata = metadata
            post.active = active
            post.postType = postType
            post.instagramMediaId = instagramMediaId
            return post
        }
    }
}
