/*
 * Internal contract: a component reports filter check changes by position to one listener.
 */
package me.draviza.latergramme.mvvm.media.filter.view

internal interface FilterListenerHost {
    interface FilterChangeListener {
        fun onFilterChanged(position: Int, checked: Boolean)
    }

    fun setFilterListener(listener: FilterChangeListener)
}
