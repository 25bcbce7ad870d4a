package outcome

/**
 * The result of a step that either yields a value or fails with an error.
 */
sealed class Outcome<out T> {
    data class Success<out T>(val value: T) : Outcome<T>()
    data class Error(val error: Throwable) : Outcome<Nothing>()

    companion object {
        fun error(error: Throwable): Outcome<Nothing> = Error(error)
    }
}
