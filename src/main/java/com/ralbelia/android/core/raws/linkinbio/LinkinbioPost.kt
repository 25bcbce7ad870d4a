/*
 * Holds one link-in-bio post as a data class that can be decoded from JSON with
 * kotlinx.serialization and passed between Android components as a Parcelable. The secondary
 * constructor and writeToParcel must handle the fields in the same order for a parcel to rebuild
 * the object. Builder.create creates a post from a smaller set of values and leaves the other
 * fields at their defaults.
 */
package com.ralbelia.android.core.raws.linkinbio

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys to these properties, and because every property has a
 * default, any key missing from the input keeps that default.
 */
@Serializable
data class LinkinbioPost(
    val id: Int = 0,
    val caption: String? = null,

    @SerialName("instagram_profile_id")
    val instagramProfileId: Int = 0,

    @SerialName("created_time")
    val createdTime: Long = 0,

    @SerialName("gram_id")
    val gramId: Int? = null,

    @SerialName("post_id")
    val postId: Int? = null,

    @SerialName("image_url")
    val imageUrl: String? = null,

    @SerialName("link_url")
    val linkUrl: String? = null,

    @SerialName("media_type")
    val mediaType: String? = null,

    @SerialName("linkinbio_post_links")
    val linkinbioPostLinks: List<LinkinbioPostLink>? = null,

    @SerialName("posted_time")
    val postedTime: Long? = null,

    @SerialName("media_id")
    val mediaId: String? = null,

    @SerialName("working_url")
    val workingUrl: String? = null,

    @SerialName("small_thumbnail_url")
    val smallThumbnailUrl: String? = null,

    @SerialName("med_thumbnail_url")
    val medThumbnailUrl: String? = null,

    @SerialName("large_thumbnail_url")
    val largeThumbnailUrl: String? = null,

    @SerialName("low_res_url")
    val lowResUrl: String? = null,

    @SerialName("med_res_url")
    val medResUrl: String? = null,

    @SerialName("high_res_url")
    val highResUrl: String? = null,

    @SerialName("processing_url")
    val processingUrl: String? = null,

    @SerialName("shopify_revenue_generated")
    val shopifyRevenueGenerated: Double = 0.0
) : Parcelable {
    /**
     * Reads each field in exactly the order writeToParcel writes them. A field added to only one
     * side, or at a different position, shifts every later read onto the wrong value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(LinkinbioPostLink),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble()
    ) {

    }

    object Builder {
        /**
         * Only the named fields are set. For example, id and createdTime stay 0, imageUrl and
         * linkinbioPostLinks stay null, and shopifyRevenueGenerated stays 0.0.
         */
        fun create(
            linkUrl: String,
            processingUrl: String,
            caption: String?,
            postedTime: Long,
            mediaId: String,
            mediaType: String?,
            gramId: Int,
            instagramProfileId: Int
        ): LinkinbioPost {
            return LinkinbioPost(
                caption = caption,
                postedTime = postedTime,
                mediaId = mediaId,
                mediaType = mediaType,
                linkUrl = linkUrl,
                gramId = gramId,
                processingUrl = processingUrl,
                instagramProfileId = instagramProfileId
            )
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(caption)
        parcel.writeInt(instagramProfileId)
        parcel.writeLong(createdTime)
        // writeValue is used for the nullable boxed numbers because writeInt and writeLong cannot
        // store null.
        parcel.writeValue(gramId)
        parcel.writeValue(postId)
        parcel.writeString(imageUrl)
        parcel.writeString(linkUrl)
        parcel.writeString(mediaType)
        parcel.writeTypedList(linkinbioPostLinks)
        parcel.writeValue(postedTime)
        parcel.writeString(mediaId)
        parcel.writeString(workingUrl)
        parcel.writeString(smallThumbnailUrl)
        parcel.writeString(medThumbnailUrl)
        parcel.writeString(largeThumbnailUrl)
        parcel.writeString(lowResUrl)
        parcel.writeString(medResUrl)
        parcel.writeString(highResUrl)
        parcel.writeString(processingUrl)
        parcel.writeDouble(shopifyRevenueGenerated)
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR when it unparcels the class. newArray
     * returns an array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<LinkinbioPost> {
        override fun createFromParcel(parcel: Parcel): LinkinbioPost {
            return LinkinbioPost(parcel)
        }

        override fun newArray(size: Int): Array<LinkinbioPost?> {
            return arrayOfNulls(size)
        }
    }

}
