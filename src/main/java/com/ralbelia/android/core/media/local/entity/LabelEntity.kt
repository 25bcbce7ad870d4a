/*
 * Holds a label's fields for local storage and converts them to the Label model, with labelId
 * becoming id.
 */
package com.ralbelia.android.core.media.local.entity

import com.ralbelia.android.core.media.remote.model.Label

data class LabelEntity(
    val labelId: Long,
    val title: String,
    val groupId: Long,
    val taggedCount: Int,
    val tagName: String
) {
    fun asDomainModel() = Label(labelId, title, groupId, taggedCount, tagName)
}
