/*
 * Calls the owner producer on each invocation and returns that owner's default factory if it
 * implements HasDefaultViewModelProviderFactory. Otherwise it returns the given fragment's default
 * factory.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val fragment: Fragment,
) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return when (val owner = ownerProducer.invoke()) {
            is HasDefaultViewModelProviderFactory -> {
                owner.defaultViewModelProviderFactory
            }
            else -> {
                // Null here triggers the elvis fallback to the fragment's default factory.
                null
            }
        } ?: fragment.defaultViewModelProviderFactory
    }
}
