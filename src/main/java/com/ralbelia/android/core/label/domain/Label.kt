/*
 * Domain label model that converts to the local database entity and to the remote model; each
 * conversion copies fields by name.
 */
package com.ralbelia.android.core.label.domain

import com.ralbelia.android.core.label.local.entity.LabelEntity
import com.ralbelia.android.core.label.remote.LabelRemote

data class Label(
    val id: Int,
    val title: String,
    val groupId: Int,
    val taggedCount: Int,
    val tagName: String,
    val system: Boolean = false
) {
    /**
     * Widens id and groupId from Int to Long for the entity's key columns.
     */
    fun asLocalModel() = LabelEntity(
        labelId = id.toLong(),
        title = title,
        groupId = groupId.toLong(),
        taggedCount = taggedCount,
        tagName = tagName,
        system = system
    )

    /**
     * Passes no system flag to the remote model, unlike the local conversion.
     */
    fun asRemoteModel() = LabelRemote(
        id = id,
        groupId = groupId,
        title = title,
        tagName = tagName,
        taggedCount = taggedCount
    )
}
