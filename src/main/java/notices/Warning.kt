/*
 * Warning message with a required title; body and link default to null.
 */
package notices

data class Warning(
    override val titleResId: Int?,
    override val bodyResId: Int? = null,
    override val linkResId: Int? = null,
) : MessageBase()
