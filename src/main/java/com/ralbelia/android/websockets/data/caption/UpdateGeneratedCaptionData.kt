/*
 * Sealed base for caption-update payloads, serialized through the custom serializer its annotation
 * names.
 */
package com.ralbelia.android.websockets.data.caption

import kotlinx.serialization.Serializable
import serializers.UpdateGeneratedCaptionDataSerializer

@Serializable(with = UpdateGeneratedCaptionDataSerializer::class)
sealed class UpdateGeneratedCaptionData
