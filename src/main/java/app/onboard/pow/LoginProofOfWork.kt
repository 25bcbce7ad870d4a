package app.onboard.pow

import app.utils.sha256Hex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loginProofOfWork(email: String, password: String, authenticityToken: String): Int {
    var nonce = 0
    var hash = ""
    val key = "$email$password$authenticityToken"
    // The hashing runs off the caller's thread, since it can take up to 500000 SHA-256 hashes.
    withContext(Dispatchers.IO) {
        // Increment the nonce until its hash contains "640", giving up after 500000 attempts.
        while (!hash.contains("640") && nonce < 500000) {
            nonce++
            hash = "$key$nonce".sha256Hex()
        }
    }
    // Returns 500000 when no hash matched.
    return nonce
}
