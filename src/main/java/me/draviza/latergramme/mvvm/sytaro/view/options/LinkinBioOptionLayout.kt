/*
 * Option row that forwards taps to an optional AddOnLinkListener, doing nothing while none is set.
 */
package me.draviza.latergramme.mvvm.sytaro.view.options

import android.content.Context
import android.util.AttributeSet
import android.view.View

class LinkinBioOptionLayout(context: Context, attributeSet: AttributeSet? = null) :
    AdditionalOptionLayout(context, attributeSet) {

    private var addOnLinkListener: AddOnLinkListener? = null

    private fun dispatchLinkClick(view: View) {
        addOnLinkListener?.onAddLink()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Setting a click listener makes the row clickable again after a disable() from super, but
        // the row stays disabled, so taps never reach dispatchLinkClick.
        setOnClickListener(this::dispatchLinkClick)
    }

    fun setAddOnLinkListener(listener: AddOnLinkListener) {
        addOnLinkListener = listener
    }
}
