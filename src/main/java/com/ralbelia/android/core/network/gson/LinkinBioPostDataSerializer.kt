/*
 * Serializes link-in-bio post data reflectively, then reshapes the object for requests. The link
 * list always moves to a key with an _attributes suffix, and the id is dropped when it is 0.
 */
package com.ralbelia.android.core.network.gson

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.JsonTreeWriter
import com.google.gson.internal.bind.TreeTypeAdapter
import com.ralbelia.android.core.post.remote.model.LinkinBioPostDataRemote
import java.lang.reflect.Type

class LinkinBioPostDataSerializer : JsonSerializer<LinkinBioPostDataRemote> {

    override fun serialize(src: LinkinBioPostDataRemote, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return TreeTypeAdapter::class.java
            .getDeclaredMethod("delegate").apply {
                isAccessible = true
            }.invoke(LaterGson.getGson().getAdapter(LinkinBioPostDataRemote::class.java))
            .let { delegate ->
                JsonTreeWriter().apply {
                    setLenient(true)
                    setHtmlSafe(true)
                    setSerializeNulls(true)
                }.let { writer ->
                    (delegate as TypeAdapter<LinkinBioPostDataRemote>).write(writer, src)
                    writer.get()
                }.apply {
                    getAsJsonObject().run {
                        // If the links key is missing, get returns null and add stores JsonNull,
                        // so the renamed key is still written, as null.
                        val linkinBioPostLinks = get("linkinbio_post_links")
                        remove("linkinbio_post_links")
                        add("linkinbio_post_links_attributes", linkinBioPostLinks)
                        if (src.id == 0L) {
                            remove("id")
                        }
                    }
                }
            }
    }
}
