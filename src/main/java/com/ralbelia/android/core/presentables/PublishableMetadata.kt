/*
 * Holds the publishing settings for one post: text fields, status flags, error and warning state,
 * location, link-in-bio data and per-platform options, several of them nullable booleans that stay
 * null until set. An instance is built either directly, with autoPublish as the only constructor
 * argument, or through the nested Builder, whose create copies each builder field onto a fresh
 * instance. The @Parcel annotation pairs the class with PublishableMetadata$$Parcelable, which
 * reads and writes every field declared here in a fixed order.
 */
package com.ralbelia.android.core.presentables

import java.util.ArrayList

import org.parceler.Parcel

@Parcel
class PublishableMetadata constructor(autoPublish: Boolean) {
  /**
   * init overwrites this default with the constructor argument.
   */
  var autoPublish: Boolean = false
  var linkInBio: LinkInBioMetadata? = null
  var pinterestAlbum: String? = null
  /**
   * caption and firstComment start empty rather than null, and platformErrors starts as an empty
   * list, but a parcel round trip can still set them to null.
   */
  var caption: String? = ""
  var firstComment: String? = ""
  var mobilePostNowLocked: Boolean = false
  var linkUrl: String? = null
  var processing: Boolean = false
  var platformErrors: ArrayList<PlatformError>? = ArrayList()
  var platformErrorMessage: String? = null
  var platformWarning: String? = null
  var locationTag: LocationTag? = null
  var pinStatus: String? = null
  var title: String? = null
  /**
   * These four booleans stay null unless assigned, so the parcel form can tell null apart from
   * false.
   */
  var shareToFeed: Boolean? = null
  var allowTiktokComment: Boolean? = null
  var allowTiktokDuet: Boolean? = null
  var allowTiktokStitch: Boolean? = null
  var isDraft: Boolean = false

  init {
    this.autoPublish = autoPublish
  }

  /**
   * Lists every field, and nested objects appear through their own toString.
   */
  override fun toString(): String {
    return "PublishableMetadata(autoPublish=$autoPublish, linkInBio=$linkInBio, " +
            "pinterestAlbum=$pinterestAlbum, caption=$caption, firstComment=$firstComment, " +
            "mobilePostNowLocked=$mobilePostNowLocked, linkUrl=$linkUrl, processing=$processing, " +
            "platformErrorMessage=$platformErrorMessage, platformErrors=$platformErrors, " +
            "platformWarning=$platformWarning, locationTag=$locationTag, pinStatus=$pinStatus, " +
            "title=$title, shareToFeed=$shareToFeed, allowTiktokComment=$allowTiktokComment, " +
            "allowTiktokDuet=$allowTiktokDuet, allowTiktokStitch=$allowTiktokStitch, " +
            "isDraft=$isDraft)"
  }

  /**
   * Collects values through chained setters that each return the same builder, and create copies
   * them onto a new instance; the same builder can call create again.
   */
  class Builder {
    private var linkInBio: LinkInBioMetadata? = null
    private var pinterestAlbum: String? = null
    /**
     * Unlike the matching class fields, this is non-null, so create always hands over a string.
     */
    private var caption = ""
    private var firstComment = ""
    private var linkUrl: String? = null
    private var mobilePostNowLocked = false
    private var platformErrors: ArrayList<PlatformError>? = null
    private var platformErrorMessage: String? = null
    private var platformWarning: String? = null
    private var locationTag: LocationTag? = null
    private var pinStatus: String? = null
    private var title: String? = null
    private var shareToFeed: Boolean? = null
    private var allowTiktokComment: Boolean? = null
    private var allowTiktokDuet: Boolean? = null
    private var allowTiktokStitch: Boolean? = null
    private var autoPublish = false
    private var processing = false
    private var draft = false

    init {
      // A list is always present here, so the safe call in addPlatformError never skips the add.
      platformErrors = ArrayList()
    }

    fun setIsDraft(draft: Boolean): Builder {
      this.draft = draft
      return this
    }

    fun setLinkInBio(linkInBioMetadata: LinkInBioMetadata?): Builder {
      linkInBio = linkInBioMetadata
      return this
    }

    fun setPinterestAlbum(pinId: String?): Builder {
      pinterestAlbum = pinId
      return this
    }

    fun setCaption(text: String): Builder {
      this.caption = text
      return this
    }

    fun setFirstComment(firstComment: String?): Builder {
      // Null is stored as an empty string, so setFirstComment(null) leads to firstComment == ""
      // after create.
      this.firstComment = firstComment ?: ""
      return this
    }

    fun addPlatformError(error: PlatformError): Builder {
      platformErrors?.add(error)
      return this
    }

    fun setMobilePostNowLocked(value: Boolean): Builder {
      mobilePostNowLocked = value
      return this
    }

    fun setLinkUrl(linkUrl: String?): Builder {
      this.linkUrl = linkUrl
      return this
    }

    fun setPlatformErrorMessage(message: String?): Builder {
      platformErrorMessage = message
      return this
    }

    fun setPlatformWarning(message: String?): Builder {
      platformWarning = message
      return this
    }

    fun setLocationTag(id: String?, name: String?, address: String?): Builder {
      // Builds the tag right away through LocationTag.Builder; calling this again replaces the
      // earlier tag.
      locationTag = LocationTag.Builder().setLocation(id, name, address).create()
      return this
    }

    fun setPinStatus(status: String?): Builder {
      pinStatus = status
      return this
    }

    fun setTitle(title: String?): Builder {
      this.title = title
      return this
    }

    fun setShareToFeed(shareToFeed: Boolean?): Builder {
      this.shareToFeed = shareToFeed
      return this
    }

    /**
     * Takes a non-null Boolean, so once this is called the value passed on by create can no longer
     * be null; if it is never called, the value stays null.
     */
    fun setAllowStitch(isAllowed: Boolean): Builder {
      allowTiktokStitch = isAllowed
      return this
    }

    fun setAllowDuet(isAllowed: Boolean): Builder {
      allowTiktokDuet = isAllowed
      return this
    }

    fun setAllowComment(isAllowed: Boolean): Builder {
      allowTiktokComment = isAllowed
      return this
    }

    fun setAutoPublish(autoPublish: Boolean): Builder {
      this.autoPublish = autoPublish
      return this
    }

    fun setProcessing(processing: Boolean): Builder {
      this.processing = processing
      return this
    }

    /**
     * autoPublish goes through the constructor and every other field is assigned afterwards.
     */
    fun create(): PublishableMetadata {
      val metadata = PublishableMetadata(autoPublish)
      metadata.linkInBio = linkInBio
      metadata.pinterestAlbum = pinterestAlbum
      metadata.caption = caption
      metadata.firstComment = firstComment
      metadata.mobilePostNowLocked = mobilePostNowLocked
      metadata.linkUrl = linkUrl
      metadata.processing = processing
      // The builder's own list is assigned rather than copied, so errors added to the builder
      // after create also appear in this instance.
      metadata.platformErrors = platformErrors
      metadata.platformErrorMessage = platformErrorMessage
      metadata.platformWarning = platformWarning
      metadata.locationTag = locationTag
      metadata.pinStatus = pinStatus
      metadata.title = title
      metadata.shareToFeed = shareToFeed
      metadata.allowTiktokComment = allowTiktokComment
      metadata.allowTiktokDuet = allowTiktokDuet
      metadata.allowTiktokStitch = allowTiktokStitch
      // The builder's draft flag maps to isDraft.
      metadata.isDraft = draft
      return metadata
    }
  }
}
