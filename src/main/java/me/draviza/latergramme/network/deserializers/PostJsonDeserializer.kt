/*
 * Turns a JSON post into a Publishable in two steps: the context maps the element onto the raw
 * PostJson type, then PublishableConverter builds the result from it.
 */
package me.draviza.latergramme.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.raws.PostJson
import me.draviza.latergramme.network.convertors.PublishableConverter
import java.lang.reflect.Type

class PostJsonDeserializer : JsonDeserializer<Publishable> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Publishable {
        // Gson returns null here for a JSON null, and that case throws before reaching the
        // converter.
        val postJson = context.deserialize<PostJson>(json, PostJson::class.java)
                ?: throw RuntimeException("Could not find PostJson")

        return PublishableConverter(postJson).convert()
    }
}
