/*
 * Abstract base holding an optional list of UserTagParam, which Gson writes as user_tags.
 */
package me.draviza.latergramme.mvvm.services.post

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
abstract class Item {

    @SerializedName("user_tags")
    var userTags: List<UserTagParam>? = null
}
