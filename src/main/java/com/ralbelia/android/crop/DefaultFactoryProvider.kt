/*
 * Returns the given activity's default view model factory whenever invoked, serving as a lazy
 * factory source.
 */
package com.ralbelia.android.crop

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) : (() -> ViewModelProvider.Factory) {
  override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
