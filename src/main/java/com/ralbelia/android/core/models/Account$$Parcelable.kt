/*
 * Lets an Account travel through an Android Parcel by flattening every field into a fixed sequence
 * of ints and strings and rebuilding it from that same sequence. writeToParcel and
 * CREATOR.createFromParcel are the Parcelable entry points. Each one starts an empty
 * IdentityCollection and passes it to the static write or read. Those two take the table as a
 * parameter, so one table can span several objects in the same Parcel, and an object met again is
 * written as its identity int alone. A Parcel carries no field names, so write and read must visit
 * the fields in exactly the same order with the same markers; adding a field to one side only
 * shifts every later read.
 */
package com.ralbelia.android.core.models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.MapsUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one Account so it can be passed wherever a Parcelable is expected, and hands it back
 * through the ParcelWrapper interface.
 */
class `Account$$Parcelable`(
    private val account: Account
) : Parcelable, ParcelWrapper<Account> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each call builds a new IdentityCollection and hands it to write. createFromParcel does the same for
        // read, so the two never share one.
        write(account, dest, flags, IdentityCollection())
    }

    /**
     * Zero tells Android that the flattened contents hold no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Returns the wrapped instance itself, so changes made through it are seen by whoever holds
     * this wrapper.
     */
    override fun getParcel(): Account = account

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Account$$Parcelable`> = object : Parcelable.Creator<`Account$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Account$$Parcelable` {
                // read consumes the ints and strings in the order write produced them, so the
                // Parcel must be positioned at the start of an Account's data.
                return `Account$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Account$$Parcelable`?> {
                // The array comes back filled with nulls, and the caller fills in the elements.
                return arrayOfNulls(size)
            }
        }

        // Nullable values are preceded by a marker int: -1 for null, otherwise 1 (or the array/map size).
        @JvmStatic
        fun write(obj: Account, dest: Parcel, flags: Int, identityTable: IdentityCollection) {
            // A result of -1 is treated as "not yet written into this table"; any other value is
            // the identity given out earlier.
            val existingIdentity = identityTable.getKey(obj)
            if (existingIdentity != -1) {
                // A repeated object is written as this single int and nothing more. read finds the
                // key already in its table and returns its cached instance without reading
                // further.
                dest.writeInt(existingIdentity)
            } else {
                // put records the object and returns its new identity, which becomes the first int
                // of this object's data.
                dest.writeInt(identityTable.put(obj))
                val instagramPostsLeft = obj.instagramPostsLeft
                if (instagramPostsLeft == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    // The value follows its marker, so a non-null count takes two ints (for
                    // example 1, 5) and a null one takes a single -1.
                    dest.writeInt(obj.instagramPostsLeft!!)
                }
                // Booleans are written as 1 or 0. read counts only 1 as true.
                dest.writeInt(if (obj.canAddPinterestProfile) 1 else 0)
                dest.writeInt(obj.postsCreated)
                dest.writeInt(obj.groupId)
                // Strings go through writeString with no separate marker, because Parcel's own
                // string encoding already carries null.
                dest.writeString(obj.planName)
                val postsLeft = obj.postsLeft
                if (postsLeft == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(obj.postsLeft!!)
                }
                val groupIds = obj.groupIds
                if (groupIds == null) {
                    dest.writeInt(-1)
                } else {
                    // The list is written as its length followed by each element in index order.
                    // For example, [4, 7] becomes 2, 4, 7, and an empty array becomes a single 0,
                    // which read turns back into an empty IntArray.
                    dest.writeInt(obj.groupIds!!.size)
                    for (i in obj.groupIds!!.indices) {
                        dest.writeInt(obj.groupIds!![i])
                    }
                }
                // Non-null ints are written directly with no marker, so read must take exactly one
                // int here.
                dest.writeInt(obj.additionalCyviNia)
                val id = obj.id
                if (id == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(obj.id!!)
                }
                dest.writeInt(if (obj.hasActiveSubscription) 1 else 0)
                dest.writeInt(if (obj.bttpV2eligible) 1 else 0)
                val maxVideoFileSize = obj.maxVideoFileSize
                if (maxVideoFileSize == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(obj.maxVideoFileSize!!)
                }
                dest.writeInt(if (obj.rolloutMobileEditTikTokPosts) 1 else 0)
                dest.writeInt(if (obj.canAddInstagramProfile) 1 else 0)
                dest.writeInt(if (obj.rolloutDaltaLorAndroid) 1 else 0)
                dest.writeInt(if (obj.rolloutInstagramReelsAndroid) 1 else 0)
                dest.writeInt(if (obj.canTagLocation) 1 else 0)
                dest.writeInt(if (obj.canSmartHashtags) 1 else 0)
                dest.writeInt(if (obj.canBttpV2) 1 else 0)
                dest.writeInt(if (obj.canInstagramReels) 1 else 0)
                dest.writeInt(if (obj.canScheduleFirstComment) 1 else 0)
                dest.writeInt(obj.cyviNiaIncluded)
                dest.writeInt(if (obj.canGenerateCaptions) 1 else 0)
                dest.writeString(obj.accountName)
                // A map is written as its size and then alternating key and value strings. For
                // example, one entry "a" to "b" becomes 1, "a", "b".
                if (obj.experiments == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(obj.experiments!!.size)
                    // Entries are written in whatever order the map iterates. read puts them into
                    // a HashMap, which keeps the pairs but not that order.
                    for (mapEntry in obj.experiments.entries) {
                        dest.writeString(mapEntry.key)
                        dest.writeString(mapEntry.value)
                    }
                }
                dest.writeInt(if (obj.rolloutTikTokSupport) 1 else 0)
                dest.writeString(obj.instagramProfiles)
                dest.writeInt(if (obj.canInstagramCarouselAutoPublish) 1 else 0)
                dest.writeInt(if (obj.canAddTiktokProfile) 1 else 0)
                dest.writeInt(if (obj.canTikTok) 1 else 0)
                dest.writeString(obj.pricingVersion)
                dest.writeInt(if (obj.rolloutMobileCreateTikTokPosts) 1 else 0)
                dest.writeString(obj.billingEmail)
                dest.writeInt(if (obj.canFacebookReels) 1 else 0)
                val linkedinPostsLeft = obj.linkedinPostsLeft
                if (linkedinPostsLeft == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(obj.linkedinPostsLeft!!)
                }
                dest.writeInt(if (obj.canAddFacebookProfile) 1 else 0)
                val facebookPostsLeft = obj.facebookPostsLeft
                if (facebookPostsLeft == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(obj.facebookPostsLeft!!)
                }
                dest.writeInt(if (obj.canAddLinkedinProfile) 1 else 0)
                dest.writeInt(if (obj.canAddTwitterProfile) 1 else 0)
                dest.writeString(obj.planType)
                dest.writeInt(if (obj.canCarousel) 1 else 0)
                val pinterestPostsLeft = obj.pinterestPostsLeft
                if (pinterestPostsLeft == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(obj.pinterestPostsLeft!!)
                }
                dest.writeInt(if (obj.canTagUser) 1 else 0)
                dest.writeInt(obj.hashtagSuggestionCount)
                val twitterPostsLeft = obj.twitterPostsLeft
                if (twitterPostsLeft == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(obj.twitterPostsLeft!!)
                }
                // This field is a String, so it uses writeString rather than an int marker.
                dest.writeString(obj.maxPostsForEachProfile)
                dest.writeInt(if (obj.canDraftPosts) 1 else 0)
                dest.writeInt(if (obj.canVideo) 1 else 0)
                val maxImageFileSize = obj.maxImageFileSize
                if (maxImageFileSize == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(obj.maxImageFileSize!!)
                }
                dest.writeInt(if (obj.canCopyPost) 1 else 0)
                dest.writeInt(obj.aiCreditsCount)
                // This is the last field. read must end on the same field, or whatever follows the
                // Account in the Parcel is read out of step.
                val tiktokPostsLeft = obj.tiktokPostsLeft
                if (tiktokPostsLeft == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(obj.tiktokPostsLeft!!)
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityTable: IdentityCollection): Account {
            // The first int is the identity that write put before the fields, or the only int if
            // the object had already been written.
            val identity = parcel.readInt()
            if (identityTable.containsKey(identity)) {
                // A reserved identity belongs to an instance that is still being built further up
                // the stack. Meeting it again means the data refers back into an unfinished
                // object.
                if (identityTable.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                // The cached instance is returned without reading any fields, which matches write
                // emitting only the identity for a repeat.
                return identityTable.get(identity) as Account
            } else {
                // Reserve a slot so that nested references to this instance can be resolved.
                val reservedIdentity = identityTable.reserve()
                // The no-argument constructor supplies Account's defaults, and every one of them
                // is then overwritten from the Parcel.
                val instance = Account()
                identityTable.put(reservedIdentity, instance)

                // Any negative marker means null. write uses -1 for null and 1 otherwise, and a
                // non-negative marker means the value is the next int.
                val instagramPostsLeftMarker = parcel.readInt()
                if (instagramPostsLeftMarker < 0) {
                    instance.instagramPostsLeft = null
                } else {
                    instance.instagramPostsLeft = parcel.readInt()
                }
                val canAddPinterestProfileFlag = parcel.readInt()
                // Only exactly 1 becomes true; 0 or any other int becomes false.
                instance.canAddPinterestProfile = canAddPinterestProfileFlag == 1
                instance.postsCreated = parcel.readInt()
                instance.groupId = parcel.readInt()
                instance.planName = parcel.readString()
                val postsLeftMarker = parcel.readInt()
                if (postsLeftMarker < 0) {
                    instance.postsLeft = null
                } else {
                    instance.postsLeft = parcel.readInt()
                }
                val groupIdsSize = parcel.readInt()
                if (groupIdsSize < 0) {
                    instance.groupIds = null
                } else {
                    // The initializer runs once per index in ascending order, so it reads exactly
                    // groupIdsSize ints in the order write's loop emitted them.
                    instance.groupIds = IntArray(groupIdsSize) { parcel.readInt() }
                }
                instance.additionalCyviNia = parcel.readInt()
                val idMarker = parcel.readInt()
                if (idMarker < 0) {
                    instance.id = null
                } else {
                    instance.id = parcel.readInt()
                }
                val hasActiveSubscriptionFlag = parcel.readInt()
                instance.hasActiveSubscription = hasActiveSubscriptionFlag == 1
                val bttpV2eligibleFlag = parcel.readInt()
                instance.bttpV2eligible = bttpV2eligibleFlag == 1
                val maxVideoFileSizeMarker = parcel.readInt()
                if (maxVideoFileSizeMarker < 0) {
                    instance.maxVideoFileSize = null
                } else {
                    instance.maxVideoFileSize = parcel.readInt()
                }
                val rolloutMobileEditTikTokPostsFlag = parcel.readInt()
                instance.rolloutMobileEditTikTokPosts = rolloutMobileEditTikTokPostsFlag == 1
                val canAddInstagramProfileFlag = parcel.readInt()
                instance.canAddInstagramProfile = canAddInstagramProfileFlag == 1
                val rolloutDaltaLorAndroidFlag = parcel.readInt()
                instance.rolloutDaltaLorAndroid = rolloutDaltaLorAndroidFlag == 1
                val rolloutInstagramReelsAndroidFlag = parcel.readInt()
                instance.rolloutInstagramReelsAndroid = rolloutInstagramReelsAndroidFlag == 1
                val canTagLocationFlag = parcel.readInt()
                instance.canTagLocation = canTagLocationFlag == 1
                val canSmartHashtagsFlag = parcel.readInt()
                instance.canSmartHashtags = canSmartHashtagsFlag == 1
                val canBttpV2Flag = parcel.readInt()
                instance.canBttpV2 = canBttpV2Flag == 1
                val canInstagramReelsFlag = parcel.readInt()
                instance.canInstagramReels = canInstagramReelsFlag == 1
                val canScheduleFirstCommentFlag = parcel.readInt()
                instance.canScheduleFirstComment = canScheduleFirstCommentFlag == 1
                instance.cyviNiaIncluded = parcel.readInt()
                val canGenerateCaptionsFlag = parcel.readInt()
                instance.canGenerateCaptions = canGenerateCaptionsFlag == 1
                instance.accountName = parcel.readString()

                val experimentsSize = parcel.readInt()
                val experiments = if (experimentsSize < 0) {
                    null
                } else {
                    // The capacity is derived from the entry count by MapsUtil, so the map is
                    // sized from the known count before any pair is added.
                    val map = HashMap<String?, String?>(MapsUtil.initialHashMapCapacity(experimentsSize))
                    var i = 0
                    while (i < experimentsSize) {
                        // Kotlin evaluates arguments left to right, so the key string is read
                        // before its value, as write emitted them. A key that appeared twice would
                        // keep its later value.
                        map.put(parcel.readString(), parcel.readString())
                        ++i
                    }
                    map
                }
                @Suppress("UNCHECKED_CAST")
                instance.experiments = experiments as Map<String, String>
                val rolloutTikTokSupportFlag = parcel.readInt()
                instance.rolloutTikTokSupport = rolloutTikTokSupportFlag == 1
                instance.instagramProfiles = parcel.readString()
                val canInstagramCarouselAutoPublishFlag = parcel.readInt()
                instance.canInstagramCarouselAutoPublish = canInstagramCarouselAutoPublishFlag == 1
                val canAddTiktokProfileFlag = parcel.readInt()
                instance.canAddTiktokProfile = canAddTiktokProfileFlag == 1
                val canTikTokFlag = parcel.readInt()
                instance.canTikTok = canTikTokFlag == 1
                instance.pricingVersion = parcel.readString()
                val rolloutMobileCreateTikTokPostsFlag = parcel.readInt()
                instance.rolloutMobileCreateTikTokPosts = rolloutMobileCreateTikTokPostsFlag == 1
                instance.billingEmail = parcel.readString()
                val canFacebookReelsFlag = parcel.readInt()
                instance.canFacebookReels = canFacebookReelsFlag == 1
                val linkedinPostsLeftMarker = parcel.readInt()
                if (linkedinPostsLeftMarker < 0) {
                    instance.linkedinPostsLeft = null
                } else {
                    instance.linkedinPostsLeft = parcel.readInt()
                }
                val canAddFacebookProfileFlag = parcel.readInt()
                instance.canAddFacebookProfile = canAddFacebookProfileFlag == 1
                val facebookPostsLeftMarker = parcel.readInt()
                if (facebookPostsLeftMarker < 0) {
                    instance.facebookPostsLeft = null
                } else {
                    instance.facebookPostsLeft = parcel.readInt()
                }
                val canAddLinkedinProfileFlag = parcel.readInt()
                instance.canAddLinkedinProfile = canAddLinkedinProfileFlag == 1
                val canAddTwitterProfileFlag = parcel.readInt()
                instance.canAddTwitterProfile = canAddTwitterProfileFlag == 1
                instance.planType = parcel.readString()
                val canCarouselFlag = parcel.readInt()
                instance.canCarousel = canCarouselFlag == 1
                val pinterestPostsLeftMarker = parcel.readInt()
                if (pinterestPostsLeftMarker < 0) {
                    instance.pinterestPostsLeft = null
                } else {
                    instance.pinterestPostsLeft = parcel.readInt()
                }
                val canTagUserFlag = parcel.readInt()
                instance.canTagUser = canTagUserFlag == 1
                instance.hashtagSuggestionCount = parcel.readInt()
                val twitterPostsLeftMarker = parcel.readInt()
                if (twitterPostsLeftMarker < 0) {
                    instance.twitterPostsLeft = null
                } else {
                    instance.twitterPostsLeft = parcel.readInt()
                }
                instance.maxPostsForEachProfile = parcel.readString()
                val canDraftPostsFlag = parcel.readInt()
                instance.canDraftPosts = canDraftPostsFlag == 1
                val canVideoFlag = parcel.readInt()
                instance.canVideo = canVideoFlag == 1
                val maxImageFileSizeMarker = parcel.readInt()
                if (maxImageFileSizeMarker < 0) {
                    instance.maxImageFileSize = null
                } else {
                    instance.maxImageFileSize = parcel.readInt()
                }
                val canCopyPostFlag = parcel.readInt()
                instance.canCopyPost = canCopyPostFlag == 1
                instance.aiCreditsCount = parcel.readInt()
                val tiktokPostsLeftMarker = parcel.readInt()
                if (tiktokPostsLeftMarker < 0) {
                    instance.tiktokPostsLeft = null
                } else {
                    instance.tiktokPostsLeft = parcel.readInt()
                }
                // Once every field is set, the instance is passed to put with the identity read at
                // the start. This is in addition to the reserved slot used above.
                identityTable.put(identity, instance)
                // The returned instance is the same object now stored in identityTable, so later
                // references to this identity resolve to it.
                return instance
            }
        }
    }
}
