package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 *
 * Make sure viewmodel extends this.
 *
 */
abstract class BaseViewModel : ViewModel() {
}
