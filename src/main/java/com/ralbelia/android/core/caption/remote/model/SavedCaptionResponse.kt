/*
 * Gson reads a single caption from inside the saved_caption object, unwrapping that envelope.
 */
package com.ralbelia.android.core.caption.remote.model

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.caption.remote.SavedCaptionRemote

data class SavedCaptionResponse(
    @SerializedName("saved_caption") val savedCaption: SavedCaptionRemote
)
