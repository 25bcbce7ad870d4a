/*
 * Keeps onboarding progress in a local store and syncs it with a remote task list. Both fetch
 * methods switch to ioDispatcher, ask the server for completed tasks under one prefix, and mark
 * each recognised task locally. Getters and skip delegate straight to the local source.
 * saveDiscoveryListTaskAsCompleted posts one task first and makes the matching local call only
 * when the server answers Success.
 */
package com.ralbelia.android.core.dicoveryList.domain

import com.ralbelia.android.core.dicoveryList.DiscoveryTaskType
import com.ralbelia.android.core.dicoveryList.local.DiscoveryListLocalDataSource
import com.ralbelia.android.core.dicoveryList.remote.DiscoveryListRemoteDataSource
import com.ralbelia.android.core.dicoveryList.remote.model.DiscoveryListTaskParams
import com.ralbelia.android.core.dicoveryList.remote.model.DiscoveryListTaskRequest
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.RepositoryRemoteResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ioDispatcher defaults to Dispatchers.IO; any dispatcher passed in is used only by the two fetch
 * methods.
 */
class DiscoveryListRepositoryImpl(
    private val localDataSource: DiscoveryListLocalDataSource,
    private val remoteDataSource: DiscoveryListRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : DiscoveryListRepository {

    override suspend fun getAllOnBoardingTourCompletedTasks(): RepositoryRemoteResult<Unit> = withContext(ioDispatcher) {
        // Only the mobile_onboarding prefix is requested here, and the three info-card types fall
        // into the else branch below, so this method never makes their local calls.
        when(val result = remoteDataSource.getAllCompletedTasksByIdentifier("mobile_onboarding")) {
            is RemoteResult.Success -> {
                // An identifier that fromString does not recognise is skipped like a type from the
                // other group. An empty list returns Success with no local change.
                result.value.discoveryListTasks.forEach { task ->
                    when(try { DiscoveryTaskType.fromString(task.identifier) } catch (e: IllegalArgumentException) { null }) {
                        // For example, a task with identifier mobile_onboarding.uploadMedia maps
                        // to OnBoardingTourUploadMedia and calls
                        // onBoardingTourMediaUploadTaskCompleted. Tasks are applied in list order,
                        // and tasks missing from the response cause no local call.
                        DiscoveryTaskType.OnBoardingTourStarted -> localDataSource.startOnBoardingTour()
                        DiscoveryTaskType.OnBoardingTourUploadMedia -> localDataSource.onBoardingTourMediaUploadTaskCompleted()
                        DiscoveryTaskType.OnBoardingTourGoToSchedule -> localDataSource.onBoardingTourGoToScheduleTaskCompleted()
                        DiscoveryTaskType.OnBoardingTourSchedulePost -> localDataSource.onBoardingTourSchedulePostTaskCompleted()
                        DiscoveryTaskType.OnBoardingTourTasksCompleted -> localDataSource.onBoardingTourCompleted()
                        else -> { /* No Action */ }
                    }
                }
                // Success is returned only after every task is processed; if a local call throws,
                // the exception propagates instead of becoming Error.
                RepositoryRemoteResult.Success(Unit)
            }
            is RemoteResult.Error -> {
                // The remote error is passed through unchanged, and no local call is made.
                RepositoryRemoteResult.Error(result.remoteError)
            }
        }
    }

    /**
     * Mirrors the tour fetch for the and_onboarding prefix. Here the five tour-step types hit
     * else, so the two fetches make disjoint sets of local calls.
     */
    override suspend fun getAllOnBoardingTourInfoCompletedTasks(): RepositoryRemoteResult<Unit> = withContext(ioDispatcher) {
        when(val result = remoteDataSource.getAllCompletedTasksByIdentifier("and_onboarding")) {
            is RemoteResult.Success -> {
                result.value.discoveryListTasks.forEach { task ->
                    when(try { DiscoveryTaskType.fromString(task.identifier) } catch (e: IllegalArgumentException) { null }) {
                        DiscoveryTaskType.OnBoardingTourMediaMediaInfoCompleted -> localDataSource.onBoardingTourMediaInfoCardComplete()
                        DiscoveryTaskType.OnBoardingTourScheduleInfoCardCompleted -> localDataSource.onBoardingTourScheduleInfoCardCompleted()
                        DiscoveryTaskType.OnBoardingTourTrendsInfoCardCompleted -> localDataSource.onBoardingTourTrendsInfoCardCompleted()
                        else -> { /* No Action */ }
                    }
                }
                RepositoryRemoteResult.Success(Unit)
            }
            is RemoteResult.Error -> {
                RepositoryRemoteResult.Error(result.remoteError)
            }
        }
    }

    /**
     * From here each getter reads only the local source and makes no network call. None of them
     * switches to ioDispatcher.
     */
    override fun isMediaInfoCardTourComplete(): Boolean {
        return localDataSource.isMediaInfoCardTourComplete()
    }

    override fun isOnBoardingTourCompleted(): Boolean {
        return localDataSource.isOnBoardingTourCompleted()
    }

    override fun isOnBoardingTourGoToScheduleTaskCompleted(): Boolean {
        return localDataSource.isOnBoardingTourGoToScheduleTaskCompleted()
    }

    override fun isOnBoardingTourSchedulePostTaskCompleted(): Boolean {
        return localDataSource.isOnBoardingTourSchedulePostTaskCompleted()
    }

    override fun isOnBoardingTourStarted(): Boolean {
        return localDataSource.isOnBoardingTourStarted()
    }

    override fun isOnBoardingTourUploadMediaTaskCompleted(): Boolean {
        return localDataSource.isOnBoardingTourUploadMediaTaskCompleted()
    }

    override fun isScheduleInfoCardTourComplete(): Boolean {
        return localDataSource.isScheduleInfoCardTourComplete()
    }

    override fun isTrendsInfoCardTourComplete(): Boolean {
        return localDataSource.isTrendsInfoCardTourComplete()
    }

    /**
     * Returns the count kept by the local source; this class sends no skip to the server.
     */
    override fun numberOfTimesSkipTaskClicked(): Int {
        return localDataSource.numberOfTimesOnBoardingTourTaskSkipped()
    }

    /**
     * Unlike the fetches, this does not switch to ioDispatcher, so the remote and local calls run
     * on the caller's context.
     */
    override suspend fun saveDiscoveryListTaskAsCompleted(userId: Long, discoveryTaskType: DiscoveryTaskType): RepositoryRemoteResult<Unit> {
        // The request carries the identifier string from toString, e.g.
        // OnBoardingTourTasksCompleted is sent as mobile_onboarding.completed.
        val params = DiscoveryListTaskParams(userId, discoveryTaskType.toString())
        val completedTaskRequest = DiscoveryListTaskRequest(params)

        return when(val result = remoteDataSource.createCompletedTask(completedTaskRequest)) {
            is RemoteResult.Success -> {
                // This when covers all eight constants with no else. A new DiscoveryTaskType
                // constant will not compile here until it gets a local call, while the fetch
                // methods' else branches would ignore it.
                when(discoveryTaskType) {
                    DiscoveryTaskType.OnBoardingTourStarted -> localDataSource.startOnBoardingTour()
                    DiscoveryTaskType.OnBoardingTourUploadMedia -> localDataSource.onBoardingTourMediaUploadTaskCompleted()
                    DiscoveryTaskType.OnBoardingTourGoToSchedule -> localDataSource.onBoardingTourGoToScheduleTaskCompleted()
                    DiscoveryTaskType.OnBoardingTourSchedulePost -> localDataSource.onBoardingTourSchedulePostTaskCompleted()
                    DiscoveryTaskType.OnBoardingTourTasksCompleted -> localDataSource.onBoardingTourCompleted()
                    DiscoveryTaskType.OnBoardingTourMediaMediaInfoCompleted -> localDataSource.onBoardingTourMediaInfoCardComplete()
                    DiscoveryTaskType.OnBoardingTourScheduleInfoCardCompleted -> localDataSource.onBoardingTourScheduleInfoCardCompleted()
                    DiscoveryTaskType.OnBoardingTourTrendsInfoCardCompleted -> localDataSource.onBoardingTourTrendsInfoCardCompleted()
                }
                RepositoryRemoteResult.Success(Unit)
            }
            is RemoteResult.Error -> {
                // On Error no local call is made, so local state is left as the failed save found
                // it.
                RepositoryRemoteResult.Error(result.remoteError)
            }
        }
    }

    /**
     * Acts only on local state; nothing is sent to the server.
     */
    override fun skipOnBoardingTourTask() {
        localDataSource.skipOnBoardingTourTask()
    }
}
