/*
 * Holds a stored Instagram location's id and name and maps them to domain LocationData.
 */
package com.ralbelia.android.core.post.local.entity

import com.ralbelia.android.core.post.domain.model.InstagramPost

data class InstagramLocationLocal(
    val locationId: String?,
    val locationName: String?,
) {
    fun asDomainModel(): InstagramPost.LocationData? {
        // Both must be non-blank: id "123" with a blank name returns null.
        return if (
            locationId.isNullOrBlank().not() && locationName.isNullOrBlank().not()
        ) {
            // The !! cannot throw, since the check rules out null.
            InstagramPost.LocationData(locationId!!, locationName!!)
        } else null
    }
}
