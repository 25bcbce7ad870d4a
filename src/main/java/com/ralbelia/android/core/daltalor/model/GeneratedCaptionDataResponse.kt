/*
 * Wraps a single GeneratedCaptionRemote under the JSON key generated_caption for Gson.
 */
package com.ralbelia.android.core.daltalor.model

import com.google.gson.annotations.SerializedName

data class GeneratedCaptionDataResponse(
    @SerializedName("generated_caption") val caption: GeneratedCaptionRemote
)
