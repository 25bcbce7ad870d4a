package me.draviza.latergramme.mvvm.facebook.refresh.data

/**
 * Refresh progress state wrapping a single Throwable.
 */
class RefreshError(val e: Throwable) : FBTokenRefreshProgress()
