/*
 * Holds the status code and error details of a response, and counts a request as successful only
 * when code is exactly 200.
 */
package com.ralbelia.core.models.instagram

import com.google.gson.annotations.SerializedName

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
