/*
 * Observable state for a failed connection refresh: the Instagram nickname plus a labelled help
 * link.
 */
package me.draviza.latergramme.mvvm.autopublish.models

import androidx.databinding.BaseObservable

class RefreshAutoPubFailed : BaseObservable() {
    var instagramNickname = ""
    val linkUrlPair =
        listOf(
            "Learn how" to "https://help.example/hc/en-us/articles/360043244093-How-to-Refresh-Your-Social-Profile-Connection/"
        )
}
