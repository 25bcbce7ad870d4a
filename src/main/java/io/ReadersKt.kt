/*
 * Copies a Reader into a Writer in chunks until read returns -1, and counts the characters copied.
 * readText gathers everything into a String. Neither end is closed here.
 */
package io

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

internal fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    // A read of 0 characters loops again; only a negative result ends the copy.
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

internal fun Reader.readText(): String {
    val buffer = StringWriter()
    this.copyTo(buffer)
    return buffer.toString()
}
