/*
 * Chooses a concrete serializer by looking at the parsed JSON tree, so payloads need no type
 * discriminator; kotlinx.serialization then decodes that same element with the strategy returned
 * here.
 */
package serializers

import com.ralbelia.android.websockets.data.social_profile.update.InstagramSocialProfileContentData
import com.ralbelia.android.websockets.data.social_profile.update.SocialProfileContentData
import com.ralbelia.android.websockets.data.social_profile.update.UnknownSocialProfileContentData
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Picks the profile update by its "InstagramProfile" key; any other payload is UnknownSocialProfileContentData.
 */
object SocialProfileContentSerializer : JsonContentPolymorphicSerializer<SocialProfileContentData>(
    SocialProfileContentData::class
) {
    /**
     * Only the key's presence counts, not its value; an array or primitive fails the safe cast and
     * falls to the unknown case.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<SocialProfileContentData> =
        if ((element as? JsonObject)?.containsKey("InstagramProfile") == true) {
            InstagramSocialProfileContentData.serializer()
        } else {
            UnknownSocialProfileContentData.serializer()
        }
}
