/*
 * Local label record with Long ids that converts itself into the domain Label.
 */
package com.ralbelia.android.core.label.local.entity

import com.ralbelia.android.core.label.domain.Label

data class LabelEntity(
    val labelId: Long,
    val title: String,
    val groupId: Long,
    val taggedCount: Int,
    val tagName: String,
    val system: Boolean = false,
) {

    /**
     * Arguments are passed by position, and both Long ids are narrowed back to Int with toInt.
     */
    fun asDomainModel(): Label {
        return Label(
            labelId.toInt(),
            title,
            groupId.toInt(),
            taggedCount,
            tagName,
            system
        )
    }
}
