package me.draviza.latergramme.mvvm.media.filter.view

import com.ralbelia.android.core.media.data.model.MediaUsage

interface MediaUsageView {
    interface Listener {
        /**
         * Reports the media usage the user picked.
         */
        fun onMediaUsageSelected(usage: MediaUsage)
    }

    /**
     * Registers the listener that receives usage selections.
     */
    fun setCallback(callback: Listener?)
}
