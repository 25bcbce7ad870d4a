/*
 * Builds Facebook Graph POST requests that upload an image to the me/staging_resources endpoint. A
 * file uri is opened as a read-only descriptor through createRequestForFile, a content uri is
 * attached directly, and any other uri is rejected with a FacebookException. Both paths send the
 * attachment under the single parameter file with the mime type image/png.
 */
package app.image

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.Utility
import java.io.File
import java.io.FileNotFoundException

object ImageStaging {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createRequestForUri(
        accessToken: AccessToken?,
        imageUri: Uri,
        callback: GraphRequest.Callback?,
    ): GraphRequest {
        val imagePath = imageUri.path
        // A file uri without a path falls through to the content check and, when that also fails,
        // to the exception.
        if (Utility.isFileUri(imageUri) && imagePath != null) {
            return createRequestForFile(accessToken, File(imagePath), callback)
        } else if (Utility.isContentUri(imageUri)) {
            val attachment = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
            val parameters = Bundle(1)
            parameters.putParcelable("file", attachment)
            return GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
        }
        throw FacebookException("The image Uri must be either a file:// or content:// Uri")
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createRequestForFile(
        accessToken: AccessToken?,
        file: File?,
        callback: GraphRequest.Callback?,
    ): GraphRequest {
        // Throws FileNotFoundException when the file cannot be opened.
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val attachment = GraphRequest.ParcelableResourceWithMimeType(descriptor, "image/png")
        val parameters = Bundle(1)
        parameters.putParcelable("file", attachment)
        return GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
    }
}
