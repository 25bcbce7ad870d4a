/*
 * Helpers that decode a JsonElement tree with kotlinx.serialization's internal tree decoders, plus
 * a descriptor lookup that throws on an unknown element name. readJson picks a decoder by element
 * type; readPolymorphicJson always uses the object decoder, handing it the discriminator key and
 * the deserializer's descriptor.
 */
package app.serialization.json

import kotlin.NoWhenBranchMatchedException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.internal.JsonPrimitiveDecoder
import kotlinx.serialization.json.internal.JsonTreeDecoder
import kotlinx.serialization.json.internal.JsonTreeListDecoder

/**
 * Any other index from getElementIndex is returned unchanged.
 */
fun SerialDescriptor.getElementIndexOrThrow(name: String): Int {
    val index = getElementIndex(name)
    // -3 marks a name that is not an element of this descriptor
    if (index == -3) {
        throw SerializationException("$serialName does not contain element with name '$name'")
    }
    return index
}

/**
 * A JsonArray such as [1,2] goes to the list decoder, an object goes to the tree decoder, and a
 * literal or JsonNull goes to the primitive decoder; the chosen decoder then runs the
 * deserializer.
 */
fun <T> Json.readJson(
	element: JsonElement,
	deserializer: DeserializationStrategy<T>
): T = when(element) {
    is JsonObject -> JsonTreeDecoder(this, element)
    is JsonArray -> JsonTreeListDecoder(this, element)
    is JsonLiteral, JsonNull -> JsonPrimitiveDecoder(this, element as JsonPrimitive)
    else -> throw NoWhenBranchMatchedException()
}.decodeSerializableValue(deserializer)

fun <T> Json.readPolymorphicJson(
    discriminator: String,
    element: JsonObject,
    deserializer: DeserializationStrategy<T>
): T = JsonTreeDecoder(this, element, discriminator,
	deserializer.descriptor).decodeSerializableValue(deserializer)
