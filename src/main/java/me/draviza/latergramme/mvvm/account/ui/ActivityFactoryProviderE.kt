/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function, reading the
 * property again on every call.
 */
package me.draviza.latergramme.mvvm.account.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProviderE(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
