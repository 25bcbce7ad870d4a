/*
 * Describes a media item whose resolution or thumbnail URL was missing, so the original URL was
 * used. The message names the item and the file extension of that URL. logException builds the
 * exception and sends it to ErrorLogger only the first time its message is seen.
 */
package me.draviza.latergramme.glide

import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.presentables.ResourceItem

import java.util.Collections

import me.draviza.latergramme.logging.ErrorLogger

class MissingMediaException private constructor(
    private val mOriginalUrl: String,
    private val mMissingType: MediaUrlType,
    private val mPublishable: Publishable?,
    private val mResourceItem: ResourceItem?,
    private val mMedia: Media?,
) : Exception() {

    /**
     * The describer comes from the first non-null of publishable, resource item or media, checked
     * in that order. Its surrounding spaces give text such as "URL for postId=7 but".
     */
    override val message: String
        get() {
            val describer = if (mPublishable != null) {
                " for postId=${mPublishable.identifier} "
            } else if (mResourceItem != null) {
                " for resourceId=${mResourceItem.identifier} "
            } else if (mMedia != null) {
                " for mediaId=${mMedia.id} "
            } else {
                ""
            }

            // Example: "a/b.jpg?w=1" gives "jpg?w=1", then "jpg". A URL with no dot gives an empty
            // extension.
            val fileExtension = mOriginalUrl.substringAfterLast(".", "").substringBefore("?")
            return "Attempted to retrieve ${mMissingType.label} URL${describer}but " +
                "none were available. The original media URL was used instead. File extension: $fileExtension"
        }

    enum class MediaUrlType(val label: String) {
        RESOLUTION("Resolution"),
        THUMBNAIL("Thumbnail")
    }

    /**
     * The set is synchronized, so when two threads log the same message at once, only one add
     * returns true.
     */
    companion object {

        // Only log unique error messages to avoid sending the same issue more than once
        private val loggedMessages = Collections.synchronizedSet(mutableSetOf<String>())

        fun logException(
            mediaUrl: String,
            missingType: MediaUrlType,
            publishable: Publishable? = null,
            resourceItem: ResourceItem? = null,
            media: Media? = null,
        ) {
            val mediaUrlException = MissingMediaException(mediaUrl, missingType, publishable, resourceItem, media)
            // add returns false for a message already in the set, so repeats are skipped.
            if (loggedMessages.add(mediaUrlException.message)) {
                ErrorLogger.logError(mediaUrlException)
            }
        }
    }
}
