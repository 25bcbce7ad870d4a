/*
 * Decides whether to show an in-app review prompt. It checks the locally stored dismissal time
 * first and asks the server only when that time is old enough.
 */
package com.ralbelia.android.core.users.domain

import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.users.remote.UsersRemoteDataSource
import java.util.concurrent.TimeUnit
import review.InAppReviewPref

class UsersRepositoryImpl(
    private val usersRemoteDataSource: UsersRemoteDataSource,
    private val inAppReviewPrefs: InAppReviewPref
) : UsersRepository {

    override suspend fun shouldShowReview(userId: String): Boolean {
        // A missing stored time becomes 0, which counts as long ago, so the server is then asked.
        val dismissedAt = inAppReviewPrefs.lastReviewTime().get() ?: 0L
        return if (isLessThanSixMonthsAgo(dismissedAt)) {
            false
        } else {
            // Any error result yields false, so a failed request never shows a prompt.
            when (val result = usersRemoteDataSource.getInAppReviewStatus(userId)) {
                is RemoteResult.Success -> result.value.promptReview
                else -> false
            }
        }
    }

    private fun isLessThanSixMonthsAgo(timeStamp: Long): Boolean {
        // The value is in milliseconds: 180 days is 15,552,000,000 ms. For example, a time stored
        // 100 days ago gives a smaller difference, so no request is made.
        val sixMonthsSeconds = TimeUnit.DAYS.toMillis(180L)
        val now = System.currentTimeMillis()
        val differenceMillis = now - timeStamp

        return differenceMillis < sixMonthsSeconds
    }
}
