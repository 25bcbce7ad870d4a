/*
 * Wraps a RefreshAutoPubFailed model as the state of the refresh-failed screen.
 */
package me.draviza.latergramme.mvvm.autopublish.viewmodels

import androidx.lifecycle.ViewModel
import me.draviza.latergramme.mvvm.autopublish.models.RefreshAutoPubFailed

class RefreshAutoPublishFailedFragmentVM : ViewModel() {
    val refreshAutoPubFailed = RefreshAutoPubFailed()
}
