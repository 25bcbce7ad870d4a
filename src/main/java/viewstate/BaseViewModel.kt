/*
 * Abstract base for view models that adds nothing beyond ViewModel itself.
 */
package viewstate

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
