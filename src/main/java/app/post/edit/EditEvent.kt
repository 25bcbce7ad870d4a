/*
 * Root of edit events; toString returns the concrete subclass's simple name.
 */
package app.post.edit

sealed class EditEvent {
    override fun toString(): String {
        return this::class.java.simpleName
    }
}
