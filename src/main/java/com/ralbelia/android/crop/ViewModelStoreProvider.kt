/*
 * Returns the given activity's view model store whenever invoked, serving as a lazy store source.
 */
package com.ralbelia.android.crop

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : (() -> ViewModelStore) {
  override fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }
}
