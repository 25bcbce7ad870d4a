package validation

import androidx.annotation.StringRes

/**
 * Result of one composer check (profile, caption, media, schedule time). Blocking results keep a
 * post from being scheduled; the others are shown but let it through.
 */
sealed class PostValidation {
    val isBlocking: Boolean
        get() = this is Blocking

    /** A result that stops the post from being scheduled. */
    sealed class Blocking : PostValidation()

    object Valid : PostValidation()
    object Unchecked : PostValidation()
    object Skipped : PostValidation()
    object Empty : PostValidation()
    object Missing : PostValidation()
    object Error : PostValidation()

    object CaptionEmpty : Blocking()
    object CaptionLimit : Blocking()
    object CaptionSpaceOnly : Blocking()
    data class CaptionText(@StringRes val messageResId: Int) : Blocking()
    object ScheduleInPast : Blocking()

    data class MediaError(@StringRes val messageResId: Int) : Blocking()
    data class MediaErrorWithCount(@StringRes val messageResId: Int, val count: Int) : Blocking()
    data class MediaErrorBorder(@StringRes val messageResId: Int) : Blocking()
    data class MediaUnsupported(@StringRes val messageResId: Int) : Blocking()
    data class MediaWarning(@StringRes val messageResId: Int) : PostValidation()
    data class Other(@StringRes val messageResId: Int) : PostValidation()
}
