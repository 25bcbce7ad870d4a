/*
 * Lets a component report per-position check changes to a nullable callback.
 */
package me.draviza.latergramme.mvvm.media.filter.view

interface CallbackHost {
    interface Callback {
        fun onItemChecked(position: Int, checked: Boolean)
    }

    fun setCallback(callback: Callback?)
}
