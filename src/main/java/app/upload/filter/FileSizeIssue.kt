/*
 * Non-blocking issue for files over the byte threshold, keyed by its class's canonical name.
 */
package app.upload.filter

class FileSizeIssue(private val sizeThreshold: Int) : FilterIssue() {

    override val key = this.javaClass.canonicalName

    override val isBlocking = false
}
