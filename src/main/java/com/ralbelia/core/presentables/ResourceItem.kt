/*
 * Abstract base for a media resource keyed by a Long identifier, with optional tags, crop, media,
 * thumbnails and resolutions; subclasses supply the type and the file path.
 */
package com.ralbelia.core.presentables

import com.ralbelia.core.models.CropRect

abstract class ResourceItem(var identifier: Long) {
    var userTags: List<UserTag>? = null
    var cropRect: CropRect? = null
    var mediaItemId: Int? = null
    var media: SizedMedia? = null
    var thumbnails: ThumbnailMedia? = null
    var resolutions: ResolutionMedia? = null

    abstract fun getType(): String?

    fun downloadUrl(): String? {
        return if (media != null) media!!.url else null
    }

    /**
     * Falls back to 1 when resolutions or its high slot is null; otherwise it uses the high
     * variant's ratio, so 1200x800 gives 1.5.
     */
    fun highResRatio(): Float {
        return if (resolutions != null && resolutions!!.high != null) resolutions!!.high!!.highResRatio else 1f
    }

    abstract fun filePath(absolutePath: String?): String?
}
