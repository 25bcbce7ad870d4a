package me.draviza.latergramme.mvvm.labels

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/*
      Parcel as proxy...
   */
class MediaLabelsParcelable(private val mediaLabels: MediaLabels) : Parcelable,
	ParcelWrapper<MediaLabels> {
	override fun writeToParcel(parcel: Parcel, i: Int) {
		MediaLabelsParcelable.write(mediaLabels, parcel, i, IdentityCollection())
	}

	override fun getParcel(): MediaLabels {
		return mediaLabels
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<MediaLabelsParcelable?> =
			object : Parcelable.Creator<MediaLabelsParcelable?> {
				override fun createFromParcel(parcel: Parcel): MediaLabelsParcelable? {
					return MediaLabelsParcelable(
						MediaLabelsParcelable.read(
							parcel,
							IdentityCollection(),
						)!!,
					)
				}

				override fun newArray(i: Int): Array<MediaLabelsParcelable?> {
					return kotlin.arrayOfNulls(i)
				}
			}

		/**
		 * Write order must match read exactly. First comes an int. If getKey gives anything but -1,
		 * that int alone is written. Otherwise the int from put is written, then the id string, then
		 * the list size (-1 for a null list), then for each element a flag (1 if present, -1 if
		 * null) followed by the value when present.
		 */
		@JvmStatic
		fun write(mediaLabels: MediaLabels?, parcel: Parcel, i: Int, identityTable: IdentityCollection) {
			val identity: Int = identityTable.getKey(mediaLabels)
			if (identity != -1) {
				parcel.writeInt(identity)
			} else {
				parcel.writeInt(identityTable.put(mediaLabels))
				parcel.writeString(mediaLabels!!.mediaItemId)
				val labelIds: List<Int?>? = mediaLabels!!.labelIds
				if (labelIds == null) {
					parcel.writeInt(-1)
				} else {
					parcel.writeInt(labelIds.size)
					for (labelId in labelIds) {
						if (labelId == null) {
							parcel.writeInt(-1)
						} else {
							parcel.writeInt(1)
							parcel.writeInt(labelId)
						}
					}
				}
			}
		}

		@JvmStatic
		fun read(parcel: Parcel, identityTable: IdentityCollection): MediaLabels? {
			// When containsKey(identity) is true, nothing more is read for this object, which matches the
			// lone int that write emits.
			val identity: Int = parcel.readInt()
			var known: Boolean = identityTable.containsKey(identity)
			if (known) {
				known = identityTable.isReserved(identity)
				return if (known) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				} else {
					identityTable.get<MediaLabels>(identity)
				}
			}
			// This is taken before the fields are read. The built object is then stored under it
			// and under the identity read above.
			val reservedIdentity: Int = identityTable.reserve()
			val mediaItemId: String? = parcel.readString()
			var index: Int
			var labelId: Int?
			var labelIds: ArrayList<Int?>? = null
			val size: Int = parcel.readInt()
			// A size of -1 marks a null list and zero gives an empty list. Each element then costs
			// one or two ints.
			if (size >= 0) {
				index = 0
				labelIds = ArrayList<Int?>(size)
				while (index < size) {
					val presence: Int = parcel.readInt()
					// Any non-negative flag means a value follows; write always uses 1.
					labelId = if (presence >= 0) {
						val value: Int = parcel.readInt()
						value
					} else {
						null
					}
					labelIds.add(labelId)
					index++
				}
			}
			@Suppress("UNCHECKED_CAST")
			val mediaLabels: MediaLabels = MediaLabels(mediaItemId, labelIds as List<Int>)
			identityTable.put(reservedIdentity, mediaLabels)
			identityTable.put(identity, mediaLabels)
			return mediaLabels
		}
	}
}
