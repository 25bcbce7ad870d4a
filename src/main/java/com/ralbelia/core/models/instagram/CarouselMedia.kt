/*
 * Models one item of a carousel post parsed from JSON and turns it into a download URL or a file
 * path. Whether the item is an image or a video is worked out on each call. The check compares
 * type without regard to case and requires the matching images or videos object to be present.
 * Every URL and path method branches on that check and returns null when neither case holds.
 */
package com.ralbelia.core.models.instagram

import com.google.gson.annotations.SerializedName
import com.ralbelia.core.utils.FileUtil

class CarouselMedia {

    @SerializedName("images")
    var images: Images? = null

    @SerializedName("type")
    var type: String? = null
    @SerializedName("videos")
    var videos: Videos? = null
    private var isImage: Boolean = false

    private var isVideo: Boolean = false

    /**
     * An image is checked before a video. Since type cannot equal both words, at most one branch
     * applies.
     */
    fun downloadUrl(): String? {
        if (isImage())
            return imageStandardResUrl
        else if (isVideo())
            return videoStandardResolutionUrl
        return null
    }

    /**
     * Makes the same choice as downloadUrl, but image URLs have their size and crop segments
     * stripped. Video URLs are returned unchanged.
     */
    fun downloadHackUrl(): String? {
        if (isImage())
            return trimDownloadUrl()
        else if (isVideo())
            return videoStandardResolutionUrl
        return null
    }

    /**
     * Null when images or its standard resolution entry is missing, or when that entry has no url.
     */
    val imageStandardResUrl: String?
        get() {
            if (images != null)
                return if (images!!.standardResolution != null) images!!.standardResolution!!.url else null
            return null
        }

    val videoStandardResolutionUrl: String?
        get() {
            if (videos != null)
                return if (videos!!.standardResolution != null) videos!!.standardResolution!!.url else null
            return null
        }

    // Removes the size and crop path segments from the image URL
    private fun trimDownloadUrl(): String? {
        if (images != null && images!!.standardResolution != null)
            // Each pattern is compiled as a regex, so the dot in sh0.08/ matches any character.
            // For example, .../s640x640/sh0.08/e35/a.jpg becomes .../e35/a.jpg.
            return images!!.standardResolution!!.url?.replace("s320x320/".toRegex(), "")?.replace("s640x640/".toRegex(), "")?.replace("p640x640/".toRegex(), "")?.replace("sh0.08/".toRegex(), "")

        return null
    }

    fun getDownloadFilePath(id: String): String? {
        if (isImage()) {
            // Uses the untrimmed standard resolution URL. The first argument to the FileUtil call
            // is null in both branches.
            val url = if (images != null) if (images!!.standardResolution != null) images!!.standardResolution!!.url else null else null
            return FileUtil.getImageDownloadFilePath(null, url, id)
        } else if (isVideo()) {
            val url = if (videos != null) if (videos!!.standardResolution != null) videos!!.standardResolution!!.url else null else null
            return FileUtil.getVideoDownloadFilePath(null, url, id)
        }
        return null
    }

    fun isImage(): Boolean {
        // A null type gives false, because Kotlin's nullable equals is true only when both sides
        // are null.
        return images != null && type.equals("image", ignoreCase = true)
    }

    fun setImage(image: Boolean) {
        isImage = image
    }

    fun isVideo(): Boolean {
        return videos != null && type.equals("video", ignoreCase = true)
    }

    fun setVideo(video: Boolean) {
        isVideo = video
    }


}
