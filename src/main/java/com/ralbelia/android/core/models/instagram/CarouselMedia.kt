package com.ralbelia.android.core.models.instagram

import android.app.Application

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.utils.FileUtil

import org.parceler.Parcel

/**
 * Encapsulate both media types in one class. Type image or video must be established before accessing the fields
 */
@Parcel
class CarouselMedia {

    @SerializedName("images") var images: Images? = null
    @SerializedName("type") var type: String? = null
    @SerializedName("videos") var videos: Videos? = null

    private fun trimDownloadUrl(): String? {
        var url: String? = null

        // Any null link in the chain yields null rather than a trimmed URL.
        if (images == null || images!!.standardResolution == null || images!!.standardResolution!!.url == null) return null

        // Strips size segments wherever they occur, e.g. "a/s640x640/b.jpg" becomes "a/b.jpg".
        url = "s320x320/".toRegex().replace(images!!.standardResolution!!.url!!, "")
        url = "s640x640/".toRegex().replace(url, "")
        url = "p640x640/".toRegex().replace(url, "")
        url = "sh0.08/".toRegex().replace(url, "")

        return url
    }

    /**
     * @return A URL for this media. Unlike the use of [downloadUrl]
     * which calls [getImageStandardResUrl], this method trims the size segments out of the
     * standard resolution image url.
     */
    fun downloadHackUrl(): String? {
        // At most one of isImage and isVideo holds, because type cannot equal both "image" and
        // "video".
        if (isImage) {
            return trimDownloadUrl()
        } else if (isVideo) {
            return videoStandardResolutionUrl
        }

        return null
    }

    /**
     * @return A URL for this media.
     * This call returns the Standard Resolution URL for the media.
     */
    fun downloadUrl(): String? {
        // Unlike downloadHackUrl, this returns the image URL untrimmed.
        if (isImage) {
            return getImageStandardResUrl()
        } else if (isVideo) {
            return videoStandardResolutionUrl
        }

        return null
    }

    /**
     * @return The file path to download this media to
     */
    fun getDownloadFilePath(context: Application, id: String?): String? {
        if (isImage) {
            return FileUtil.getImageDownloadFilePath(context, null, images?.standardResolution?.url, id)
        } else if (isVideo) {
            return FileUtil.getVideoDownloadFilePath(context, null, videos?.standardResolution?.url, id)
        }

        return null
    }

    /**
     * @return The standard resolution instagram image url
     */
    fun getImageStandardResUrl(): String? {
        return images?.standardResolution?.url
    }

    /**
     * @return the standard resolution instagram video url
     */
    val videoStandardResolutionUrl: String?
        get() = videos?.standardResolution?.url

    /**
     * The getter ignores the backing field, so assignments have no effect. The value is always
     * derived from images and type, with case ignored.
     */
    var isImage: Boolean = false
        get() = images != null && "image".equals(type, ignoreCase = true)

    var isVideo: Boolean = false
        get() = videos != null && "video".equals(type, ignoreCase = true)
}
