/*
 * Singleton outcomes of a username check, so callers compare them with == or is.
 */
package app.post.edit

sealed class ValidationResult {
    object Empty : ValidationResult()
    object TooShort : ValidationResult()
    object TooLong : ValidationResult()
    object InvalidCharacters : ValidationResult()
    object Valid : ValidationResult()
}
