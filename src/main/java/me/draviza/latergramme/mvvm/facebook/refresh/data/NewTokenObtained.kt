package me.draviza.latergramme.mvvm.facebook.refresh.data

/**
 * Refresh progress state carrying a single token string.
 */
class NewTokenObtained(val token: String) : FBTokenRefreshProgress()
