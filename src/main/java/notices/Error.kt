/*
 * Error message with a required title; body and link default to null.
 */
package notices

data class Error(
    override val titleResId: Int?,
    override val bodyResId: Int? = null,
    override val linkResId: Int? = null,
) : MessageBase()
