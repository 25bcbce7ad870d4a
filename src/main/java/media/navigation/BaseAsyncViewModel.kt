/*
 * Abstract ViewModel base with no members of its own to extend.
 */
package media.navigation

import androidx.lifecycle.ViewModel

abstract class BaseAsyncViewModel() : ViewModel()
