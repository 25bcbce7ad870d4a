/*
 * Gson model of a paged label list response, holding the labels under "labels" and the paging data
 * under "meta".
 */
package com.ralbelia.android.core.label.remote

import com.google.gson.annotations.SerializedName

data class LabelResponseList(
    @SerializedName("labels")
    val labels: List<LabelRemote>,
    @SerializedName("meta")
    val meta: LabelMeta
) {
    /**
     * Paging block of the response; cursor and nextCursor are nullable, so either may be missing
     * or null in the JSON.
     */
    data class LabelMeta(
        @SerializedName("limit")
        val limit: Int,
        @SerializedName("count")
        val count: Int,
        @SerializedName("cursor")
        val cursor: String?,
        @SerializedName("next_cursor")
        val nextCursor: String?,
    )
}
