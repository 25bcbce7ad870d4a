/*
 * Checks installed applications against SupportedAppPackages to tell whether any target app is
 * present and which one to use.
 */
package publish

import android.content.Context
import android.content.pm.PackageManager
import app.packages.SupportedAppPackages

/**
 * Helper for available supported apps on device
 */


fun isAnyTargetAppInstalled(context: Context): Boolean {
	val packages = context.packageManager?.getInstalledApplications(PackageManager.GET_META_DATA)
	return packages?.any { it.packageName in SupportedAppPackages.getPackageNames() } == true
}

fun findInstalledTargetPackage(context: Context): String? {
	val packages = context.packageManager?.getInstalledApplications(PackageManager.GET_META_DATA)
	// The first match in SupportedAppPackages order wins, not the device's install order; a null
	// package manager gives null here and false above.
	return SupportedAppPackages.getPackageNames().firstOrNull { pkg ->
		packages?.any { it.packageName == pkg } == true
	}
}
