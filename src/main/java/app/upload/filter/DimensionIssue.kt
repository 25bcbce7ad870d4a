/*
 * Non-blocking issue for images over the dimension limit, keyed by its class's canonical name.
 */
package app.upload.filter

class DimensionIssue(private val dimenLimit: Int) : FilterIssue() {

    override val key = this.javaClass.canonicalName

    override val isBlocking = false
}
