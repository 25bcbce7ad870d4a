/*
 * Serializes a VideoResource into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so that an object met twice is written once and afterwards referenced by its
 * integer identity. write and read must emit and consume the fields in exactly the same order.
 * Nested crop, tag and media objects go through their own wrappers, which share the same identity
 * map. The wrapper class hands these static methods to Android through CREATOR and writeToParcel.
 */
package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable
import com.ralbelia.android.core.models.`CropRect$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import java.util.ArrayList

class `VideoResource$$Parcelable`(private val videoResource: VideoResource?):
	Parcelable, ParcelWrapper<VideoResource> {
	override fun getParcel(): VideoResource? {
		return videoResource
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each top-level write starts a fresh identity map, matching the fresh map that
		// createFromParcel gives to read.
		`VideoResource$$Parcelable`.write(videoResource, parcel, flags, IdentityCollection())
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<`VideoResource$$Parcelable`> = object: Parcelable.Creator<`VideoResource$$Parcelable`> {
			override fun createFromParcel(parcel: Parcel): `VideoResource$$Parcelable` {
				return `VideoResource$$Parcelable`(`VideoResource$$Parcelable`.read(parcel, IdentityCollection()))
			}

			override fun newArray(size: Int): Array<`VideoResource$$Parcelable`?> {
				return arrayOfNulls<`VideoResource$$Parcelable`>(size)
			}
		}

		@JvmStatic
		fun read(parcel: Parcel, identityMap: IdentityCollection): VideoResource? {
			val identity = parcel.readInt()
			// A known identity means the object was already built, or is still being built further
			// up this same read.
			if (identityMap.containsKey(identity)) {
				if (identityMap.isReserved(identity)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				} else {
					return identityMap.get(identity) as VideoResource?
				}
			} else {
				// Reserving a slot and storing the bare resource before reading nested values lets
				// any nested back-reference resolve to this same instance.
				val reservedId = identityMap.reserve()
				val constructorIdentifier = parcel.readLong()
				val resource = VideoResource(constructorIdentifier)
				identityMap.put(reservedId, resource)
				resource.cropRect = `CropRect$$Parcelable`.read(parcel, identityMap)
				// Nullable numbers use a flag int: a negative flag means null and nothing follows,
				// otherwise the value follows, for example 1 then 42 for mediaItemId 42.
				var intIsNull = parcel.readInt()
				resource.mediaItemId = if (intIsNull < 0) null else parcel.readInt()
				intIsNull = parcel.readInt()
				resource.videoFrame = if (intIsNull < 0) null else parcel.readFloat()
				intIsNull = parcel.readInt()
				resource.videoDuration = if (intIsNull < 0) null else parcel.readFloat()
				resource.altText = parcel.readString()
				intIsNull = parcel.readInt()
				resource.thumbOffset = if (intIsNull < 0) null else parcel.readLong()
				// A count of -1 means a null list, and 0 gives an empty list.
				val tagCount = parcel.readInt()
				var tags: ArrayList<UserTag>? = null
				if (tagCount >= 0) {
					tags = ArrayList<UserTag>(tagCount)
					var index = 0

					while (index < tagCount) {
						val tag = `UserTag$$Parcelable`.read(parcel, identityMap)!!
						tags.add(tag)
						++index
					}
				}

				resource.userTags = tags
				resource.resolutions = `ResolutionMedia$$Parcelable`.read(parcel, identityMap)
				resource.media = `SizedMedia$$Parcelable`.read(parcel, identityMap)
				resource.thumbnails = `ThumbnailMedia$$Parcelable`.read(parcel, identityMap)
				resource.order = parcel.readInt()
				// The object is also registered under the identity read from the parcel.
				identityMap.put(identity, resource)
				return resource
			}
		}

		@JvmStatic
		fun write(resource: VideoResource?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
			// getKey returns -1 for an object not yet written in this pass, and a repeat writes
			// only its identity, which read then resolves from its map.
			val identity = identityMap.getKey(resource)
			if (identity != -1) {
				parcel.writeInt(identity)
			} else {
				val id = identityMap.put(resource)
				parcel.writeInt(id)
				// The identifier is written first because read needs it to construct the instance.
				parcel.writeLong(resource!!.identifier)
				`CropRect$$Parcelable`.write(resource.cropRect, parcel, flags, identityMap)
				if (resource.mediaItemId == null) {
					parcel.writeInt(-1)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(resource.mediaItemId!!)
				}

				if (resource.videoFrame == null) {
					parcel.writeInt(-1)
				} else {
					parcel.writeInt(1)
					parcel.writeFloat(resource.videoFrame!!)
				}

				if (resource.videoDuration == null) {
					parcel.writeInt(-1)
				} else {
					parcel.writeInt(1)
					parcel.writeFloat(resource.videoDuration!!)
				}

				parcel.writeString(resource.altText)
				if (resource.thumbOffset == null) {
					parcel.writeInt(-1)
				} else {
					parcel.writeInt(1)
					parcel.writeLong(resource.thumbOffset!!)
				}

				// Tags are written in list order, so read rebuilds them in the same order.
				if (resource.userTags == null) {
					parcel.writeInt(-1)
				} else {
					parcel.writeInt(resource.userTags!!.size)
					val tags = resource.userTags
					val iterator = tags!!.iterator()

					while (iterator.hasNext()) {
						val tag = iterator.next()
						`UserTag$$Parcelable`.write(tag, parcel, flags, identityMap)
					}
				}

				`ResolutionMedia$$Parcelable`.write(resource.resolutions, parcel, flags, identityMap)
				`SizedMedia$$Parcelable`.write(resource.media, parcel, flags, identityMap)
				`ThumbnailMedia$$Parcelable`.write(resource.thumbnails, parcel, flags, identityMap)
				parcel.writeInt(resource.order)
			}
		}
	}
}
