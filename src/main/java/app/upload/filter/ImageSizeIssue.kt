/*
 * Blocking issue for images over the byte limit, keyed by its class's canonical name.
 */
package app.upload.filter

class ImageSizeIssue(val sizeLimit: Int) : FilterIssue() {

    override val key = this.javaClass.canonicalName

    override val isBlocking = true
}
