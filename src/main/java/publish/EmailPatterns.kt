package publish

import androidx.core.util.PatternsCompat
import java.util.regex.Pattern

/**
 * The pattern an email address must match on the sign-in and create-account forms.
 */
object EmailPatterns {
    val pattern: Pattern = PatternsCompat.EMAIL_ADDRESS
}
