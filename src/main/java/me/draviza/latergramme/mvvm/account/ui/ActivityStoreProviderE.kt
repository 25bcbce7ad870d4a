/*
 * Exposes the activity's ViewModelStore as a no-argument function, reading the property again on
 * every call.
 */
package me.draviza.latergramme.mvvm.account.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreProviderE(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
