package me.draviza.latergramme.mvvm.facebook.refresh.data

/**
 * Refresh progress state carrying only a profile name.
 */
class NoAdminAccess(val profileName: String) : FBTokenRefreshProgress()
