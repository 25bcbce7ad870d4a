package me.draviza.latergramme.mvvm.facebook.refresh.data

/**
 * Refresh progress state carrying a profile name and an integer post count.
 */
class RefreshSuccess(val profileName: String, val postCount: Int) : FBTokenRefreshProgress()
