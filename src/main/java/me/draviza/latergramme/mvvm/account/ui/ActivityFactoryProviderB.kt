/*
 * Hands out the activity's default ViewModelProvider.Factory as a no-argument function; each call
 * reads the activity property again.
 */
package me.draviza.latergramme.mvvm.account.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProviderB(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
