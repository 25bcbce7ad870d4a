/*
 * Writes a string as a quoted JSON literal, escaping characters below 0x80 through a lookup table,
 * and parses true or false regardless of case.
 */
package app.serialization.json

fun StringBuilder.printQuoted(value: String) {
    append('"')
    var lastPos = 0
    // Runs of plain characters are appended in one go between escapes; for a"b the output is
    // "a\"b" with its quotes. Characters at 0x80 and above pass through unchanged.
    value.forEachIndexed { i, c ->
        if (c.code < escapeTable.size) {
            val escapedString = escapeTable[c.code]
            if (escapedString != null) {
                append(value, lastPos, i)
                append(escapedString)
                lastPos = i + 1
            }
        }
    }
    append(value, lastPos, value.length)
    append('"')
}

private fun hexDigit(i: Int): Char {
    val d = i and 0xf
    return (if (d < 10) d + '0'.code else d - 10 + 'a'.code).toChar()
}

private val escapeTable = Array<String?>(0x80) { i ->
    when {
        i < 0x20 -> "\\u" + hexDigit(i shr 12) + hexDigit(i shr 8) + hexDigit(i shr 4) +
                hexDigit(i)
        else -> null
    }
}.apply {
    this['"'.code] = "\\\""
    this['\\'.code] = "\\\\"
    this['\t'.code] = "\\t"
    this['\b'.code] = "\\b"
    this['\n'.code] = "\\n"
    this['\r'.code] = "\\r"
    this[0x0c] = "\\f"
}

fun String.toBooleanStrictOrNull(): Boolean? = when {
    // Case is ignored, so "TRUE" gives true and "yes" gives null.
    this.equals("true", ignoreCase = true) -> true
    this.equals("false", ignoreCase = true) -> false
    else -> null
}
