/*
 * Wraps Kotlin's BinaryVersion with a reader for count-prefixed version streams and a check
 * against the minimum of 1.0.7.
 */
package app.version

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion
import java.io.DataInputStream
import java.io.InputStream

class Version(vararg numbers: Int) : BinaryVersion(*numbers) {

    companion object VersionReader {
        @JvmField val minimum: Version = Version(1, 0, 7)
        @JvmField val empty: Version = Version()

        // Reads a count followed by that many version numbers.
        fun read(stream: InputStream): Version {
            val reader = DataInputStream(stream)
            val len = reader.readInt()
            // Each number is a 4-byte big-endian int; for example the ints 3, 1, 0, 7 give
            // Version(1, 0, 7), and a count of 0 or less gives no numbers.
            val data = (1..len).map { reader.readInt() }
            return Version(*data.toIntArray())
        }
    }

    val isSupported: Boolean
        get() = isCompatibleTo(minimum)

}
