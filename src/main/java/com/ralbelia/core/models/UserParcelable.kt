/*
 * Flattens a User into an Android Parcel and rebuilds it, wrapping the User so it can be passed as
 * a Parcelable. The static write emits fields in a fixed order that differs from their declaration
 * order in User, and read consumes them in that same order. Both must be edited together, since
 * one mismatch shifts every later value. writeToParcel and the CREATOR each start a new
 * identityMap and pass it into write or read.
 */
package com.ralbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

class `User$$Parcelable`(private val parcel: User) : Parcelable, d_2<User> {

    /**
     * Returns the User given to the constructor, unchanged.
     */
    override fun getParcel(): User {
        return parcel
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(parcel, dest, flags, a())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        // Nullable values are preceded by a marker int; -1 stands for null
        @JvmStatic
        fun write(to: User, dest: Parcel, flags: Int, identityMap: a) {
            // A result other than -1 from identityMap.a means only that int goes out and no fields
            // follow; otherwise the int from identityMap.b precedes the field list that read
            // expects.
            val id = identityMap.a(to)
            if (id != -1) {
                dest.writeInt(id)
            } else {
                dest.writeInt(identityMap.b(to))
                // Each boolean becomes int 1 or 0.
                dest.writeInt(if (to.emailFollowUpNotifications) 1 else 0)
                // A list is written as its size, then a marker and value for each element;
                // deviceIds [3, 7] becomes 2, 1, 3, 1, 7.
                if (to.deviceIds == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(to.deviceIds.size)
                    for (deviceId in to.deviceIds) {
                        if (deviceId == null) {
                            dest.writeInt(-1)
                        } else {
                            dest.writeInt(1)
                            dest.writeInt(deviceId)
                        }
                    }
                }
                dest.writeInt(if (to.receivedRegramEducation) 1 else 0)
                dest.writeInt(if (to.canAddSocialProfile) 1 else 0)
                dest.writeInt(if (to.admin) 1 else 0)
                dest.writeInt(if (to.receivedMultiImageEducation) 1 else 0)
                dest.writeInt(if (to.canLinkinbio) 1 else 0)
                dest.writeInt(if (to.receivedInstagramStoriesEducation) 1 else 0)
                // Strings go through writeString with no marker of their own, since Parcel carries
                // a null string itself.
                dest.writeString(to.facebookToken)
                dest.writeInt(if (to.canSetProfilePermissions) 1 else 0)
                // Nullable Int fields follow the marker rule: facebookUidCount 12 becomes 1, 12,
                // and null becomes -1 alone.
                if (to.facebookUidCount == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(to.facebookUidCount!!)
                }
                dest.writeString(to.nickname)
                if (to.createdTime == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(to.createdTime!!)
                }
                if (to.id == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(to.id!!)
                }
                // Same layout as deviceIds, placed after id, so read must take it at this point.
                if (to.permittedSocialProfileIds == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(to.permittedSocialProfileIds.size)
                    for (profileId in to.permittedSocialProfileIds) {
                        if (profileId == null) {
                            dest.writeInt(-1)
                        } else {
                            dest.writeInt(1)
                            dest.writeInt(profileId)
                        }
                    }
                }
                dest.writeString(to.email)
                dest.writeInt(if (to.accountHasDevices) 1 else 0)
                dest.writeString(to.avatarUrl)
                dest.writeString(to.timeZone)
                dest.writeInt(if (to.isAccountOwner) 1 else 0)
                if (to.accountId == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(to.accountId!!)
                }
                dest.writeString(to.facebookUid)
                dest.writeInt(if (to.followUpPushNotifications) 1 else 0)
                if (to.acceptedPolicyTime == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(to.acceptedPolicyTime!!)
                }
                // name is the last value; read stops after taking it.
                dest.writeString(to.name)
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun read(from: Parcel, identityMap: a): User {
            // Matches the first int that write produced for this User.
            val identity = from.readInt()
            if (identityMap.a(identity)) {
                return if (identityMap.c(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    identityMap.b(identity) as User
                }
            } else {
                // The fresh User is recorded under pos before its fields are read, and under
                // identity once every field is set.
                val pos = identityMap.a()
                val user = User()
                identityMap.a(pos, user)
                // Booleans are compared to 1, so 0 or any other int gives false.
                user.emailFollowUpNotifications = from.readInt() == 1
                var count: Int = from.readInt()
                var ids: ArrayList<Int?>? = null
                if (count >= 0) {
                    ids = ArrayList(count)
                    for (i in 0 until count) {
                        // The marker is read first, and only a marker of 0 or more causes the
                        // second readInt, so a -1 marker yields a null element and consumes one
                        // int.
                        ids.add(if (from.readInt() < 0) null else from.readInt())
                    }
                }
                // A count of -1 leaves deviceIds at its empty default instead of making it null.
                if (ids != null) user.deviceIds = ids as List<Int>
                user.receivedRegramEducation = from.readInt() == 1
                user.canAddSocialProfile = from.readInt() == 1
                user.admin = from.readInt() == 1
                user.receivedMultiImageEducation = from.readInt() == 1
                user.canLinkinbio = from.readInt() == 1
                user.receivedInstagramStoriesEducation = from.readInt() == 1
                user.facebookToken = from.readString()
                user.canSetProfilePermissions = from.readInt() == 1
                // Reused for each nullable Int field: each use reads a marker and, when it is 0 or
                // more, the value that follows.
                var nullableValue: Int? = if (from.readInt() < 0) null else from.readInt()
                user.facebookUidCount = nullableValue
                user.nickname = from.readString()
                nullableValue = if (from.readInt() < 0) null else from.readInt()
                user.createdTime = nullableValue
                nullableValue = if (from.readInt() < 0) null else from.readInt()
                user.id = nullableValue
                count = from.readInt()
                ids = null
                if (count >= 0) {
                    ids = ArrayList(count)
                    for (i in 0 until count) {
                        ids.add(if (from.readInt() < 0) null else from.readInt())
                    }
                }
                // permittedSocialProfileIds likewise keeps its empty default when the count was
                // -1.
                if (ids != null) user.permittedSocialProfileIds = ids as List<Int>
                user.email = from.readString()
                user.accountHasDevices = from.readInt() == 1
                user.avatarUrl = from.readString()
                user.timeZone = from.readString()
                user.isAccountOwner = from.readInt() == 1
                nullableValue = if (from.readInt() < 0) null else from.readInt()
                user.accountId = nullableValue
                user.facebookUid = from.readString()
                user.followUpPushNotifications = from.readInt() == 1
                nullableValue = if (from.readInt() < 0) null else from.readInt()
                user.acceptedPolicyTime = nullableValue
                user.name = from.readString()
                identityMap.a(identity, user)
                return user
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<`User$$Parcelable`> = object : Parcelable.Creator<`User$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `User$$Parcelable` {
                // Each top-level read gets a new identityMap, just as each writeToParcel call
                // does.
                return `User$$Parcelable`(`User$$Parcelable`.read(source, a()))
            }

            override fun newArray(size: Int): Array<`User$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
