/*
 * Turns a JSON error body into a DisplayableError by reading meta.error_message. The input is
 * parsed once in init, and malformed JSON leaves jsonErrorElements null. supports() reports
 * whether a usable message exists. parse falls back to "Unknown error" when it does not.
 */
package com.ralbelia.android.core.errors

import com.google.gson.JsonParseException
import com.google.gson.JsonParser

class ErrorTypeMeta(input: String) : ErrorTypeGenerator(input) {
    init {
        jsonErrorElements = try {
            JsonParser().parse(mInput)
        } catch (je: JsonParseException) {
            null
        }
    }

    /**
     * True only for valid JSON whose "meta" is an object holding a primitive "error_message"; if
     * any step is missing, the result is false.
     */
    private val supportsError: Boolean
        get() = isValidJson() &&
                jsonErrorElements.getAsJsonObject()
                    ?.get("meta")
                    ?.takeIf { it.isJsonObject }
                    ?.getAsJsonObject()
                    ?.get("error_message")
                    ?.isJsonPrimitive ?: false

    private val parseErrorMessage: String
        get() {
            val meta =   jsonErrorElements.getAsJsonObject()?.get("meta")
            // If error_message can't be read as a string, the raw meta JSON text is used instead;
            // if meta is absent, the text is "Please try again.".
            return meta.let { me ->
                try {
                    me?.getAsJsonObject()?.get("error_message")?.getAsString() ?: "Please try again."
                } catch (e: UnsupportedOperationException) {
                    me?.toString() ?: "Please try again."
                }
            }
        }

    override fun parse(): DisplayableError? {
        // With no status code supplied, code 0 is attached to the error.
        return parse(0)
    }

    override fun supports(): Boolean = supportsError

    override fun parse(code: Int): DisplayableError? {
        return if (supportsError) {
            DisplayableError(code, parseErrorMessage)
        } else {
            DisplayableError(code, "Unknown error")
        }
    }

}
