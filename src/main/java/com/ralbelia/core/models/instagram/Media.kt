/*
 * Models one media item that Gson fills from the @SerializedName fields, and derives from it what
 * other code reads: whether the item is an image, a video or a carousel, counts, a repost caption,
 * and URLs and a file path for downloading. downloadFilePath, downloadHackUrl and downloadUrl try
 * isImage, then isVideo, then isCarousel, so the image check wins over carousel. A carousel hands
 * the work to its first CarouselMedia. The overridden mediaUrl, thumbnailUrl and username getters
 * read from images and user, not from their own stored values.
 */
package com.ralbelia.core.models.instagram

import com.google.gson.annotations.SerializedName
import com.ralbelia.core.models.responses.InstagramResponseBodyInterface
import com.ralbelia.core.utils.FileUtil

class Media : InstagramResponseBodyInterface.Companion.Item {

    @SerializedName("location")
    var location: Location? = null

    @SerializedName("filter")
    var filter: String? = null

    @SerializedName("link")
    var link: String? = null

    @SerializedName("user_has_liked")
    var isUserHasLiked: Boolean = false

    @SerializedName("caption")
    override var captionObject: Caption? = null

    @SerializedName("likes")
    var likes: Likes? = null

    @SerializedName("tags")
    var tags: ArrayList<String> = arrayListOf()

    @SerializedName("type")
    var type: String? = null

    @SerializedName("created_time")
    var createdTime: String? = null

    @SerializedName("download_media_url")
    var downloadMediaUrl: String? = null

    @SerializedName("id")
    override var id: String? = null

    @SerializedName("videos")
    var videos: Videos? = null

    @SerializedName("user")
    var user: User? = null

    @SerializedName("images")
    var images: Images? = null

    @SerializedName("comments")
    var comments: Comments? = null

    @SerializedName("carousel_media")
    var carouselMedia: ArrayList<CarouselMedia> = arrayListOf()

    /**
     * Derived from images.standardResolution on every read; a value assigned here, as the parcel
     * reader does, is stored but never returned.
     */
    override var mediaUrl: String? = null
        get() = imageStandardResUrl

    override var thumbnailUrl: String? = null
        get() = images?.thumbnail?.url

    // Always reported from the "type" field; an assigned value is stored but not returned
    override var mediaType: String? = null
        get() = type

    override var username: String? = null
        get() = user?.username

    /**
     * True when type is "carousel" in any case, images is set and there is at least one item.
     * Otherwise it is true whenever there are two or more items, whatever the type: type "image"
     * with one item gives false, with two gives true. Either way at least one item exists, so
     * callers may index carouselMedia[0] once this is true.
     */
    val isCarousel: Boolean
        get() {
            if (images != null && type.equals("carousel", ignoreCase = true) && carouselMediaSize > 0) return true
            return carouselMediaSize > 1
        }

    val isImage: Boolean
        get() = images != null && type.equals("image", ignoreCase = true)

    val isVideo: Boolean
        get() = videos != null && type.equals("video", ignoreCase = true)

    private val carouselMediaSize: Int
        get() = carouselMedia?.size ?: 0

    /**
     * Prefers the user's username and falls back to name. It yields an empty string when user is
     * null or both values are null.
     */
    private val creditorUsername: String
        get() {
            val creditor = user
            if (creditor?.username != null) return creditor.username!!
            return if (creditor?.name != null) creditor.name!! else ""
        }

    private val imageStandardResUrl: String?
        get() = images?.standardResolution?.url

    private val videoStandardResolutionUrl: String?
        get() = videos?.standardResolution?.url

    /**
     * Both counts fall back to 0 when the nested object is absent.
     */
    val commentsCount: Int
        get() = comments?.count ?: 0

    val likesCount: Int
        get() = likes?.count ?: 0

    val profilePicture: String?
        get() = user?.profilePicture

    // Removes the resize path segments from the standard resolution image URL
    private fun trimDownloadUrl(): String? {
        // Returns null when there is no standard resolution image. Otherwise each listed segment
        // is removed wherever it appears, so ".../s640x640/abc.jpg" becomes ".../abc.jpg".
        var imagesStandardResolutionUrl: String = imageStandardResUrl ?: return null

        imagesStandardResolutionUrl = imagesStandardResolutionUrl.replace("s320x320/".toRegex(), "")
        imagesStandardResolutionUrl = imagesStandardResolutionUrl.replace("s640x640/".toRegex(), "")
        imagesStandardResolutionUrl = imagesStandardResolutionUrl.replace("p640x640/".toRegex(), "")
        imagesStandardResolutionUrl = imagesStandardResolutionUrl.replace("sh0.08/".toRegex(), "")

        return imagesStandardResolutionUrl
    }

    /**
     * The image and video cases pass null as the first FileUtil argument, along with the standard
     * resolution URL and this id. A carousel builds the path from its first item but passes this
     * media's id.
     */
    val downloadFilePath: String?
        get() = if (isImage)
            FileUtil.getImageDownloadFilePath(null, imageStandardResUrl, id)
        else if (isVideo)
            FileUtil.getVideoDownloadFilePath(null, videoStandardResolutionUrl, id)
        else if (isCarousel)
            carouselMedia[0].getDownloadFilePath(id)
        else
            null

    /**
     * Same dispatch as downloadUrl, except that images use the URL from trimDownloadUrl instead of
     * the raw standard resolution URL.
     */
    fun downloadHackUrl(): String? =
        if (isImage)
            trimDownloadUrl()
        else if (isVideo)
            videoStandardResolutionUrl
        else if (isCarousel)
            carouselMedia[0].downloadHackUrl()
        else
            null

    fun downloadUrl(): String? =
        if (isImage)
            imageStandardResUrl
        else if (isVideo)
            videoStandardResolutionUrl
        else if (isCarousel)
            carouselMedia[0].downloadUrl()
        else
            null

    /**
     * A carousel reports its first item's type instead of its own.
     */
    val mediaTypeForUpload: String?
        get() = if (isCarousel) carouselMedia[0].type else type

    val regramCaption: String
        get() = String.format("%s ( #\ud83d\udcf7 @%s via @sampleapp )", captionObject?.text ?: "", creditorUsername)
}
