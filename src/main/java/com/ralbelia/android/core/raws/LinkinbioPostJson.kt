/*
 * Holds one link-in-bio post as Gson reads it from JSON, and lets it travel between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move every field in one
 * fixed order. The nested LinkinbioPostLinkJson array is carried through that class's own CREATOR,
 * and this class's CREATOR ties both directions together for the framework. Fields that the JSON
 * omits keep their defaults: null for strings and the link array, zero for numbers.
 */
package com.ralbelia.android.core.raws

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LinkinbioPostJson(
    @SerializedName("id")
    var id: Int = 0
) : Parcelable {
    @SerializedName("caption")
     var caption: String? = null
    @SerializedName("instagram_profile_id")
     var instagramProfileId = 0
    @SerializedName("created_time")
     var createdTime: Long = 0

    @SerializedName("gram_id")
     var gramId = 0

    @SerializedName("post_id")
     var postId = 0

    @SerializedName("image_url")
     var imageUrl: String? = null

    @SerializedName("link_url")
     var linkUrl: String? = null

    @SerializedName("media_type")
     var mediaType: String? = null

    @SerializedName("linkinbio_post_links")
     var linkinbioPostLinks: Array<LinkinbioPostLinkJson>? = null

    @SerializedName("posted_time")
     var postedTime: Long = 0

    @SerializedName("media_id")
     var mediaId: String? = null

    @SerializedName("working_url")
     var workingUrl: String? = null

    @SerializedName("small_thumbnail_url")
     var smallThumbnailUrl: String? = null

    @SerializedName("med_thumbnail_url")
     var medThumbnailUrl: String? = null

    @SerializedName("large_thumbnail_url")
     var largeThumbnailUrl: String? = null

    @SerializedName("low_res_url")
     var lowResUrl: String? = null

    @SerializedName("med_res_url")
     var medResUrl: String? = null

    @SerializedName("high_res_url")
     var highResUrl: String? = null

    @SerializedName("processing_url")
     var processingUrl: String? = null

    // The id as a boxed Int
     val boxedId: Int?
        get() = id

    /**
     * Reads fields in exactly the order writeToParcel writes them, starting with id, which is
     * passed to the primary constructor; adding, removing or reordering a field on one side
     * without the other shifts every later read.
     */
    constructor(`in`: Parcel) : this(`in`.readInt()) {
        caption = `in`.readString()
        instagramProfileId = `in`.readInt()
        createdTime = `in`.readLong()
        gramId = `in`.readInt()
        postId = `in`.readInt()
        imageUrl = `in`.readString()
        linkUrl = `in`.readString()
        mediaType = `in`.readString()
        // Rebuilds each link through LinkinbioPostLinkJson.CREATOR; a null array written by
        // writeTypedArray comes back as null.
        linkinbioPostLinks = `in`.createTypedArray<LinkinbioPostLinkJson>(LinkinbioPostLinkJson.CREATOR)
        postedTime = `in`.readLong()
        mediaId = `in`.readString()
        workingUrl = `in`.readString()
        smallThumbnailUrl = `in`.readString()
        medThumbnailUrl = `in`.readString()
        largeThumbnailUrl = `in`.readString()
        lowResUrl = `in`.readString()
        medResUrl = `in`.readString()
        highResUrl = `in`.readString()
        processingUrl = `in`.readString()
    }

     /**
      * Counts the attached links, giving 0 rather than failing when the JSON had no link array.
      */
     val postLinkCount: Int
        get() = if (linkinbioPostLinks != null) linkinbioPostLinks!!.size else 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(caption)
        dest.writeInt(instagramProfileId)
        dest.writeLong(createdTime)
        dest.writeInt(gramId)
        dest.writeInt(postId)
        dest.writeString(imageUrl)
        dest.writeString(linkUrl)
        dest.writeString(mediaType)
        // Each link writes its own fields through its writeToParcel, using the same flags.
        dest.writeTypedArray(linkinbioPostLinks, flags)
        dest.writeLong(postedTime)
        dest.writeString(mediaId)
        dest.writeString(workingUrl)
        dest.writeString(smallThumbnailUrl)
        dest.writeString(medThumbnailUrl)
        dest.writeString(largeThumbnailUrl)
        dest.writeString(lowResUrl)
        dest.writeString(medResUrl)
        dest.writeString(highResUrl)
        dest.writeString(processingUrl)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Parcel can rebuild instances from a parcel and size arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<LinkinbioPostJson> {
        override fun createFromParcel(`in`: Parcel): LinkinbioPostJson {
            return LinkinbioPostJson(`in`)
        }

        override fun newArray(size: Int): Array<LinkinbioPostJson?> {
            return arrayOfNulls(size)
        }
    }
}
