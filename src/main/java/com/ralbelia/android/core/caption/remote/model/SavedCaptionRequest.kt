/*
 * Gson writes the one caption nested under the saved_caption key instead of as a bare object.
 */
package com.ralbelia.android.core.caption.remote.model

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.caption.remote.SavedCaptionRemote

data class SavedCaptionRequest(
    @SerializedName("saved_caption") val savedCaption: SavedCaptionRemote
)
