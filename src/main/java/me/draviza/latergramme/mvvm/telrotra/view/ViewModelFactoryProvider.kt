/*
 * Supplier that returns the activity's default ViewModelProvider.Factory, reading it on every
 * invoke rather than caching it.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
