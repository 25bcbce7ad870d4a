/*
 * Field-less singleton subtype of UpdateGeneratedCaptionData, serializable as one shared instance.
 */
package com.ralbelia.android.websockets.data.caption

import kotlinx.serialization.Serializable

@Serializable
object UnknownUpdateGeneratedCaptionData : UpdateGeneratedCaptionData()
