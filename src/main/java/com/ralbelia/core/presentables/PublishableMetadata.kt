/*
 * Holds per-post settings and platform feedback: caption, first comment, links, location, flags,
 * and platform errors and warnings. Only autoPublish is passed to the constructor; every other
 * field is a mutable property with a default. Builder collects the same values through chained
 * setters, each of which returns the builder, and create copies them into a new instance.
 */
package com.ralbelia.core.presentables

import java.util.ArrayList

class PublishableMetadata constructor(var autoPublish: Boolean) {
    /**
     * Caption and first comment default to an empty string rather than null.
     */
    var caption: String? = ""
    var firstComment: String? = ""
    var linkUrl: String? = null
    var linkInBio: LinkInBioMetadata? = null
    /**
     * Publishable.isScheduled returns false whenever this is true.
     */
    var mobilePostNowLocked: Boolean = false
    var locationTag: LocationTag? = null

    // Errors
    var platformErrors: ArrayList<PlatformError>? = ArrayList()
    var platformErrorMessage: String? = null


    var platformWarning: String? = null

    /**
     * Publishable.isUpdateCompleted treats video items as unfinished while this is true.
     */
    var processing: Boolean = false

    var pinStatus: String? = null

    var pinterestAlbum: String? = null
    class Builder {
        /**
         * Non-null here, so create always sets a non-null caption and first comment.
         */
        private var caption: String = ""
        private var firstComment: String = ""
        private var autoPublish: Boolean = false
        private var linkInBio: LinkInBioMetadata? = null
        private var linkUrl: String? = null
        private var locationTag: LocationTag? = null
        private var mobilePostNowLocked: Boolean = false
        private var processing: Boolean = false
        private var pinterestAlbum: String? = null
        private var pinStatus: String? = null

        // Errors
        private var platformErrors: ArrayList<PlatformError>? = ArrayList()
        private var platformErrorMessage: String? = null
        private var platformWarning: String? = null


        fun addPlatformError(platformError: PlatformError): Builder {
            // The list starts non-null and is never reassigned, so every call appends.
            platformErrors?.add(platformError)
            return this
        }

        /**
         * The builder's own platformErrors list is handed to each created instance. Errors added
         * later through this builder therefore also appear in instances it has already created.
         */
        fun create(): PublishableMetadata = PublishableMetadata(autoPublish).also {
            it.linkInBio = linkInBio
            it.pinterestAlbum = pinterestAlbum
            it.caption = caption
            it.firstComment = firstComment
            it.mobilePostNowLocked = mobilePostNowLocked
            it.linkUrl = linkUrl
            it.processing = processing
            it.platformErrors = platformErrors
            it.platformErrorMessage = platformErrorMessage
            it.platformWarning = platformWarning
            it.locationTag = locationTag
            it.pinStatus = pinStatus
        }

        fun setAutoPublish(value: Boolean): Builder {
            autoPublish = value
            return this
        }

        fun setCaption(value: String): Builder {
            caption = value
            return this
        }

        fun setFirstComment(value: String?): Builder {
            // Null becomes an empty string.
            firstComment = value ?: ""
            return this
        }

        fun setLinkInBio(value: LinkInBioMetadata?): Builder {
            linkInBio = value
            return this
        }

        fun setLinkUrl(value: String?): Builder {
            linkUrl = value
            return this
        }

        fun setLocationTag(id: String?, name: String?, address: String?): Builder {
            // Always builds a new LocationTag through its builder, even when all three arguments
            // are null.
            locationTag = LocationTag.Builder()
                    .setLocation(id, name, address)
                    .create()
            return this
        }

        fun setMobilePostNowLocked(value: Boolean): Builder {
            mobilePostNowLocked = value
            return this
        }

        fun setPinStatus(value: String?): Builder {
            pinStatus = value
            return this
        }

        fun setPinterestAlbum(value: String?): Builder {
            pinterestAlbum = value
            return this
        }

        fun setPlatformErrorMessage(value: String?): Builder {
            platformErrorMessage = value
            return this
        }

        fun setPlatformWarning(value: String?): Builder {
            platformWarning = value
            return this
        }

        fun setProcessing(value: Boolean): Builder {
            processing = value
            return this
        }
    }
}
