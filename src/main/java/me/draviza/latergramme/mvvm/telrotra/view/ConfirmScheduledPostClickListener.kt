/*
 * Dialog click listener that, for any button, first writes the show-again preference when reading
 * it returns false, then hands its post model to the fragment's finishWithScheduledResult.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import android.content.DialogInterface
import com.ralbelia.android.core.post.domain.model.PostScheduledModel
import com.ralbelia.android.core.utils.SharedPrefsUtil

internal class ConfirmScheduledPostClickListener(
    private val fragment: TelroTraFragment,
    private val model: PostScheduledModel,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        // activity!! throws a NullPointerException if the fragment has detached before the click
        // arrives.
        if (!SharedPrefsUtil.getShowAgain(fragment.activity!!)) {
            SharedPrefsUtil.setShowAgain(fragment.activity!!)
        }

        fragment.finishWithScheduledResult(model)
    }
}
