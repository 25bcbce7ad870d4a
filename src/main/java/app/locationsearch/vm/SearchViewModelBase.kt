/*
 * Empty ViewModel base for search screens; it adds no members.
 */
package app.locationsearch.vm

import androidx.lifecycle.ViewModel

abstract class SearchViewModelBase : ViewModel() {

}
