/*
 * Serializes a post reflectively. For a post whose id is 0, it then strips from the resulting JSON
 * object the fields the request should not send.
 */
package com.ralbelia.android.core.network.gson

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.JsonTreeWriter
import com.google.gson.internal.bind.TreeTypeAdapter
import com.ralbelia.android.core.post.remote.model.PostRemote
import java.lang.reflect.Type

class PostSerializer : JsonSerializer<PostRemote> {

    override fun serialize(src: PostRemote, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return TreeTypeAdapter::class.java
            .getDeclaredMethod("delegate").apply {
                // Using the reflective delegate instead of context.serialize keeps the call from
                // coming back into this serializer.
                isAccessible = true
            }.invoke(LaterGson.getGson().getAdapter(PostRemote::class.java))
            .let { delegate ->
                JsonTreeWriter().apply {
                    setLenient(true)
                    setHtmlSafe(true)
                    setSerializeNulls(true)
                }.let { writer ->
                    (delegate as TypeAdapter<PostRemote>).write(writer, src)
                    writer.get()
                }.apply {
                    if (src.id == 0L) {
                        getAsJsonObject().run {
                            remove("id")
                            // For id 0 the output has no id or gram_type and carries type as an
                            // explicit null, whatever value the post held. Removing before adding
                            // moves the type key to the end of the object.
                            remove("gram_type")
                            remove("type")
                            add("type", JsonNull.INSTANCE)
                        }
                    }
                }
            }
    }
}
