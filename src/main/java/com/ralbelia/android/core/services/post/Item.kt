/*
 * Base type for media items in a post request; it carries optional user tags serialized as
 * user_tags.
 */
package com.ralbelia.android.core.services.post

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
abstract class Item {

    @SerializedName("user_tags")
    var userTags: List<UserTagParam>? = null
}
