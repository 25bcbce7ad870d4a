// Stand-in for net.gotev:uploadservice 4.x (not served here): UploadRequest, with the members the app calls.
package net.gotev.uploadservice

import android.content.Context
import java.util.UUID
import net.gotev.uploadservice.data.UploadFile
import net.gotev.uploadservice.data.UploadTaskParameters
import net.gotev.uploadservice.persistence.PersistableData

/**
 * Collects the files of one upload; startUpload runs a new instance of taskClass with them on a
 * background thread. B is the subclass, so the setters chain.
 */
abstract class UploadRequest<B : UploadRequest<B>>(protected val context: Context, protected val serverUrl: String) {
    private val uploadId = UUID.randomUUID().toString()
    private var maxRetries = 0
    private var autoDeleteSuccessfullyUploadedFiles = false

    protected val files = ArrayList<UploadFile>()

    /** The UploadTask subclass that does the upload; it needs a constructor without arguments. */
    protected abstract val taskClass: Class<out UploadTask>

    /** Handed to the task as params.additionalParameters. */
    protected open fun getAdditionalParameters(): PersistableData = PersistableData()

    /** How often a task whose upload throws is run again. */
    fun setMaxRetries(maxRetries: Int): B {
        this.maxRetries = maxRetries
        return self()
    }

    /** Whether the files flagged successfullyUploaded are deleted once the upload succeeds. */
    fun setAutoDeleteFilesAfterSuccessfulUpload(autoDelete: Boolean): B {
        autoDeleteSuccessfullyUploadedFiles = autoDelete
        return self()
    }

    /** Starts the upload and returns its id. */
    fun startUpload(): String {
        val params = UploadTaskParameters(
            uploadId, serverUrl, maxRetries, autoDeleteSuccessfullyUploadedFiles,
            ArrayList(files), getAdditionalParameters()
        )
        taskClass.getDeclaredConstructor().newInstance().start(context.applicationContext, params)
        return uploadId
    }

    @Suppress("UNCHECKED_CAST")
    private fun self() = this as B

    override fun toString() = "${javaClass.simpleName}(id=$uploadId, serverUrl=$serverUrl, files=$files)"
}
