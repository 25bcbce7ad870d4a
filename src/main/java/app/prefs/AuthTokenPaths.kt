/*
 * Exposes two fixed relative paths, one for the plain and one for the encrypted auth token
 * preference file.
 */
package app.prefs

object AuthTokenPaths {
    private const val PLAIN_PATH = "shared_prefs/auth_token.xml"
    private const val ENCRYPTED_PATH = "shared_prefs/auth_token_enc.xml"

    val plainPath get() = PLAIN_PATH
    val encryptedPath get() = ENCRYPTED_PATH
}
