/*
 * Writes a bitmap as a JPEG into the shared image collection via MediaStore and reports the
 * content URI or a failure to a SaveCallback. Inserting the row and opening the descriptor happen
 * on the calling thread; compression runs in the given scope on the IO dispatcher, and its results
 * are posted on Main. On Q and later the image goes under Pictures and stays pending until
 * written.
 */
package app.save

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object BitmapSaver {

    // 保存图片到相册，保存完毕后回调
    fun saveBitmap(
        context: Context,
        coroutineScope: CoroutineScope,
        bitmap: Bitmap,
        name: String,
        callback: SaveCallback
    ) {
        val resolver: ContentResolver = context.contentResolver
        val values = ContentValues()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}${File.separator}Acme Studio")
            // The pending flag hides the item from other apps until the update after compression
            // clears it.
            values.put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "$name.jpg")
        val imageUri = resolver.insert(contentUri, values)
        if (imageUri != null) {
            val descriptor = resolver.openFileDescriptor(imageUri, "w");
            if (descriptor != null) {
                coroutineScope.launch(Dispatchers.IO) {
                    // use closes the descriptor on every exit from this block, including the early
                    // return after a failed compress.
                    descriptor.use {
                        val outputStream = FileOutputStream(descriptor.fileDescriptor)
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)) {
                            launch(Dispatchers.Main) {
                                callback.onFailed()
                            }
                            return@use
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // The same values object is reused, so it is cleared to send only
                            // IS_PENDING in the update.
                            values.clear()
                            values.put(MediaStore.Images.Media.IS_PENDING, 0)
                            resolver.update(imageUri, values, null, null)
                        }
                        launch(Dispatchers.Main) {
                            callback.onSaved(imageUri)
                        }
                    }
                }
            } else {
                // Unlike the results from the IO stage, these failures are reported synchronously
                // on the calling thread.
                callback.onFailed()
            }
        } else {
            callback.onFailed()
        }
    }

    private val contentUri: Uri
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

    interface SaveCallback {

        fun onSaved(imageUri: Uri)

        fun onFailed()

    }

}
