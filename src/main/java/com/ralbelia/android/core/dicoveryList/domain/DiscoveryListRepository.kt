/*
 * Sets out the discovery-list contract. Two suspend fetches copy completed tasks from the server
 * into local state. Plain getters read that local state. A suspend save records one task for a
 * user, and skip plus its counter track skipped tour tasks.
 */
package com.ralbelia.android.core.dicoveryList.domain

import com.ralbelia.android.core.dicoveryList.DiscoveryTaskType
import com.ralbelia.android.core.network.RepositoryRemoteResult

interface DiscoveryListRepository {

    suspend fun getAllOnBoardingTourCompletedTasks(): RepositoryRemoteResult<Unit>

    suspend fun getAllOnBoardingTourInfoCompletedTasks(): RepositoryRemoteResult<Unit>

    fun isOnBoardingTourCompleted(): Boolean

    fun isOnBoardingTourGoToScheduleTaskCompleted(): Boolean

    fun isOnBoardingTourSchedulePostTaskCompleted(): Boolean

    fun isOnBoardingTourStarted(): Boolean

    fun isOnBoardingTourUploadMediaTaskCompleted(): Boolean

    fun isMediaInfoCardTourComplete(): Boolean

    fun isScheduleInfoCardTourComplete(): Boolean

    fun isTrendsInfoCardTourComplete(): Boolean

    suspend fun saveDiscoveryListTaskAsCompleted(userId: Long, discoveryTaskType: DiscoveryTaskType): RepositoryRemoteResult<Unit>

    fun numberOfTimesSkipTaskClicked(): Int

    fun skipOnBoardingTourTask()
}
