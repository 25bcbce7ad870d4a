// Stand-in for net.gotev:uploadservice 4.x (not served here): Placeholder, with the members the app calls.
package net.gotev.uploadservice.placeholders

/**
 * Tokens for notification texts. Each prints as its token, so it can be concatenated into a
 * message; the running upload replaces the tokens with its current values.
 */
enum class Placeholder(private val token: String) {
    ElapsedTime("{elapsed_time}"),
    UploadRate("{upload_rate}"),
    Progress("{progress}"),
    UploadedFiles("{uploaded_files}"),
    TotalFiles("{total_files}");

    override fun toString() = token
}
