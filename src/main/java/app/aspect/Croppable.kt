/*
 * Holds one media item's crop state (rectangle corners, aspect ratio, full and resized sizes,
 * resize scale) together with its ids, URLs, type and alt text. It is Parcelable so it can be put
 * into a Bundle or Intent, and it converts field by field into CroppableLocal.
 */
package app.aspect

import android.net.Uri
import android.os.Parcelable
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.model.CroppableLocal
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the primary constructor, so each property declared
 * there survives a parcel round trip; the var properties can change after construction, which also
 * changes data-class equals and hashCode.
 */
@Parcelize
data class Croppable(
    val mediaItemId: Long,
    val localId: Long,
    val postLocalId: Long,
    val imageUrl: String,
    val videoUrl: String?,
    var topLeftX: Int,
    var topLeftY: Int,
    var bottomRightX: Int,
    var bottomRightY: Int,
    val selected: Boolean = false,
    var aspectRatio: Float,
    val fullSize: Pair<Int, Int>?,
    val resizedSize: Pair<Int, Int>?,
    val usingResized: Boolean = false,
    var resizeScale: Float = 1.0f,
    var uri: Uri? = null,
    var cropRectLoaded: Boolean = false,
    var altTextMedia: String? = null,
    var postType: PostType?,
    var mediaType: String,
    val originalMediaExist: Boolean,
    val altText: String?
) : Parcelable {
    /**
     * Copies every property by name with no conversion, so a property added here must also be
     * added to CroppableLocal and passed in this call.
     */
    fun toCroppableLocal() : CroppableLocal =
        CroppableLocal(
            mediaItemId = mediaItemId,
            localId = localId,
            postLocalId = postLocalId,
            imageUrl = imageUrl,
            videoUrl = videoUrl,
            topLeftX = topLeftX,
            topLeftY = topLeftY,
            bottomRightX = bottomRightX,
            bottomRightY = bottomRightY,
            selected = selected,
            aspectRatio = aspectRatio,
            fullSize = fullSize,
            resizedSize = resizedSize,
            usingResized = usingResized,
            resizeScale = resizeScale,
            uri = uri,
            cropRectLoaded = cropRectLoaded,
            altTextMedia = altTextMedia,
            postType = postType,
            mediaType = mediaType,
            originalMediaExist = originalMediaExist,
            altText = altText
        )
}
