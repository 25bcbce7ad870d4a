/*
 * Room DAO over media_table, label_table and the media_label_table join table. Media rows are
 * soft-deleted by setting isDeleted to 1, and most media reads skip them, while label rows and
 * join rows are removed with DELETE. Flow-returning queries re-emit when their tables change, and
 * suspend methods run once. Nothing here ties related writes together, so removing a media item or
 * a label along with its join rows takes separate calls.
 */
package com.ralbelia.android.core.media.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.ralbelia.android.core.label.local.entity.LabelEntity
import com.ralbelia.android.core.media.data.model.MediaUsage
import com.ralbelia.android.core.media.local.entity.MediaEntity
import com.ralbelia.android.core.media.local.entity.MediaInfoLocal
import com.ralbelia.android.core.media.local.entity.joins.MediaLabelCrossReference
import com.ralbelia.android.core.media.local.entity.joins.MediaWithLabelIds
import kotlinx.coroutines.flow.Flow

@Dao
interface MediaDao {

    @Upsert
    suspend fun insertLabelData(label: LabelEntity)

    /**
     * Passing 'all' as mediaUsage turns off the usage filter; otherwise only rows with that exact
     * mediaUsage match. Results are newest first by createdAt.
     */
    @Transaction
    @Query("SELECT * FROM media_table WHERE groupId = :groupId AND isDeleted = 0 AND (:mediaUsage = 'all' OR mediaUsage = :mediaUsage) ORDER BY createdAt DESC")
    fun getMediaListWithLabels(
        groupId: Long,
        mediaUsage: String = MediaUsage.All.value
    ): Flow<List<MediaWithLabelIds>>

    /**
     * Keeps media linked to any of labelIds, not all of them. The IN subquery lists each media
     * item once even if it has several matching labels. An empty labelIds gives IN (), which
     * matches nothing in SQLite.
     */
    @Transaction
    @Query("SELECT * FROM media_table WHERE groupId = :groupId AND isDeleted = 0 AND (:mediaUsage = 'all' OR mediaUsage = :mediaUsage) AND mediaId IN (SELECT mediaId FROM media_label_table WHERE labelId IN (:labelIds)) ORDER BY createdAt DESC")
    fun getMediaListWithLabelFilter(
        groupId: Long,
        labelIds: List<Long>,
        mediaUsage: String = MediaUsage.All.value
    ): Flow<List<MediaWithLabelIds>>

    @Query("SELECT * FROM label_table WHERE groupId = :groupId AND isDeleted = 0")
    fun getLabelList(groupId: Long): Flow<List<LabelEntity>>

    @Query("SELECT * FROM label_table WHERE labelId IN (SELECT labelId FROM media_label_table WHERE mediaId = :mediaId AND isDeleted = 0)")
    fun getLabelsForMedia(mediaId: Long): Flow<List<LabelEntity>>

    @Query("SELECT * FROM media_table WHERE mediaId = :mediaId AND isDeleted = 0")
    suspend fun getMedia(mediaId: Long): MediaEntity

    @Upsert
    suspend fun insertMediaData(media: MediaEntity)

    @Upsert
    suspend fun insertMediaLabelCrossReference(mediaLabelCrossReference: MediaLabelCrossReference)

    /**
     * Removes only the label row; its media_label_table rows stay until
     * deleteLabelCrossReferenceItem is called.
     */
    @Query("DELETE FROM label_table WHERE labelId = :labelId")
    suspend fun deleteLabelItem(labelId: Long)

    /**
     * Soft delete: the row stays, and queries checking isDeleted = 0 stop returning it.
     */
    @Query("UPDATE media_table SET isDeleted = 1 WHERE mediaId = :mediaId")
    suspend fun deleteMediaItem(mediaId: Long)

    @Query("DELETE FROM media_label_table WHERE labelId = :labelId")
    suspend fun deleteLabelCrossReferenceItem(labelId: Long)

    @Query("DELETE FROM media_label_table WHERE mediaId = :mediaId")
    suspend fun deleteMediaCrossReferenceItem(mediaId: Long)

    @Query("DELETE FROM media_label_table WHERE mediaId = :mediaId AND labelId = :labelId")
    suspend fun deleteLabelReferenceForMedia(mediaId: Long, labelId: Long)

    @Query("UPDATE media_table SET caption = :caption WHERE mediaId = :mediaId")
    suspend fun updateCaptionForMedia(mediaId: Long, caption: String)

    @Transaction
    @Query("SELECT * FROM media_table WHERE mediaId = :mediaId AND isDeleted = 0")
    fun getMediaWithLabels(mediaId: Long): Flow<MediaWithLabelIds>

    @Transaction
    @Query("SELECT * FROM media_table WHERE mediaId IN (:mediaIds) AND isDeleted = 0")
    fun getMediaListFromMediaIds(mediaIds: List<Long>): Flow<List<MediaWithLabelIds>>

    /**
     * Has no isDeleted check, so soft-deleted media are still returned here.
     */
    @Transaction
    @Query("SELECT * FROM media_table WHERE mediaId IN (:ids)")
    fun getMediaListByIds(ids: LongArray): Flow<List<MediaInfoLocal>>

    /**
     * Removes join rows outright, whereas deleteMultipleMediaItems only flags the media rows.
     */
    @Query("DELETE FROM media_label_table WHERE mediaId IN (:mediaIds)")
    suspend fun deleteMultipleMediaCrossReferenceItem(mediaIds: List<Long>)

    @Query("UPDATE media_table SET isDeleted = 1 WHERE mediaId IN (:mediaIds)")
    suspend fun deleteMultipleMediaItems(mediaIds: List<Long>)

    /**
     * Changes only altText; an unknown mediaId updates no rows.
     */
    @Query("UPDATE media_table SET altText = :altText WHERE mediaId = :mediaId")
    suspend fun updateAltTextForMedia(mediaId: Long, altText: String)

}
