/*
 * Remote label operations that report failure as a RemoteResult rather than by throwing.
 */
package com.ralbelia.android.core.label.remote

import com.ralbelia.android.core.network.RemoteResult

interface LabelRemoteDataSource {

    /**
     * A null cursor carries no page position.
     */
    suspend fun getLabels(
        groupId: Int,
        cursor: String?
    ): RemoteResult<LabelResponseList>

    suspend fun createLabel(
        label: LabelRequest
    ): RemoteResult<LabelResponse>

    suspend fun deleteLabel(labelId: Int, groupId: Int): RemoteResult<LabelResponse>
}
