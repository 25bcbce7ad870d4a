/*
 * Sealed root type that every refresh progress state below extends.
 */
package me.draviza.latergramme.mvvm.facebook.refresh.data

sealed class FBTokenRefreshProgress
