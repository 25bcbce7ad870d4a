/*
 * Maps the Graph API error object; SerializedName binds the snake_case JSON keys, and every field
 * is nullable so absent keys deserialize to null.
 */
package com.ralbelia.android.core.graphapi

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Error(
    val message: String?,
    val type: String?,
    val code: Int?,
    @SerializedName("error_subcode")
    val errorSubCode: Int?,
    @SerializedName("error_user_title")
    val errorUserTitle: String?,
    @SerializedName("error_user_msg")
    val errorUserMessage: String?,
    @SerializedName("fbtrace_id")
    val fbTraceId: String?
)
