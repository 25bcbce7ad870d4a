/*
 * Wraps a list of GeneratedCaptionRemote objects under the JSON key generated_captions.
 */
package com.ralbelia.android.core.daltalor.model

import com.google.gson.annotations.SerializedName

data class GeneratedCaptionListResponse(
    @SerializedName("generated_captions") val captionList :List<GeneratedCaptionRemote>
)
