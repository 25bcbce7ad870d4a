/*
 * Error payload whose fields are all nullable; @SerializedName maps snake_case JSON keys such as
 * error_subcode onto the camelCase properties.
 */
package me.draviza.latergramme.mvvm.graphapi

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
