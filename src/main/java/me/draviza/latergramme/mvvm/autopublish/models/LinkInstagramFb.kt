/*
 * Builds the web view address that opens Instagram linking for one Facebook page.
 */
package me.draviza.latergramme.mvvm.autopublish.models

class LinkInstagramFb {
    var fbPageId = ""

    fun webViewUrl(): String {
        return "https://m.facebook.com/nt/screen/?params={\"page_id\":$fbPageId,\"entry_point\":\"settings\"}&path=ig_sync/login/"
    }
}
