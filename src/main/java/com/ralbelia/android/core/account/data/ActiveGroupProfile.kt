/*
 * Result of group selection: the group and the profile may each be null, and alert defaults to
 * none.
 */
package com.ralbelia.android.core.account.data

import com.ralbelia.android.core.models.Group
import com.ralbelia.android.core.models.SocialProfile

data class ActiveGroupProfile(val group: Group?, val profile: SocialProfile?, val alert: AccessChangeAlert? = null)
