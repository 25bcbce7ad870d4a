/*
 * Sealed set of outcomes a validator can report, each declaring through isError whether it counts
 * as an error. isError does not follow the names: ErrorTextOnlyPost, ErrorOther and
 * ErrorProfileExpired return false, as do the state objects Valid, Unchecked, Pending, Idle,
 * MissingMedia, Ignored and Empty. Callers that must tell these apart have to check the type
 * rather than isError.
 */
package media.validation

import androidx.annotation.StringRes
import com.ralbelia.android.core.socialProfile.SocialProfileType

sealed class ValidationResult {
    abstract val isError: Boolean

    object Valid : ValidationResult() {
        override val isError: Boolean
            get() = false
    }

    object Unchecked : ValidationResult() {
        override val isError: Boolean
            get() = false
    }

    /**
     * As a plain data class, two instances are equal only when their messageResId matches.
     */
    data class ErrorMediaSize(@StringRes val messageResId: Int) : ValidationResult() {
        override val isError: Boolean
            get() = true
    }

    data class ErrorMediaType(@StringRes val messageResId: Int) : ValidationResult() {
        override val isError: Boolean
            get() = true

        // any two instances are equal, whatever their message
        override fun equals(other: Any?): Boolean = other is ErrorMediaType

        /**
         * Hashing by class keeps hashCode consistent with equals, so a set holds at most one
         * ErrorMediaType.
         */
        override fun hashCode(): Int = javaClass.hashCode()
    }

    data class ErrorTextOnlyPost(@StringRes val messageResId: Int) : ValidationResult() {
        override val isError: Boolean
            get() = false
    }

    /**
     * numberMediaToRemove is carried for display but takes no part in equality.
     */
    data class ErrorMaxMedia(@StringRes val messageResId: Int, val numberMediaToRemove: Int) : ValidationResult() {
        override val isError: Boolean
            get() = true

        // any two instances are equal, whatever their message or count
        override fun equals(other: Any?): Boolean = other is ErrorMaxMedia

        /**
         * Same class-based hash as ErrorMediaType, consistent with the equals above.
         */
        override fun hashCode(): Int = javaClass.hashCode()
    }

    object Pending : ValidationResult() {
        override val isError: Boolean
            get() = false
    }

    object Idle : ValidationResult() {
        override val isError: Boolean
            get() = false
    }

    /**
     * Not an error, although Pinterest returns it as the only result for a post with no media.
     */
    object MissingMedia : ValidationResult() {
        override val isError: Boolean
            get() = false
    }

    object Ignored : ValidationResult() {
        override val isError: Boolean
            get() = false
    }

    data class ErrorOther(@StringRes val messageResId: Int) : ValidationResult() {
        override val isError: Boolean
            get() = false
    }

    data class ErrorSelectVideoCoverPhoto(@StringRes val messageResId: Int) : ValidationResult() {
        override val isError: Boolean
            get() = true
    }

    data class ErrorDraftPost(@StringRes val messageResId: Int) : ValidationResult() {
        override val isError: Boolean
            get() = true
    }

    object Empty : ValidationResult() {
        override val isError: Boolean
            get() = false
    }

    /**
     * Carries the profile type rather than a string resource, so the message must be built from
     * the type.
     */
    data class ErrorProfileExpired(val socialProfileType: SocialProfileType) : ValidationResult() {
        override val isError: Boolean
            get() = false
    }

    data class ErrorMediaAltText(@StringRes val messageResId: Int) : ValidationResult() {
        override val isError: Boolean
            get() = true
    }
}
