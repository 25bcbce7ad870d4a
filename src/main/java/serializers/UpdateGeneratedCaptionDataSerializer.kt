/*
 * Routes each incoming caption update to a concrete serializer by inspecting its parsed JSON
 * content, so no discriminator field is needed; the element is then decoded with the strategy
 * returned.
 */
package serializers

import com.ralbelia.android.websockets.data.caption.UnknownUpdateGeneratedCaptionData
import com.ralbelia.android.websockets.data.caption.UpdateGeneratedCaptionContentData
import com.ralbelia.android.websockets.data.caption.UpdateGeneratedCaptionData
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Picks the caption update by its "GeneratedCaption" key; any other payload is UnknownUpdateGeneratedCaptionData.
 */
object UpdateGeneratedCaptionDataSerializer : JsonContentPolymorphicSerializer<UpdateGeneratedCaptionData>(
    UpdateGeneratedCaptionData::class
) {
    /**
     * The key is matched exactly and its value is ignored; a payload that is not a JSON object
     * never matches and decodes as unknown.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<UpdateGeneratedCaptionData> =
        if ((element as? JsonObject)?.containsKey("GeneratedCaption") == true) {
            UpdateGeneratedCaptionContentData.serializer()
        } else {
            UnknownUpdateGeneratedCaptionData.serializer()
        }
}
