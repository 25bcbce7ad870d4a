/*
 * Turns a JSON element into a Publishable in two steps: the Gson context first maps it onto the
 * raw PostJson class, then PublishableConverter builds the result from that object.
 */
package com.ralbelia.android.core.network.legacy.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.ralbelia.android.core.network.legacy.network.convertors.PublishableConverter
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.raws.PostJson

import java.lang.reflect.Type

class PostJsonDeserializer : JsonDeserializer<Publishable> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Publishable {
        // A null from the context stops here with a RuntimeException instead of reaching the
        // converter.
        val postJson = context.deserialize<PostJson>(json, PostJson::class.java)
            ?: throw RuntimeException("Could not find PostJson")
        val converter = PublishableConverter(postJson)
        return converter.convert()
    }
}
