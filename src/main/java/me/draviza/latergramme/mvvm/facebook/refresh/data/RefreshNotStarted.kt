package me.draviza.latergramme.mvvm.facebook.refresh.data

/**
 * Refresh progress state with no data of its own.
 */
class RefreshNotStarted() : FBTokenRefreshProgress()
