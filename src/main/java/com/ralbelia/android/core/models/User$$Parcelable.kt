/*
 * Flattens a User into an Android Parcel and rebuilds it, one field at a time in a fixed order.
 * writeToParcel and the CREATOR each start an empty IdentityCollection and pass it to the
 * companion's write or read. That shared table lets an instance that was already handled be sent
 * or restored as a single integer key. The parcel carries no field names, so read must consume
 * values in exactly the order write emits them. A field added, removed or moved in only one of the
 * two methods shifts every value after it.
 */
package com.ralbelia.android.core.models

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one User so it can travel as a Parcelable, and getParcel hands that same instance back.
 */
class `User$$Parcelable`(private val user: User) : Parcelable, ParcelWrapper<User> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new identity table for each call means duplicates are only detected within this one
        // top-level write.
        `User$$Parcelable`.write(user, dest, flags, IdentityCollection())
    }

    override fun getParcel(): User {
        return user
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`User$$Parcelable`> = object : Parcelable.Creator<`User$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `User$$Parcelable` {
                return `User$$Parcelable`(`User$$Parcelable`.read(`in`, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`User$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityTable: IdentityCollection): User {
            // The first int is always the key that write emitted, whether it opens a full object
            // or is a back-reference.
            val identity = parcel.readInt()
            // A known key means this User was already read earlier in the same parcel, so the
            // stored instance is returned and no fields are read.
            if (identityTable.containsKey(identity)) {
                // A key that is still reserved belongs to an instance whose read has not finished,
                // so it is treated as a loop and reading stops with an exception.
                if (identityTable.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityTable.get(identity) as User
                }
            } else {
                // The instance is registered under a fresh reservation before its fields are read,
                // and it is registered under the parcel's key only after the last field is read.
                val reservation = identityTable.reserve()
                val _user = User()
                identityTable.put(reservation, _user)
                // Booleans travel as 1 or 0, and any value other than 1 reads back as false.
                _user.emailFollowUpNotifications = parcel.readInt() == 1
                val length = parcel.readInt()
                val deviceIds: ArrayList<Int?>?
                if (length < 0) {
                    deviceIds = null
                } else {
                    deviceIds = ArrayList(length)

                    for (i in 0 until length) {
                        // Each element is a flag int, followed by the value only when the flag is
                        // not negative. For example, [5, null] arrives as 2, 1, 5, -1 and reads
                        // back as 5, then null.
                        deviceIds.add(if (parcel.readInt() < 0) null else parcel.readInt())
                    }
                }
                // A negative length marks a null list, which reads back as the empty default
                _user.deviceIds = deviceIds ?: listOf()
                _user.receivedRegramEducation = parcel.readInt() == 1
                _user.canAddSocialProfile = parcel.readInt() == 1
                _user.admin = parcel.readInt() == 1
                _user.receivedMultiImageEducation = parcel.readInt() == 1
                _user.canLinkinbio = parcel.readInt() == 1
                _user.receivedInstagramStoriesEducation = parcel.readInt() == 1
                // readString sits in the same slot where write called writeString, so a null
                // string comes back as null.
                _user.facebookToken = parcel.readString()
                _user.canSetProfilePermissions = parcel.readInt() == 1
                // Nullable ints use the same flag scheme: null is a single -1, and 42 is 1
                // followed by 42.
                _user.facebookUidCount = if (parcel.readInt() < 0) null else parcel.readInt()
                _user.nickname = parcel.readString()
                _user.createdTime = if (parcel.readInt() < 0) null else parcel.readInt()
                _user.id = if (parcel.readInt() < 0) null else parcel.readInt()
                val length_ = parcel.readInt()
                val permittedSocialProfileIds: ArrayList<Int?>?
                if (length_ < 0) {
                    permittedSocialProfileIds = null
                } else {
                    permittedSocialProfileIds = ArrayList(length_)

                    for (i in 0 until length_) {
                        permittedSocialProfileIds.add(if (parcel.readInt() < 0) null else parcel.readInt())
                    }
                }
                _user.permittedSocialProfileIds = permittedSocialProfileIds ?: listOf()
                _user.email = parcel.readString()
                _user.accountHasDevices = parcel.readInt() == 1
                _user.avatarUrl = parcel.readString()
                _user.timeZone = parcel.readString()
                _user.isAccountOwner = parcel.readInt() == 1
                _user.accountId = if (parcel.readInt() < 0) null else parcel.readInt()
                _user.facebookUid = parcel.readString()
                _user.followUpPushNotifications = parcel.readInt() == 1
                _user.acceptedPolicyTime = if (parcel.readInt() < 0) null else parcel.readInt()
                _user.name = parcel.readString()
                identityTable.put(identity, _user)
                return _user
            }
        }

        /**
         * Emits the User's fields in the exact order read consumes them, or only the User's key
         * when the table already holds this instance.
         */
        @JvmStatic
        fun write(_user: User, parcel: Parcel, flags: Int, identityTable: IdentityCollection) {
            // A result of -1 means this instance has not yet been written through this identity
            // table.
            val key = identityTable.getKey(_user)
            if (key == -1) {
                // put assigns the instance a key, which is written first so that read can
                // recognise later references to it.
                parcel.writeInt(identityTable.put(_user))
                parcel.writeInt(if (_user.emailFollowUpNotifications) 1 else 0)
                if (_user.deviceIds == null) {
                    parcel.writeInt(-1)
                } else {
                    // The size comes first so read knows how many element slots follow, and -1
                    // stands in for a null list.
                    parcel.writeInt(_user.deviceIds!!.size)

                    for (element in _user.deviceIds!!) {
                        if (element == null) {
                            parcel.writeInt(-1)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeInt(element)
                        }
                    }
                }

                parcel.writeInt(if (_user.receivedRegramEducation) 1 else 0)
                parcel.writeInt(if (_user.canAddSocialProfile) 1 else 0)
                parcel.writeInt(if (_user.admin) 1 else 0)
                parcel.writeInt(if (_user.receivedMultiImageEducation) 1 else 0)
                parcel.writeInt(if (_user.canLinkinbio) 1 else 0)
                parcel.writeInt(if (_user.receivedInstagramStoriesEducation) 1 else 0)
                parcel.writeString(_user.facebookToken)
                parcel.writeInt(if (_user.canSetProfilePermissions) 1 else 0)
                if (_user.facebookUidCount == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(_user.facebookUidCount!!)
                }
                parcel.writeString(_user.nickname)
                if (_user.createdTime == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(_user.createdTime!!)
                }
                if (_user.id == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(_user.id!!)
                }
                if (_user.permittedSocialProfileIds == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(_user.permittedSocialProfileIds!!.size)

                    for (element in _user.permittedSocialProfileIds!!) {
                        if (element == null) {
                            parcel.writeInt(-1)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeInt(element!!)
                        }
                    }
                }
                parcel.writeString(_user.email)
                parcel.writeInt(if (_user.accountHasDevices) 1 else 0)
                parcel.writeString(_user.avatarUrl)
                parcel.writeString(_user.timeZone)
                parcel.writeInt(if (_user.isAccountOwner) 1 else 0)
                if (_user.accountId == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(_user.accountId!!)
                }
                parcel.writeString(_user.facebookUid)
                parcel.writeInt(if (_user.followUpPushNotifications) 1 else 0)
                if (_user.acceptedPolicyTime == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(_user.acceptedPolicyTime!!)
                }
                // name is the last field in both methods, so a new field must go at the same
                // position in write and read.
                parcel.writeString(_user.name)
            } else {
                // A repeated instance costs one int, and on read that key returns the User already
                // built rather than a copy.
                parcel.writeInt(key)
            }
        }
    }
}
