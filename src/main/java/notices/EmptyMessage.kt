/*
 * Message variant with no title, body or link resource.
 */
package notices

class EmptyMessage : MessageBase() {
    override val titleResId: Int? = null
    override val bodyResId: Int? = null
    override val linkResId: Int? = null
}
