/*
 * Room access to the label table: replacing inserts, an observable list of every row or of only
 * system or only personal rows, and deletes by id or of all rows.
 */
package com.ralbelia.android.core.label.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralbelia.android.core.label.local.entity.LabelEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LabelDao {
    /**
     * REPLACE overwrites a row whose primary key matches, and the returned Long is the inserted
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLabel(label: LabelEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLabels(captions: List<LabelEntity>)

    /**
     * Neither suspend nor a Flow, so it runs on the calling thread and returns null when no row
     * has that id.
     */
    @Query("SELECT * FROM label WHERE id = :labelId")
    fun getLabel(labelId: Int): LabelEntity?

    @Query("SELECT * FROM label ORDER BY id DESC")
    fun getLabels(): Flow<List<LabelEntity>>

    /**
     * For example, isSystem false yields only personal labels, with the highest id first.
     */
    @Query("SELECT * FROM label WHERE is_system =:isSystem ORDER BY id DESC")
    fun getLabels(isSystem: Boolean): Flow<List<LabelEntity>>

    @Query("DELETE FROM label WHERE id = :labelId")
    suspend fun deleteLabel(labelId: Int)

    @Query("DELETE FROM label")
    suspend fun deleteAllLabels()
}
