/*
 * Common abstract parent for view models, adding nothing to ViewModel.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
