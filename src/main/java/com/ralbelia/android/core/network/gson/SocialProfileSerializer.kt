/*
 * Serializes a social profile with its reflective Gson adapter and removes the id key from the
 * result when the id is 0, keeping every other field, nulls included.
 */
package com.ralbelia.android.core.network.gson

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.JsonTreeWriter
import com.google.gson.internal.bind.TreeTypeAdapter
import com.ralbelia.android.core.socialProfile.remote.model.SocialProfileRemote
import java.lang.reflect.Type

class SocialProfileSerializer : JsonSerializer<SocialProfileRemote> {

    override fun serialize(
        src: SocialProfileRemote,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement {
        // getAdapter returns a TreeTypeAdapter only because LaterGson registers this serializer
        // for SocialProfileRemote. That is what lets the private delegate method be called here.
        return TreeTypeAdapter::class.java
            .getDeclaredMethod("delegate").apply {
                isAccessible = true
            }.invoke(LaterGson.getGson().getAdapter(SocialProfileRemote::class.java))
            .let { delegate ->
                JsonTreeWriter().apply {
                    setLenient(true)
                    setHtmlSafe(true)
                    setSerializeNulls(true)
                }.let { writer ->
                    (delegate as TypeAdapter<SocialProfileRemote>).write(writer, src)
                    writer.get()
                }.apply {
                    // Example: a profile with id 0 serializes without an id key. typeOfSrc is
                    // nullable here but never read.
                    if (src.id == 0L) {
                        getAsJsonObject().run {
                            remove("id")
                        }
                    }
                }
            }
    }
}
