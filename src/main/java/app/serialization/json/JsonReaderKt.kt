package app.serialization.json

import kotlin.NoWhenBranchMatchedException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Any other index from m is returned unchanged.
 */
fun SerialDescriptor.getElementIndexOrThrow(name: String): Int {
    val index = m(name)
    // -3 marks a name that is not an element of this descriptor
    if (index == -3) {
        throw SerializationException("${k()} does not contain element with name '$name'")
    }
    return index
}

/**
 * Picks the reader by element kind and then decodes with deserializer. Any element type not listed
 * throws NoWhenBranchMatchedException.
 */
fun <T> ug.a_2.readJson(
	element: JsonElement,
	deserializer: pg.a_2<T>
): T = when(element) {
    is JsonObject -> vg.j_2(this, element)
    is JsonArray -> vg.k_2(this, element)
    is ug.l_2, kotlinx.serialization.json.a_2.b -> vg.g_2(this, element as JsonPrimitive)
    else -> throw NoWhenBranchMatchedException()
}.n(deserializer)

/**
 * Only objects are accepted here; the discriminator and the deserializer's descriptor are passed
 * along with the element.
 */
fun <T> ug.a_2.readPolymorphicJson(
    discriminator: String,
    element: JsonObject,
    deserializer: pg.a_2<T>
): T = vg.j_2(this, element, discriminator,
	deserializer.descriptor).n(deserializer)
