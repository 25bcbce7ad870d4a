/*
 * Checks length (3 to 30), then characters, returning the first failure.
 */
package app.post.edit

class UsernameValidator(private val name: String) {
    // Returns null when the name passes every check.
    fun validate(): ValidationResult? {
        if (name.length < 3) {
            return ValidationResult.TooShort
        } else if (name.length > 30) {
            return ValidationResult.TooLong
        } else if (!pattern.matcher(name).matches()) {
            return ValidationResult.InvalidCharacters
        }
        return null
    }
}
