/*
 * Sealed root of social profile content variants, serialized through
 * SocialProfileContentSerializer, not the default polymorphic scheme.
 */
package com.ralbelia.android.websockets.data.social_profile.update

import kotlinx.serialization.Serializable
import serializers.SocialProfileContentSerializer

@Serializable(with = SocialProfileContentSerializer::class)
sealed class SocialProfileContentData
