/*
 * Holds the status part of an API response as parsed by Gson: a numeric code plus error type and
 * message, where only code 200 counts as successful.
 */
package com.ralbelia.android.core.models.instagram

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class Meta {

    @SerializedName("code")
    var code: Int = 0

    @SerializedName("error_type")
    var errorType: String? = null

    @SerializedName("error_message")
    var errorMessage: String? = null

    val isSuccessful: Boolean
        get() = code == 200
}
