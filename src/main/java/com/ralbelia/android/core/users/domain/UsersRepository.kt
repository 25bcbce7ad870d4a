/*
 * Declares the check that decides whether a given user should see a review prompt.
 */
package com.ralbelia.android.core.users.domain

interface UsersRepository {
    suspend fun shouldShowReview(userId: String): Boolean
}
