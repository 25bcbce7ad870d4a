/*
 * Refresh progress state carrying a profile name and a list of permission names.
 */
package me.draviza.latergramme.mvvm.facebook.refresh.data

class MissingPermission(val profileName: String, val permissions: List<String>) : FBTokenRefreshProgress()
