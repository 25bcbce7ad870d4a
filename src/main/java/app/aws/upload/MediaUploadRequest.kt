/*
 * Builds an upload request for the gotev upload service in which every added media file carries
 * its own routing properties, and the request runs as AwsUploadTask. The add methods append
 * UploadFile entries with a query URI, media type, bucket name and a generated upload key.
 * withParams fills the shared AwsUploadParams, whose values reach the task only through
 * getAdditionalParameters.
 */
package app.aws.upload

import android.content.Context
import com.ralbelia.android.core.models.ImageSize
import com.ralbelia.android.core.utils.FileUtil
import app.utils.DeviceIds
import app.media.selection.GifSelection
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenVideo
import publish.IncomingSource
import java.io.FileNotFoundException
import java.util.UUID
import net.gotev.uploadservice.UploadRequest
import net.gotev.uploadservice.UploadTask
import net.gotev.uploadservice.data.UploadFile
import net.gotev.uploadservice.persistence.PersistableData

class MediaUploadRequest(context: Context, serverUrl: String) : UploadRequest<MediaUploadRequest>(context, serverUrl) {

    companion object

    private val params = AwsUploadParams()
    private var log = StringBuilder()

    private fun appendLog(text: String) {
        log.append(text)
    }

    @Throws(FileNotFoundException::class)
    fun addGif(chosenGif: GifSelection) {
        files.add(UploadFile(chosenGif.originalPath).apply {
            properties["param_query_uri"] = chosenGif.queryUri
            properties["param_media_type"] = "gif"
            properties["param_bucket_name"] = IncomingSource.resolveSource(context)
            // The key is a random id plus the source file's extension, so adding the same file
            // twice still yields two different keys.
            properties["param_upload_key"] = DeviceIds.randomId() + "." + FileUtil.getExtension(chosenGif.originalPath)
        })

        appendLog("| gif size: " + chosenGif.size + " |")
    }

    @Throws(FileNotFoundException::class)
    fun addImage(chosenImage: ChosenImage) {
        files.add(UploadFile(chosenImage.originalPath).apply {
            properties["param_query_uri"] = chosenImage.queryUri
            // Width and height are measured from the file at the original path; only images record
            // these two properties.
            imageSizeOf(chosenImage.originalPath).run {
                properties["param_media_width"] = width
                properties["param_media_height"] = height
            }
            properties["param_media_type"] = "image"
            properties["param_bucket_name"] = IncomingSource.resolveSource(context)
            properties["param_upload_key"] = DeviceIds.randomId() + "." + FileUtil.getExtension(chosenImage.originalPath)
        })

        appendLog("| image size: " + chosenImage.size + " |")
    }

    @Throws(FileNotFoundException::class)
    fun addVideo(chosenVideo: ChosenVideo) {
        files.add(UploadFile(chosenVideo.originalPath).apply {
            properties["param_query_uri"] = chosenVideo.queryUri
            properties["param_media_type"] = "video"
            properties["param_bucket_name"] = IncomingSource.resolveSource(context)
            // Videos take a UUID for the id part of the key, where gifs and images use
            // DeviceIds.randomId.
            properties["param_upload_key"] = UUID.randomUUID().toString() + "." + FileUtil.getExtension(chosenVideo.originalPath)
        })

        appendLog("| video size: " + chosenVideo.size + " |")
    }

    /**
     * Returns this same request so the call can sit in a builder chain; each call overwrites the
     * values from any earlier withParams call.
     */
    fun withParams(groupId: Int, isBulkUpload: Boolean) =
            this.apply {
                params.groupId = groupId
                params.isBulkUpload = isBulkUpload
            }

    override val taskClass: Class<out UploadTask>
        get() = AwsUploadTask::class.java

    /**
     * Serializes the current groupId and isBulkUpload under the keys that
     * AwsUploadParams.createFromPersistableData reads back.
     */
    override fun getAdditionalParameters(): PersistableData = params.toPersistableData()

    override fun toString(): String {
        return "message: Select at least one media to start upload | crumb: ${super.toString()}"
    }

    private fun imageSizeOf(path: String) = ImageSize(path)
}
