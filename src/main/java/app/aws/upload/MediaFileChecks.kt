/*
 * Null-safe checks the upload code uses to reject a missing path or a file absent from disk.
 */
package app.aws.upload

import java.io.File

object MediaFileChecks {

    fun isExistingFile(file: File?): Boolean {
        return file != null && file.exists()
    }

    fun isPathEmpty(pathToCheck: String?): Boolean {
        return pathToCheck == null || pathToCheck.isEmpty()
    }
}
