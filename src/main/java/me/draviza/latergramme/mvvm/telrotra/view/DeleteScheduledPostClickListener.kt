/*
 * Dialog click listener that ignores which button was pressed and always passes its scheduled post
 * model to the fragment's finishWithScheduledResult.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import android.content.DialogInterface
import com.ralbelia.android.core.post.domain.model.PostScheduledModel

internal class DeleteScheduledPostClickListener(
    private val fragment: TelroTraFragment,
    private val model: PostScheduledModel,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        fragment.finishWithScheduledResult(model)
    }
}
