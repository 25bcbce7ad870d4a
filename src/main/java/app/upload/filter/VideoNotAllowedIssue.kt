/*
 * A blocking issue whose key is its class name, so all instances group together.
 */
package app.upload.filter

class VideoNotAllowedIssue : FilterIssue() {

    private val className: String = javaClass.canonicalName
    private val blocksUpload = true
    override val key: String
        get() = className

    override val isBlocking: Boolean
        get() = blocksUpload
}
