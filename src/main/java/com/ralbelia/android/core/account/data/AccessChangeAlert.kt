/*
 * Names the profile whose access changed; newGroupName is null when no group holds it.
 */
package com.ralbelia.android.core.account.data

data class AccessChangeAlert(val profileName: String, val newGroupName: String?)
