/*
 * Holds one Instagram media item as parsed from JSON by Gson through the serialized-name keys, and
 * is marked for Parceler so it can travel in Android parcels. Derived properties classify the item
 * as image, video or carousel from its type string together with its images, videos and carousel
 * entries. The three download methods test those kinds in the same order, image then video then
 * carousel, and hand a carousel to its first CarouselMedia entry. Several interface overrides are
 * computed from the nested images and user rather than stored.
 */
package com.ralbelia.android.core.models.instagram

import android.app.Application
import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.models.responses.InstagramResponseBodyInterface
import com.ralbelia.android.core.utils.FileUtil
import org.parceler.Parcel

@Parcel
class Media : InstagramResponseBodyInterface.Companion.Item {

    @SerializedName("comments")
    var comments: Comments? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("link")
    var link: String? = null

    @SerializedName("likes")
    var likes: Likes? = null

    @SerializedName("user")
    var user: User? = null

    @SerializedName("filter")
    var filter: String? = null

    @SerializedName("created_time")
    var createdTime: String? = null

    @SerializedName("images")
    var images: Images? = null

    @SerializedName("videos")
    var videos: Videos? = null

    /**
     * Defaults to an empty list, so when the key is absent the carousel checks see zero entries.
     */
    @SerializedName("carousel_media")
    var carouselMedia = ArrayList<CarouselMedia>()

    @SerializedName("user_has_liked")
    var isUserHasLiked: Boolean = false

    @SerializedName("location")
    var location: Location? = null

    @SerializedName("caption")
    override var captionObject: Caption? = null

    @SerializedName("tags")
    var tags: ArrayList<String> = ArrayList()

    @SerializedName("id")
    override var id: String? = null

    @SerializedName("media_product_type")
    override var mediaProductType: String? = null

    @SerializedName("download_media_url")
    var downloadMediaUrl: String? = null

    /**
     * True for a carousel-typed item with images and at least one carousel entry. Also true for
     * any item with more than one carousel entry, whatever its type.
     */
    val isCarousel: Boolean
        get() = (images != null && "carousel".equals(
            type,
            ignoreCase = true
        ) && carouselMediaSize > 0) || (carouselMediaSize > 1)

    val isImage: Boolean
        get() = images != null && "image".equals(type, ignoreCase = true)

    val isVideo: Boolean
        get() = videos != null && "video".equals(type, ignoreCase = true)

    private val imageStandardResUrl: String?
        get() = if (images == null || images!!.standardResolution == null) null else images!!.standardResolution!!.url

    private val videoStandardResolutionUrl: String?
        get() = if (videos == null || videos!!.standardResolution == null) null else videos!!.standardResolution!!.url

    /**
     * Strips the size and crop segments from the standard resolution image URL.
     */
    private fun trimDownloadUrl(): String? {
        // For example ".../s640x640/abc.jpg" becomes ".../abc.jpg"; a missing image or URL gives
        // null.
        return images?.standardResolution?.url?.replace(Regex("s320x320/"), "")
            ?.replace(Regex("s640x640/"), "")
            ?.replace(Regex("p640x640/"), "")
            ?.replace(Regex("sh0.08/"), "")
    }

    val profilePicture: String?
        get() = if (user == null) null else user!!.profilePicture

    val likesCount: Int
        get() = if (likes == null) 0 else this.likes!!.count

    val commentsCount: Int
        get() = if (comments == null) 0 else this.comments!!.count

    /**
     * Both branches of isCarousel require at least one entry, so the first entry exists whenever
     * it is read here.
     */
    val mediaTypeForUpload: String?
        get() = if (isCarousel) carouselMedia[0].type else type

    private val carouselMediaSize: Int
        get() = carouselMedia.size

    /**
     * Prefers the username, then the full name, and falls back to an empty string when the user or
     * both names are missing.
     */
    private val creditorUsername: String
        get() = if (user == null) "" else if (user!!.username != null) user!!.username!! else if (user!!.fullName != null) user!!.fullName!! else ""

    /**
     * Puts the caption text and the credited name from creditorUsername into a fixed template.
     */
    val regramCaption: String
        get() = String.format(
            "%s ( #\uD83D\uDCF7 @%s via @exampleapp )",
            (if (captionObject == null) null else captionObject!!.text),
            creditorUsername
        )

    /**
     * The getter always returns type, so a value assigned here sits in the backing field but is
     * never returned; the three overrides below likewise read from images and user.
     */
    override var mediaType: String? = null
        get() = type

    override var mediaUrl: String? = null
        get() = images?.standardResolution?.url

    override var thumbnailUrl: String? = null
        get() = images?.thumbnail?.url

    override var username: String? = null
        get() = user?.username

    /**
     * Resolves the download file path for the matching media kind; the resolved path
     * is returned, or null when no media kind matches.
     */
    fun downloadFilePath(context: Application): String? {
        // Image is tested first, so an item typed "image" with two carousel entries resolves as an
        // image even though isCarousel is also true.
        if (isImage) {
            return FileUtil.getImageDownloadFilePath(
                context,
                null,
                images?.standardResolution?.url,
                id
            )
        } else if (isVideo) {
            return FileUtil.getVideoDownloadFilePath(
                context,
                null,
                videos?.standardResolution?.url,
                id
            )
        } else if (isCarousel) {
            // A carousel takes its path from its first entry, passing this item's id.
            return carouselMedia[0].getDownloadFilePath(context, id)
        }
        return null
    }

    /**
     * Dispatches like downloadFilePath, but image URLs are trimmed by trimDownloadUrl, video URLs
     * are returned unchanged and carousels use the first entry's own downloadHackUrl.
     */
    fun downloadHackUrl(): String? {
        if (isImage) {
            return trimDownloadUrl()
        } else if (isVideo) {
            return videoStandardResolutionUrl
        } else if (isCarousel) {
            return carouselMedia[0].downloadHackUrl()
        }
        return null
    }

    /**
     * Returns the untrimmed standard-resolution URL of the matching kind, or null when no kind
     * matches or the URL is missing.
     */
    fun downloadUrl(): String? {
        if (isImage) {
            return imageStandardResUrl
        } else if (isVideo) {
            return videoStandardResolutionUrl
        } else if (isCarousel) {
            return carouselMedia[0].downloadUrl()
        }
        return null
    }
}
