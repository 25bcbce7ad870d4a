/*
 * Callback that a view invokes when its add-link option is tapped.
 */
package me.draviza.latergramme.mvvm.sytaro.view.options

interface AddOnLinkListener {
    fun onAddLink()
}
