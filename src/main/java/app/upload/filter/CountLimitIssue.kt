/*
 * Marks a batch over the file count limit; isBlocking is true.
 */
package app.upload.filter

class CountLimitIssue(val countLimit: Int) : FilterIssue() {

    override val key = this.javaClass.canonicalName

    override val isBlocking = true
}
