/*
 * Holds one post record decoded from JSON by Gson's @SerializedName keys and lets it travel
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * same fields in the same order and with the same types: id first, because it goes to the primary
 * constructor, then the rest in declaration order. Nested link entries are written and rebuilt
 * through LinkinbioPostLinkJson's own CREATOR. A field added to one side must be added at the same
 * position on the other.
 */
package com.ralbelia.core.raws

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class LinkinbioPostJson(
    @SerializedName("id") var id: Int = 0
) : Parcelable {

    @SerializedName("caption") var caption: String? = null
    @SerializedName("instagram_profile_id") var instagramProfileId: Int = 0
    @SerializedName("created_time") var createdTime: Long = 0
    @SerializedName("gram_id") var gramId: Int = 0
    @SerializedName("post_id") var postId: Int = 0
    @SerializedName("image_url") var imageUrl: String? = null
    @SerializedName("link_url") var linkUrl: String? = null
    @SerializedName("media_type") var mediaType: String? = null
    @SerializedName("linkinbio_post_links") var linkinbioPostLinks: Array<LinkinbioPostLinkJson>? = null
    @SerializedName("posted_time") var postedTime: Long = 0
    @SerializedName("media_id") var mediaId: String? = null
    @SerializedName("working_url") var workingUrl: String? = null
    @SerializedName("small_thumbnail_url") var smallThumbnailUrl: String? = null
    @SerializedName("med_thumbnail_url") var medThumbnailUrl: String? = null
    @SerializedName("large_thumbnail_url") var largeThumbnailUrl: String? = null
    @SerializedName("low_res_url") var lowResUrl: String? = null
    @SerializedName("med_res_url") var medResUrl: String? = null
    @SerializedName("high_res_url") var highResUrl: String? = null
    @SerializedName("processing_url") var processingUrl: String? = null

    /**
     * A null array and an empty array both give 0, so callers never need a null check to count
     * links.
     */
    val postLinkCount: Int
        get() = linkinbioPostLinks?.size ?: 0

    /**
     * id is read inside this(...) because the primary constructor runs before the body. Every
     * later read must match writeToParcel's order and type, or each following field is read from
     * the wrong bytes.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
        caption = parcel.readString()
        instagramProfileId = parcel.readInt()
        createdTime = parcel.readLong()
        gramId = parcel.readInt()
        postId = parcel.readInt()
        imageUrl = parcel.readString()
        linkUrl = parcel.readString()
        mediaType = parcel.readString()
        // Pairs with writeTypedArray below, so a null array written there comes back as null
        // rather than as an empty array.
        linkinbioPostLinks = parcel.createTypedArray(LinkinbioPostLinkJson)
        postedTime = parcel.readLong()
        mediaId = parcel.readString()
        workingUrl = parcel.readString()
        smallThumbnailUrl = parcel.readString()
        medThumbnailUrl = parcel.readString()
        largeThumbnailUrl = parcel.readString()
        lowResUrl = parcel.readString()
        medResUrl = parcel.readString()
        highResUrl = parcel.readString()
        processingUrl = parcel.readString()
    }

    /**
     * The order of these writes defines the parcel layout that the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(caption)
        parcel.writeInt(instagramProfileId)
        parcel.writeLong(createdTime)
        parcel.writeInt(gramId)
        parcel.writeInt(postId)
        parcel.writeString(imageUrl)
        parcel.writeString(linkUrl)
        parcel.writeString(mediaType)
        // The flags are handed on to each element's writeToParcel.
        parcel.writeTypedArray(linkinbioPostLinks, flags)
        parcel.writeLong(postedTime)
        parcel.writeString(mediaId)
        parcel.writeString(workingUrl)
        parcel.writeString(smallThumbnailUrl)
        parcel.writeString(medThumbnailUrl)
        parcel.writeString(largeThumbnailUrl)
        parcel.writeString(lowResUrl)
        parcel.writeString(medResUrl)
        parcel.writeString(highResUrl)
        parcel.writeString(processingUrl)
    }

    /**
     * 0 declares that the parcel content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<LinkinbioPostJson> {
        override fun createFromParcel(parcel: Parcel): LinkinbioPostJson {
            return LinkinbioPostJson(parcel)
        }

        /**
         * The returned slots are nulls, which the caller then fills with instances.
         */
        override fun newArray(size: Int): Array<LinkinbioPostJson?> {
            return arrayOfNulls(size)
        }

    }
}
