/*
 * Picks the storage permissions by SDK level. Level 33 and up uses READ_MEDIA_IMAGES and
 * READ_MEDIA_VIDEO, Q through 32 uses READ_EXTERNAL_STORAGE, and older levels use write plus read.
 * Checking, requesting and rationale queries all rebuild this same array, so they agree on one
 * device.
 */
package app.utils

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object StoragePermissions {
    private fun storagePermissions(): Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            READ_MEDIA_IMAGES,
            READ_MEDIA_VIDEO,
        )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        arrayOf(
            READ_EXTERNAL_STORAGE,
        )
    } else {
        arrayOf(
            WRITE_EXTERNAL_STORAGE,
            READ_EXTERNAL_STORAGE,
        )
    }

    /**
     * Returns true only if every permission in the array is granted.
     */
    fun hasStoragePermissions(activity: Activity): Boolean = storagePermissions().all { permission ->
        ContextCompat.checkSelfPermission(activity.applicationContext, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun requestStoragePermissions(fragment: Fragment, requestCode: Int) {
        fragment.requestPermissions(storagePermissions(), requestCode)
    }

    /**
     * Only the first array entry is checked. That is READ_MEDIA_IMAGES on 33 and up,
     * READ_EXTERNAL_STORAGE on Q through 32, and WRITE_EXTERNAL_STORAGE below Q.
     */
    fun shouldShowStorageRationale(activity: Activity): Boolean = ActivityCompat.shouldShowRequestPermissionRationale(activity, storagePermissions()[0])

    fun shouldShowStorageRationaleInFragment(fragment: Fragment): Boolean = fragment.shouldShowRequestPermissionRationale(storagePermissions()[0])

    /**
     * Empty results count as not granted, and so does a single denial.
     */
    fun allGranted(grantResults: IntArray): Boolean = grantResults.isNotEmpty() && grantResults.all { result -> result == PackageManager.PERMISSION_GRANTED }
}
