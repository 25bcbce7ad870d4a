/*
 * Gson-mapped page of labels under "labels" plus paging data under "meta"; labels starts empty and
 * metadata null until deserialization fills them.
 */
package me.draviza.latergramme.mvvm.media.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.models.Label

@Keep
class LabelListResponse {

    @SerializedName("labels")
    val labels: List<Label>
        get() = field

    @SerializedName("meta")
    var metadata: LabelMetadata? = null
        private set

    init {
        labels = emptyList()
    }

}
