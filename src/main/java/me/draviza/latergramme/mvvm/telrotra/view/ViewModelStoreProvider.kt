/*
 * Supplier that returns the activity's ViewModelStore, reading it fresh on every invoke.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
