/*
 * Part of the stand-in backend (see StandInServer): the small JSON helper its handlers share, on gson.
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

internal val gson = Gson()

internal fun parse(text: String?): JsonElement =
    if (text.isNullOrBlank()) JsonNull.INSTANCE else runCatching { JsonParser.parseString(text) }.getOrDefault(JsonNull.INSTANCE)

/** Builds an object from pairs; values may be JsonElements, strings, numbers, booleans, lists or null. */
internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply { pairs.forEach { (k, v) -> add(k, json(v)) } }

internal fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Iterable<*> -> JsonArray().apply { value.forEach { add(json(it)) } }
    is Map<*, *> -> JsonObject().apply { value.forEach { (k, v) -> add(k.toString(), json(v)) } }
    else -> gson.toJsonTree(value)
}

internal fun JsonElement?.o(): JsonObject? = if (this != null && isJsonObject) asJsonObject else null
internal fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
internal fun JsonObject.long(key: String): Long? = str(key)?.toDoubleOrNull()?.toLong()
internal fun JsonObject.bool(key: String): Boolean = get(key)?.takeIf { it.isJsonPrimitive }?.asString == "true"
internal fun JsonObject.list(key: String): List<JsonElement> = get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.toList() ?: emptyList()
internal fun JsonObject.longs(key: String): List<Long> = list(key).mapNotNull { runCatching { it.asString.toDouble().toLong() }.getOrNull() }

/** Copies every key of [from] (nulls included) over this object. */
internal fun JsonObject.merge(from: JsonObject?): JsonObject = apply { from?.entrySet()?.forEach { (k, v) -> add(k, v.deepCopy()) } }

/** A copy without the keys whose value is null: fields sent as null keep what the record holds. */
internal fun JsonObject.withoutNulls(): JsonObject = deepCopy().apply { entrySet().removeIf { it.value.isJsonNull } }

/** What the server shows of a stored record: a deep copy without its private keys (those starting with '_'). */
internal fun JsonObject.public(): JsonObject = JsonObject().also { out ->
    entrySet().filter { !it.key.startsWith("_") }.forEach { (k, v) -> out.add(k, v.deepCopy()) }
}
