/*
 * Models a post that is decoded from JSON through kotlinx.serialization and can also be passed
 * between Android components as a Parcelable. SerialName maps the snake_case JSON keys onto the
 * camelCase properties. A Parcel stores no field names, so the parcel constructor and
 * writeToParcel must handle the same fields in the same order with matching read and write calls.
 * CREATOR rebuilds a post from a parcel, and Builder fills a subset of fields for a post made in
 * code.
 */
package com.ralbelia.core.raws.linkinbio

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkinbioPost(
    val id: Int = 0,
    val caption: String? = null,
    @SerialName("instagram_profile_id")
    val instagramProfileId: Int = 0,
    @SerialName("created_time")
    val createdTime: Long = 0L,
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
     * Reads follow the exact order of writeToParcel, and a mismatch shifts every later field.
     * readValue returns a boxed value or null, and the safe cast gives null rather than throwing
     * if the stored type differs.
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
        parcel.createTypedArrayList(LinkinbioPostLink.CREATOR),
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
    )

    /**
     * Non-null Int, Long and Double fields use fixed-width writes. Nullable Int and Long fields
     * use writeValue, which tags the type so that null stays distinct from 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(caption)
        parcel.writeInt(instagramProfileId)
        parcel.writeLong(createdTime)
        parcel.writeValue(gramId)
        parcel.writeValue(postId)
        parcel.writeString(imageUrl)
        parcel.writeString(linkUrl)
        parcel.writeString(mediaType)
        // For a null list, writeTypedList writes a marker that createTypedArrayList reads back as
        // null, so a missing list stays null instead of becoming empty.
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
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkinbioPost> {
        override fun createFromParcel(parcel: Parcel): LinkinbioPost {
            return LinkinbioPost(parcel)
        }

        /**
         * Returns an array of nulls that the framework fills when it reads several posts.
         */
        override fun newArray(size: Int): Array<LinkinbioPost?> {
            return arrayOfNulls(size)
        }
    }

    // Creates a post with only the given fields set; all others keep their defaults.
    object Builder {
        /**
         * id is passed as 0, the same as its default. gramId and postedTime go into nullable
         * fields, but this path never sets them to null.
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
        ) = LinkinbioPost(
            id = 0,
            caption = caption,
            instagramProfileId = instagramProfileId,
            gramId = gramId,
            linkUrl = linkUrl,
            mediaType = mediaType,
            postedTime = postedTime,
            mediaId = mediaId,
            processingUrl = processingUrl
        )
    }
}
