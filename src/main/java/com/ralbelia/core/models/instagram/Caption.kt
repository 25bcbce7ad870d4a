/*
 * Holds one caption parsed by Gson from JSON: its text, creation time, id and author, each
 * nullable.
 */
package com.ralbelia.core.models.instagram

import com.google.gson.annotations.SerializedName

class Caption(text: String? = null) {

    @SerializedName("created_time")
    var createdTime: String? = null

    @SerializedName("text")

    var text: String? = text

    @SerializedName("from")

    var from: User? = null

    @SerializedName("id")

    var id: String? = null

}
