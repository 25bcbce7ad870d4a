/*
 * Declares the local media and label store in terms of the domain Label and the Media model, with
 * Flow reads and suspend writes.
 */
package com.ralbelia.android.core.media.local

import com.ralbelia.android.core.label.domain.Label
import com.ralbelia.android.core.media.data.model.MediaUsage
import com.ralbelia.android.core.media.local.entity.MediaInfoLocal
import com.ralbelia.android.core.media.remote.model.Media
import kotlinx.coroutines.flow.Flow

interface MediaDataSource {
    fun getLabelsList(groupId: Long): Flow<List<Label>>
    fun getLabelsForMedia(mediaId: Long): Flow<List<Label>>
    /**
     * Filters one group's media by labels and a MediaUsage value, unlike getMediaList, which takes
     * only the group.
     */
    fun getMediaListWithFilter(
        groupId: Long,
        labelList: List<Label>,
        mediaUsage: MediaUsage,
    ): Flow<List<Media>>

    fun getMediaList(groupId: Long): Flow<List<Media>>
    fun getMedia(mediaId: Long): Flow<Media>

    suspend fun addMedia(media: Media)
    suspend fun saveMediaList(mediaList: List<Media>)
    suspend fun deleteMedia(media: Media)
    suspend fun deleteMultipleMedia(mediaList: List<Media>)
    suspend fun addLabel(label: Label)
    suspend fun deleteLabel(label: Label)
    suspend fun updateLabelsForMedia(mediaId: Long, labelId: Long)
    /**
     * Takes the same mediaId and labelId pair that updateLabelsForMedia takes.
     */
    suspend fun deleteLabelReferenceForMedia(mediaId: Long, labelId: Long)
    fun getMediaListFromMediaIds(mediaIds: List<Long>): Flow<List<Media>>
    suspend fun updateMediaCaption(mediaId: Long, caption: String)
    suspend fun updateMediaAltText(mediaID: Long, altText: String)
    /**
     * Returns the local MediaInfoLocal type rather than Media, unlike the other media reads here.
     */
    fun getMediaListFromIds(ids:LongArray):Flow<List<MediaInfoLocal>>

}
