/*
 * Converts a list of legacy social profiles into domain models through the repository and saves
 * the results as one list. Each conversion runs in its own try block, so a profile that throws is
 * dropped while the rest still get saved.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.socialProfile.domain.model.SocialProfile
import com.ralbelia.android.core.models.SocialProfile as LegacySocialProfile

class SaveSocialProfileLegacyListBlock(
    private val socialProfileList: List<LegacySocialProfile>,
    private val repository: SocialProfileRepositoryImpl
) {
    suspend fun invoke() {
        val domainModelList = mutableListOf<SocialProfile>()
        for (legacySocialProfile in socialProfileList) {
            // Profiles that fail to convert are skipped.
            val domainModel = try {
                repository.convertLegacyAsDomainModel(legacySocialProfile)
            } catch (e: Exception) {
                null
            }
            if (domainModel != null)
                domainModelList.add(domainModel)
        }
        // This runs even if every conversion failed, in which case an empty list goes to the
        // repository.
        repository.saveSocialProfileList(domainModelList)
    }
}
