// Stand-in for androidx.hilt:hilt-common 1.0.0-alpha (not served here): the Assisted annotation.
package androidx.hilt

/** Marks a ViewModelInject constructor parameter that the view-model factory supplies (the SavedStateHandle). */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.BINARY)
annotation class Assisted
