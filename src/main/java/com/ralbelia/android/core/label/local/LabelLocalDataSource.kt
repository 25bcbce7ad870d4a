/*
 * Storage-facing label operations on database entities, with the same split between flows for
 * lists and suspend calls for single reads and writes.
 */
package com.ralbelia.android.core.label.local

import com.ralbelia.android.core.label.local.entity.LabelEntity
import kotlinx.coroutines.flow.Flow

interface LabelLocalDataSource {
    suspend fun saveLabel(label: LabelEntity): Long

    suspend fun saveLabels(labels: List<LabelEntity>)

    fun getSystemLabels(): Flow<List<LabelEntity>>

    fun getPersonalLabels(): Flow<List<LabelEntity>>

    fun getLabels(): Flow<List<LabelEntity>>

    suspend fun getLabel(labelId: Int): LabelEntity?

    suspend fun deleteLabel(labelId: Int)

    suspend fun deleteAllLabels()
}
