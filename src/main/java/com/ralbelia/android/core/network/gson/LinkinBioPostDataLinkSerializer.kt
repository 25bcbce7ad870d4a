/*
 * Serializes a link-in-bio post link with Gson's plain reflective adapter, then drops the
 * identifiers of links not yet saved, which have an id of 0.
 */
package com.ralbelia.android.core.network.gson

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.JsonTreeWriter
import com.google.gson.internal.bind.TreeTypeAdapter
import com.ralbelia.android.core.post.remote.model.LinkinBioPostDataRemote.PostLink
import java.lang.reflect.Type

class LinkinBioPostDataLinkSerializer : JsonSerializer<PostLink> {

    override fun serialize(
        src: PostLink,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {

        // Going through the reflective delegate rather than context.serialize avoids re-entering
        // this same serializer.
        return TreeTypeAdapter::class.java
            .getDeclaredMethod("delegate").apply {
                isAccessible = true
            }.invoke(LaterGson.getGson().getAdapter(PostLink::class.java))
            .let { delegate ->
                JsonTreeWriter().apply {
                    setLenient(true)
                    setHtmlSafe(true)
                    setSerializeNulls(true)
                }.let { writer ->
                    (delegate as TypeAdapter<PostLink>).write(writer, src)
                    writer.get()
                }.apply {
                    // Example: id 0 with linkinBioPostId 0 gives no id key and linkinbio_post_id
                    // set to null. Id 0 with linkinBioPostId 7 keeps the 7. Any non-zero id leaves
                    // the object untouched, even when linkinBioPostId is 0.
                    if (src.id == 0L) {
                        getAsJsonObject().run {
                            remove("id")
                            if (src.linkinBioPostId == 0L) {
                                remove("linkinbio_post_id")
                                add("linkinbio_post_id", JsonNull.INSTANCE)
                            }
                        }
                    }
                }
            }
    }
}
