/*
 * Holds one posted item for display: the posting profile, its time, caption, location, link, first
 * comment, tag count and the list of media sources it contains. It extends BaseObservable for data
 * binding and implements Parcelable so it can be passed between Android components. The secondary
 * constructor reads fields back in exactly the order writeToParcel writes them. Each media entry
 * is a nested Source, itself Parcelable, which the outer parcel stores as a typed list and
 * rebuilds through Source.CREATOR.
 */
package me.draviza.latergramme.mvvm.viewposted

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.ralbelia.android.core.extension_functions.capitalizeFirstLetter
import com.ralbelia.android.core.raws.linkinbio.LinkinbioPost

data class PostedMedia(
    val id: Int = 0,
    val socialProfileId: Int = 0,
    val avatarUrl: String? = "",
    val displayNickName: String? = "",
    val profileType: String? = "",
    val postedTime: Long? = 0,
    val caption: String? = "",
    val locationTag: String? = "",
    var linkInBioUrl: String? = "",
    val firstComment: String? = "",
    val sourceList: List<Source> = emptyList(),
    val instagramMediaId: String? = null,
    val mediaType: String? = null,
    var linkinbioPost: LinkinbioPost? = null,
    val userTagCount: Int = 0
) : BaseObservable(), Parcelable {

    val capitalizedProfileType: String?
        get() = profileType?.capitalizeFirstLetter()
    /**
     * Empty when no users are tagged; for example, a userTagCount of 3 gives "3 Users Tagged".
     */
    val userTagLabel: String
        get() = if (userTagCount == 0) "" else "$userTagCount Users Tagged"

    fun hasInstagramMediaId(): Boolean = instagramMediaId != null

    /**
     * Must mirror writeToParcel field for field, because reading in any other order or skipping a
     * value shifts every later field. postedTime uses readValue, so a null written by writeValue
     * comes back as null rather than 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Source.CREATOR)!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable<LinkinbioPost>(LinkinbioPost::class.java.classLoader),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(socialProfileId)
        parcel.writeString(avatarUrl)
        parcel.writeString(displayNickName)
        parcel.writeString(profileType)
        // writeValue rather than writeLong keeps a null time distinguishable from zero.
        parcel.writeValue(postedTime)
        parcel.writeString(caption)
        parcel.writeString(locationTag)
        parcel.writeString(linkInBioUrl)
        parcel.writeString(firstComment)
        parcel.writeTypedList(sourceList)
        parcel.writeString(instagramMediaId)
        parcel.writeString(mediaType)
        parcel.writeParcelable(linkinbioPost, flags)
        parcel.writeInt(userTagCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Source(
        val url: String?,
        val thumbnail: String?,
        val isVideo: Boolean
    ) : BaseObservable(), Parcelable {
        /**
         * Any non-zero byte reads as a video, matching the 1 or 0 written in writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeString(thumbnail)
            dest.writeByte(if (isVideo) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Source> {
            override fun createFromParcel(parcel: Parcel): Source {
                return Source(parcel)
            }

            override fun newArray(size: Int): Array<Source?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Android looks up this static CREATOR field to rebuild a PostedMedia, calling the Parcel
     * constructor above.
     */
    companion object CREATOR : Parcelable.Creator<PostedMedia> {
        override fun createFromParcel(parcel: Parcel): PostedMedia {
            return PostedMedia(parcel)
        }

        override fun newArray(size: Int): Array<PostedMedia?> {
            return arrayOfNulls(size)
        }
    }
}
