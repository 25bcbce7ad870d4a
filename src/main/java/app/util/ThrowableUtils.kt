package app.util

/**
 * Check if the throwable's class or one of its superclasses is
 * com.intellij.openapi.progress.ProcessCanceledException.
 */
val Throwable.isProcessCanceled: Boolean
    get() {
        // Matching by name means the class never has to be loadable here.
        var currentClass: Class<*> = this::class.java
        while (true) {
            // canonicalName is null for anonymous and local classes, so those never match.
            val name = currentClass.canonicalName
            if (name == "com.intellij.openapi.progress.ProcessCanceledException") {
                return true
            }
            currentClass = currentClass.superclass ?: break
        }
        return false
    }

/**
 * Throw an exception without it having to be declared as checked.
 *
 * @return never returns normally; the return type only lets callers write `throw throwUnchecked(e)`
 */
fun throwUnchecked(e: Throwable): RuntimeException {
    // Kotlin has no checked exceptions, so e is rethrown as is.
    throw e
}
