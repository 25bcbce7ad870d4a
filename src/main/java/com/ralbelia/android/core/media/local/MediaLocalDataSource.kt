package com.ralbelia.android.core.media.local

import androidx.room.withTransaction
import com.ralbelia.android.core.database.LaterDatabase
import com.ralbelia.android.core.label.domain.Label
import com.ralbelia.android.core.media.data.model.MediaUsage
import com.ralbelia.android.core.media.local.entity.MediaInfoLocal
import com.ralbelia.android.core.media.local.entity.joins.MediaLabelCrossReference
import com.ralbelia.android.core.media.remote.model.Media
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Class that handles saving and retrieving media data from the local database
 */
class MediaLocalDataSource(
    private val laterDatabase: LaterDatabase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : MediaDataSource {

    private val mediaDao = laterDatabase.mediaDao()

    /**
     * Adds new label to database.
     */
    override suspend fun addLabel(label: Label) {
        withContext(ioDispatcher) {
            val labelEntity = label.asLocalModel()
            mediaDao.insertLabelData(labelEntity)
        }
    }

    /**
     * Adds new Media to database.
     */
    override suspend fun addMedia(media: Media) {
        withContext(ioDispatcher) {
            val mediaWithLabelIds = media.asLocalModel()
            // The media row and all its label cross references are written in one transaction. If
            // any insert fails, none of them are kept.
            laterDatabase.withTransaction {
                mediaDao.insertMediaData(mediaWithLabelIds.mediaEntity)
                mediaWithLabelIds.labels.forEach {
                    updateLabelsForMedia(mediaWithLabelIds.mediaEntity.mediaId, it.labelId)
                }
            }
        }
    }

    /**
     * Deletes the label and removes all references of label from multiple media.
     */
    override suspend fun deleteLabel(label: Label) {
        withContext(ioDispatcher) {
            // The label row and its cross references to media are both removed. This keeps any
            // media from still listing the deleted label's id.
            mediaDao.deleteLabelItem(label.id.toLong())
            mediaDao.deleteLabelCrossReferenceItem(label.id.toLong())
        }
    }

    /**
     * Deletes the label reference for specific media.
     */
    override suspend fun deleteLabelReferenceForMedia(mediaId: Long, labelId: Long) {
        withContext(ioDispatcher) { mediaDao.deleteLabelReferenceForMedia(mediaId, labelId) }
    }

    /**
     * Deletes the media item and its reference to labels.
     */
    override suspend fun deleteMedia(media: Media) {
        withContext(ioDispatcher) {
            // The media row is removed first, then every cross reference naming its id, so no
            // label link outlives the media.
            mediaDao.deleteMediaItem(media.mediaId)
            mediaDao.deleteMediaCrossReferenceItem(media.mediaId)
        }
    }

    /**
     * Deletes the media items and their references to labels.
     */
    override suspend fun deleteMultipleMedia(mediaList: List<Media>) {
        withContext(ioDispatcher) {
            // One id list feeds both deletes, so the media rows and their label links are removed
            // for the same set.
            val ids = mediaList.map { it.mediaId }
            mediaDao.deleteMultipleMediaItems(ids)
            mediaDao.deleteMultipleMediaCrossReferenceItem(ids)
        }
    }

    /**
     * Gets list of labels associated with particular media.
     *
     * @param mediaId id of media whose labels we want to get
     * @return [Flow] of list of [Label]
     */
    override fun getLabelsForMedia(mediaId: Long): Flow<List<Label>> =
        mediaDao.getLabelsForMedia(mediaId).map { labelsEntities ->
            labelsEntities.map { it.asDomainModel() }
        }.flowOn(ioDispatcher)

    /**
     * Gets list of common labels for the specific group.
     *
     * @return [Flow] of list of [Label]
     */
    override fun getLabelsList(groupId: Long): Flow<List<Label>> =
        mediaDao.getLabelList(groupId).map { labelsEntity ->
            labelsEntity.map { it.asDomainModel() }
        }.flowOn(ioDispatcher)

    /**
     * Gets media info associated with particular media.
     *
     * @param mediaId id of media item
     * @return [Flow] of [Media].
     */
    override fun getMedia(mediaId: Long): Flow<Media> =
        mediaDao.getMediaWithLabels(mediaId).map { mediaWithLabelIds ->
            mediaWithLabelIds.asDomainModel()
        }.flowOn(ioDispatcher)

    /**
     * Gets media info and labels associated with particular group.
     *
     * @param groupId id of items group
     * @return [Flow] of list of [Media] or empty list
     */
    override fun getMediaList(groupId: Long): Flow<List<Media>> =
        mediaDao.getMediaListWithLabels(groupId).map { mediaWithLabelIds ->
            mediaWithLabelIds.map { it.asDomainModel() }
        }.flowOn(ioDispatcher)

    /**
     * Gets media info associated with particular list of ids.
     *
     * @param ids array of [LongArray]
     * @return [Flow] of list of [MediaInfoLocal] or empty list
     */
    override fun getMediaListFromIds(ids: LongArray) =
        mediaDao.getMediaListByIds(ids)

    /**
     * Gets media list and labels associated with list of ids.
     *
     * @param mediaIds array of [List<Long>]
     * @return [Flow] of list of [Media] or empty list
     */
    override fun getMediaListFromMediaIds(mediaIds: List<Long>) =
        mediaDao.getMediaListFromMediaIds(mediaIds).map { mediaWithLabelIds ->
            mediaWithLabelIds.map { it.asDomainModel() }
        }.flowOn(ioDispatcher)

    /**
     * Gets media list and labels associated with particular group from the database.
     *
     * @param groupId Id of the Group we want to get
     * @param mediaUsage [MediaUsage] Type of media we want to get.
     * @param labelList Labels for media filtering can be empty
     * @return [Flow] of list of [Media] or empty list
     */
    override fun getMediaListWithFilter(
        groupId: Long,
        labelList: List<Label>,
        mediaUsage: MediaUsage
    ): Flow<List<Media>> {
        val labelIdsList = labelList.map { it.id.toLong() }
        // With no labels selected, the unfiltered group query is used, so an empty label list
        // means every media of that usage in the group is returned.
        val mediaListFlow = if (labelIdsList.isNotEmpty()) {
            mediaDao.getMediaListWithLabelFilter(
                groupId,
                labelIdsList,
                mediaUsage.value
            )
        } else {
            mediaDao.getMediaListWithLabels(groupId, mediaUsage.value)
        }
        // Mapping and filtering run again on each emission of the database flow. flowOn moves this
        // work, and the upstream query, onto ioDispatcher.
        return mediaListFlow.map { mediaWithLabelIds ->
            var mediaList = mediaWithLabelIds.map {
                it.asDomainModel()
            }.distinctBy { it.mediaId }
            // Narrows the result to media carrying every selected label, not just one of them. For
            // example, with labels [1, 2], media with labelIds [1, 2] is kept and media with [1]
            // is dropped. An empty label list skips this step.
            if (labelIdsList.isNotEmpty()) {
                labelIdsList.forEach { labelId ->
                    mediaList = mediaList.filter { media ->
                        media.labelIds.contains(labelId)
                    }
                }
            }
            mediaList
        }.flowOn(ioDispatcher)
    }

    /**
     * Save media list in database.
     */
    override suspend fun saveMediaList(mediaList: List<Media>){
        // All items and their label links commit together or not at all. A failure partway through
        // the list leaves the database as it was before the call.
        laterDatabase.withTransaction {
            mediaList.map { it.asLocalModel() }.forEach {
                mediaDao.insertMediaData(it.mediaEntity)
                it.labels.forEach { cref ->
                    updateLabelsForMedia(it.mediaEntity.mediaId, cref.labelId)
                }
            }
        }
    }

    /**
     * Associate a label with a media.
     *
     * @param mediaId Id of the media cross reference to update
     * @param labelId Id of the label reference
     */
    override suspend fun updateLabelsForMedia(mediaId: Long, labelId: Long) {
        withContext(ioDispatcher) {
            // Each call writes a single media and label pair. Several labels need one call per
            // label.
            mediaDao.insertMediaLabelCrossReference(MediaLabelCrossReference(mediaId, labelId))
        }
    }

    /**
     * Updates the alt text for a media in database.
     */
    override suspend fun updateMediaAltText(mediaID: Long, altText: String) {
        withContext(ioDispatcher) {
            mediaDao.updateAltTextForMedia(mediaID, altText)
        }
    }

    /**
     * Updates the caption for a media in database.
     */
    override suspend fun updateMediaCaption(mediaId: Long, caption: String) {
        withContext(ioDispatcher) {
            mediaDao.updateCaptionForMedia(mediaId, caption)
        }
    }
}
