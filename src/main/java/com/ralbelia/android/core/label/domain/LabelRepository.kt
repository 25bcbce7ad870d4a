/*
 * Label operations for the domain layer: local reads are exposed as flows or single suspend
 * lookups, and saves, deletes and group-based create and fetch calls are suspend functions.
 */
package com.ralbelia.android.core.label.domain

import kotlinx.coroutines.flow.Flow

interface LabelRepository {
    suspend fun createLabel(groupId: Int, title: String)

    fun getSystemLabelsLocal(): Flow<List<Label>>

    fun getPersonalLabelsLocal(): Flow<List<Label>>

    fun getLabelsLocal(): Flow<List<Label>>

    suspend fun getLabelLocal(labelId: Int): Label?

    suspend fun saveLabelLocal(label: Label): Long

    suspend fun saveLabelsLocal(labels: List<Label>)

    suspend fun getAllLabels(groupId: Int)

    suspend fun deleteLabel(label: Label)
}
