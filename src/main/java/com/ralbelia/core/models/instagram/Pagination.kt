/*
 * Holds the paging cursors and next URL of a Gson-parsed response. nextMaxTagId returns its own
 * value when set and otherwise falls back to nextMaxId.
 */
package com.ralbelia.core.models.instagram

import com.google.gson.annotations.SerializedName

class Pagination {

    @SerializedName("next_max_id")
    var nextMaxId: String? = null

    @SerializedName("next_url")
    var nextUrl: String? = null

    @SerializedName("next_max_tag_id")
    var nextMaxTagId: String? = null
        get() {
            // With next_max_tag_id absent and next_max_id "42", this returns "42".
            return if (field != null) field else nextMaxId
        }

    @SerializedName("next_min_id")
    var nextMinId: String? = null

    @SerializedName("deprecation_warning")
    var deprecationWarning: String? = null

    @SerializedName("min_tag_id")
    var minTagId: String? = null
}
