/*
 * Gson maps the JSON array under the plural key saved_captions onto the singular-named list
 * savedCaption.
 */
package com.ralbelia.android.core.caption.remote.model

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.caption.remote.SavedCaptionRemote

data class SavedCaptionResponseList(
    @SerializedName("saved_captions") val savedCaption: List<SavedCaptionRemote>
)
