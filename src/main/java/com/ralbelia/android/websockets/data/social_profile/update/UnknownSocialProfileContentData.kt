/*
 * Field-less singleton variant of social profile content; every use shares one instance.
 */
package com.ralbelia.android.websockets.data.social_profile.update

import kotlinx.serialization.Serializable

@Serializable
object UnknownSocialProfileContentData : SocialProfileContentData()
