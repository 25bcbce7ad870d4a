/*
 * Request body that nests the alt-text item under the JSON key media_item.
 */
package com.ralbelia.android.core.media.remote.model

import com.google.gson.annotations.SerializedName

data class MediaAltTextRequest(@SerializedName("media_item") val media: AltTextMediaItem)
