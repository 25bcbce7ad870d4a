/*
 * Flattens an Account into a Parcel field by field and rebuilds it, with read and write sharing
 * one fixed field order that must match exactly. Each record starts with an identity int from an
 * IdentityCollection, and an instance already written is emitted as just that key and read back
 * from the cache. Booleans are written as 1 or 0. Nullable ints are written as a marker, with -1
 * for null and 1 followed by the value otherwise. The group id array is written as its length, or
 * -1 for null, followed by its elements. A new Account field has to go at the same position in
 * both write and read.
 */
package com.ralbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `Account$$Parcelable`(private val account: Account?) : Parcelable, ParcelWrapper<Account>
{
	override fun writeToParcel(parcel: Parcel, flags: Int)
	{
		// The !! throws a NullPointerException when the wrapper was built around null.
		write(account!!, parcel, flags, IdentityCollection())
	}

	override fun getParcel(): Account? = account

	override fun describeContents(): Int = 0

	companion object
	{
		@JvmField
		val CREATOR: Parcelable.Creator<`Account$$Parcelable`> = object : Parcelable.Creator<`Account$$Parcelable`>
		{
			override fun createFromParcel(parcel: Parcel): `Account$$Parcelable` =
				`Account$$Parcelable`(read(parcel, IdentityCollection()))

			override fun newArray(size: Int): Array<`Account$$Parcelable`?> = arrayOfNulls(size)
		}

		@JvmStatic
		fun read(parcel: Parcel, identityMap: IdentityCollection): Account
		{
			val identity = parcel.readInt()
			// instance already read earlier in this parcel
			if(identityMap.containsKey(identity))
			{
				// A reserved identity has been started by this read but not yet stored, so meeting
				// it again means a reference loop.
				if(identityMap.isReserved(identity))
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				val cached: Any? = identityMap.get(identity)
				return cached as Account
			}
			// The empty Account is registered under the reservation before its fields are read,
			// and is only stored under its identity once every field is filled.
			val reservation = identityMap.reserve()
			val account = Account()
			identityMap.put(reservation, account)
			// a negative marker stands for null
			account.canScheduleFirstComment = parcel.readInt() == 1
			// readInt is called twice here: first the marker, then the value only when the marker
			// is not negative. For example, 50 was written as 1, 50 and reads back as 50, while
			// null was written as -1 and consumes nothing more.
			account.maxVideoFileSize = if(parcel.readInt() < 0) null else parcel.readInt()
			account.facebookPostsLeft = if(parcel.readInt() < 0) null else parcel.readInt()
			account.canAddLinkedinProfile = parcel.readInt() == 1
			account.canAddTwitterProfile = parcel.readInt() == 1
			account.rolloutMobileEditTikTokPosts = parcel.readInt() == 1
			// readString pairs with writeString, which carries a null planType through as null.
			account.planType = parcel.readString()
			account.instagramPostsLeft = if(parcel.readInt() < 0) null else parcel.readInt()
			account.canAddPinterestProfile = parcel.readInt() == 1
			account.canAddInstagramProfile = parcel.readInt() == 1
			account.pinterestPostsLeft = if(parcel.readInt() < 0) null else parcel.readInt()
			account.rolloutTikTokSupport = parcel.readInt() == 1
			account.canAddTiktokProfile = parcel.readInt() == 1
			account.canTikTok = parcel.readInt() == 1
			account.canTagUser = parcel.readInt() == 1
			account.canTagLocation = parcel.readInt() == 1
			account.twitterPostsLeft = if(parcel.readInt() < 0) null else parcel.readInt()
			account.rolloutMobileCreateTikTokPosts = parcel.readInt() == 1
			// A count of -1 gives a null array, 0 gives an empty array, and 3 reads the next three
			// ints in order.
			val groupIdCount = parcel.readInt()
			account.groupIds = if(groupIdCount < 0) null else IntArray(groupIdCount) { parcel.readInt() }
			account.canVideo = parcel.readInt() == 1
			account.maxImageFileSize = if(parcel.readInt() < 0) null else parcel.readInt()
			account.id = if(parcel.readInt() < 0) null else parcel.readInt()
			account.canAddFacebookProfile = parcel.readInt() == 1
			identityMap.put(identity, account)
			return account
		}

		@JvmStatic
		fun write(account: Account, parcel: Parcel, flags: Int, identityMap: IdentityCollection)
		{
			// -1 means this Account has not been written to this collection yet; otherwise only
			// the key is written and the fields are skipped.
			val key = identityMap.getKey(account)
			if(key != -1)
			{
				parcel.writeInt(key)
				return
			}
			// The new key is written first so that read sees it as the identity.
			parcel.writeInt(identityMap.put(account))
			parcel.writeInt(if(account.canScheduleFirstComment) 1 else 0)
			val maxVideoFileSize = account.maxVideoFileSize
			// null becomes the single marker -1; a value such as 50 becomes the two ints 1 and 50.
			if(maxVideoFileSize == null)
				parcel.writeInt(-1)
			else
			{
				parcel.writeInt(1)
				parcel.writeInt(maxVideoFileSize)
			}
			val facebookPostsLeft = account.facebookPostsLeft
			if(facebookPostsLeft == null)
				parcel.writeInt(-1)
			else
			{
				parcel.writeInt(1)
				parcel.writeInt(facebookPostsLeft)
			}
			parcel.writeInt(if(account.canAddLinkedinProfile) 1 else 0)
			parcel.writeInt(if(account.canAddTwitterProfile) 1 else 0)
			parcel.writeInt(if(account.rolloutMobileEditTikTokPosts) 1 else 0)
			// planType may be null; writeString handles this, and readString returns it.
			parcel.writeString(account.planType)
			val instagramPostsLeft = account.instagramPostsLeft
			if(instagramPostsLeft == null)
				parcel.writeInt(-1)
			else
			{
				parcel.writeInt(1)
				parcel.writeInt(instagramPostsLeft)
			}
			parcel.writeInt(if(account.canAddPinterestProfile) 1 else 0)
			parcel.writeInt(if(account.canAddInstagramProfile) 1 else 0)
			val pinterestPostsLeft = account.pinterestPostsLeft
			if(pinterestPostsLeft == null)
				parcel.writeInt(-1)
			else
			{
				parcel.writeInt(1)
				parcel.writeInt(pinterestPostsLeft)
			}
			parcel.writeInt(if(account.rolloutTikTokSupport) 1 else 0)
			parcel.writeInt(if(account.canAddTiktokProfile) 1 else 0)
			parcel.writeInt(if(account.canTikTok) 1 else 0)
			parcel.writeInt(if(account.canTagUser) 1 else 0)
			parcel.writeInt(if(account.canTagLocation) 1 else 0)
			val twitterPostsLeft = account.twitterPostsLeft
			if(twitterPostsLeft == null)
				parcel.writeInt(-1)
			else
			{
				parcel.writeInt(1)
				parcel.writeInt(twitterPostsLeft)
			}
			parcel.writeInt(if(account.rolloutMobileCreateTikTokPosts) 1 else 0)
			// The length comes first so that read knows how many ints to take; -1 marks a null
			// array, unlike an empty array, which writes 0.
			val groupIds = account.groupIds
			if(groupIds == null)
				parcel.writeInt(-1)
			else
			{
				parcel.writeInt(groupIds.size)
				for(groupId in groupIds)
					parcel.writeInt(groupId)
			}
			parcel.writeInt(if(account.canVideo) 1 else 0)
			val maxImageFileSize = account.maxImageFileSize
			if(maxImageFileSize == null)
				parcel.writeInt(-1)
			else
			{
				parcel.writeInt(1)
				parcel.writeInt(maxImageFileSize)
			}
			val id = account.id
			if(id == null)
				parcel.writeInt(-1)
			else
			{
				parcel.writeInt(1)
				parcel.writeInt(id)
			}
			// This is the last field and must also stay the last one read.
			parcel.writeInt(if(account.canAddFacebookProfile) 1 else 0)
		}
	}
}
