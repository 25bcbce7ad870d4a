/*
 * Hashes the string's UTF-8 bytes with SHA-256 and returns 64 uppercase hex digits.
 */
package app.utils

import java.security.MessageDigest

fun String.sha256Hex(): String {
    val digest = MessageDigest.getInstance("SHA-256")
    val hashBytes = digest.digest(this.toByteArray())

    val sb = StringBuilder(2 * hashBytes.size)
    for (byte in hashBytes) {
        // Masking with 0xf drops the sign bits, so negative bytes still index 0 to 15.
        sb.append("0123456789ABCDEF"[byte.toInt() shr 4 and 0xf])
        sb.append("0123456789ABCDEF"[byte.toInt() and 0xf])
    }
    return sb.toString()
}
