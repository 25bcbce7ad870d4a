/*
 * Runs runtime permission requests for an activity through a headless fragment registered under
 * the tag PermissionFragment. Callers get it from getFragmentFrom or addToActivity, then call
 * checkAndRequest. That call either reports granted at once, asks the caller to show a rationale,
 * or stores the callback and requests with code 100. onRequestPermissionsResult sends the outcome
 * to the stored callback. The companion also picks permission sets by build-level flags.
 */
package me.draviza.latergramme.mvvm.compose

import android.Manifest.permission as Permission
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.network.gson.DeviceInfo.isBuildGreaterThanEqualQ29
import app.network.gson.DeviceInfo.isBuildGreaterThanEqualT33
import app.utils.WeakReferenceDelegate
import permission.PermissionRequest
import logging.AppLogger

class PermissionFragment : Fragment() {

    /**
     * Set by requestPermissionsFor and cleared in onDestroyView, so result handling reads it with
     * safe calls.
     */
    private var callback by WeakReferenceDelegate<PermissionRequest>()

    fun checkAndRequest(permissions: Array<String>, callback: PermissionRequest) {
        when {
            hasAllPermissions(permissions) -> callback.onGranted.invoke()
            // The rationale check looks only at the first entry of the array.
            shouldShowRequestPermissionRationale(permissions.first()) -> callback.onShowRationale.invoke()
            else -> requestPermissionsFor(permissions, callback)
        }
    }

    fun requestPermissionsFor(
        permissions: Array<String>,
        callback: PermissionRequest
    ) {
        this.callback = callback
        // The result comes back to onRequestPermissionsResult under code 100, the only code it
        // handles.
        requestPermissions(permissions, 100)
    }

    // An empty list or a missing context counts as not granted.
    private fun hasAllPermissions(permissions: Array<String>) = permissions
        .takeIf { it.isNotEmpty() }?.run {
            // Stops at the first permission not granted. For example, [granted, denied, granted]
            // ends false after two checks, and a null context counts as not granted.
            var result = false
            for(p in this) {
                result = context?.run {
                    ContextCompat.checkSelfPermission(this, p) == PackageManager.PERMISSION_GRANTED
                } ?: false
                if(result.not()) break
            }
            result
        } ?: false

    /**
     * Same rule applied to result codes: an empty array, as Android returns when a request is
     * interrupted, counts as not granted.
     */
    private fun allGranted(grantResults: IntArray) = grantResults.takeIf {
        it.isNotEmpty()
    }?.run {
        var result = false
        for (permission in this) {
            val permissionState = permission == PackageManager.PERMISSION_GRANTED
            result = permissionState
            if(!permissionState) break
        }
        result
    } ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the same fragment instance across configuration changes.
        retainInstance = true
    }

    override fun onDestroyView() {
        callback = null
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode) {
            100 -> {
                // Any denied entry, or an empty result, goes to onDenied.
                if(allGranted(grantResults))
                    callback?.onGranted?.invoke()
                else callback?.onDenied?.invoke()
            }
        }
    }

    companion object {
        /**
         * Adds a fragment only when none is found under the tag. commitAllowingStateLoss schedules
         * the add rather than running it now, and any failure is logged rather than thrown.
         */
        fun addToActivity(activity: FragmentActivity) {
            try {
                val activityFm = activity.supportFragmentManager
                val found = activityFm.findFragmentByTag("PermissionFragment") as PermissionFragment?
                if (found != null) return
                val fragment = PermissionFragment()
                activityFm.beginTransaction().add(fragment, "PermissionFragment").commitAllowingStateLoss()
            } catch (t: Throwable) {
                AppLogger.logException(t)
            }
        }

        /**
         * With isBuildGreaterThanEqualT33 it asks for the separate image and video permissions.
         * With only isBuildGreaterThanEqualQ29 it asks for read storage, and otherwise for write
         * storage too. CAMERA is in every set.
         */
        val mediaPermissions: Array<String>
            get() = when {
            isBuildGreaterThanEqualT33 -> arrayOf(
                Permission.READ_MEDIA_IMAGES,
                Permission.READ_MEDIA_VIDEO,
                Permission.CAMERA
            )
            isBuildGreaterThanEqualQ29 -> arrayOf(
                Permission.READ_EXTERNAL_STORAGE,
                Permission.CAMERA
            )
            else -> arrayOf(
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.CAMERA
            )
        }

        /**
         * Same branching as mediaPermissions, without CAMERA.
         */
        val storagePermissions: Array<String>
            get() = when {
            isBuildGreaterThanEqualT33 -> arrayOf(
                Permission.READ_MEDIA_IMAGES,
                Permission.READ_MEDIA_VIDEO
            )
            isBuildGreaterThanEqualQ29 -> arrayOf(
                Permission.READ_EXTERNAL_STORAGE
            )
            else -> arrayOf(
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE,
            )
        }

        fun notificationPermission(): Array<String>
                = arrayOf(Permission.POST_NOTIFICATIONS)

        fun getFragmentFrom(
            activity: FragmentActivity?, addIfNotFound: Boolean = true
        ): PermissionFragment? {
            // A null activity gives a null manager, which is logged and returns null.
            val fm = activity?.supportFragmentManager
            if(fm == null) {
                AppLogger.logException(RuntimeException("Fragment manager null"))
                return null
            }
            // Returns the tagged fragment if present. Otherwise it adds a new one when
            // addIfNotFound is true, or returns null when it is false.
            return (fm.findFragmentByTag("PermissionFragment") as PermissionFragment?)
                .takeIf { it != null } ?: addIfNotFound.takeIf {
                    it
                }?.let {
                    addFragment(fm)
                }
        }

        private fun addFragment(fm: FragmentManager): PermissionFragment {
            val fragment = PermissionFragment()
            // commitNow runs the add before returning, so the fragment is attached when the caller
            // gets it, unlike the scheduled commit in addToActivity.
            fm.beginTransaction().add(fragment, "PermissionFragment").commitNow()
            return fragment
        }
    }
}
