/*
 * Kotlin helpers for getting ViewModels with a Dagger-supplied factory and for shorthand LiveData
 * transformations. The factory is wrapped in Lazy, so get() runs only when the factory is needed.
 */
package com.ralbelia.android.core.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Lazy

inline fun <reified T : ViewModel> FragmentActivity.getViewModel(lazyFactory: Lazy<out ViewModelProvider.Factory>): T {
    // Tries the provider's default factory first; if that throws, the ViewModel is created with
    // the injected factory instead.
    return try {
        ViewModelProvider(this)[T::class.java]
    } catch (e: Throwable) {
        ViewModelProvider(this, lazyFactory.get())[T::class.java]
    }
}

inline fun <reified T : ViewModel> Fragment.getViewModelForFragment(lazyFactory: Lazy<out ViewModelProvider.Factory>): T {
    // Always uses the injected factory, with no default attempt.
    return ViewModelProvider(this, lazyFactory.get())[T::class.java]
}

/**
 * Emits only when the new value differs from the previous one.
 */
fun <X> LiveData<X>.distinct(): LiveData<X> = Transformations.distinctUntilChanged(this)
fun <X, Y> LiveData<X>.map(func: (X) -> Y): LiveData<Y> = Transformations.map(this, func)
