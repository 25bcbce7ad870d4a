package io

import java.io.ByteArrayOutputStream

/**
 * Hands out the internal buffer without copying it; only the first size() bytes hold written data.
 */
internal class ExposedByteStream(size: Int) : ByteArrayOutputStream(size) {
    fun exposeBuffer(): ByteArray = buf
}
