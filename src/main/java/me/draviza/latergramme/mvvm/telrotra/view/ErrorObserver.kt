/*
 * Handles each emitted value as a pair of an optional RemoteError and the PostAction that produced
 * it, branching on the error kind. Connection failures store the action in the shared ref and show
 * an action snackbar wired to the retry listener. Success only acts for one action, and other
 * errors choose a message by action. Every snackbar attaches to the fragment's root view binding.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import android.view.View
import androidx.lifecycle.Observer
import banner.BannerContent
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.network.TimeOut
import kotlin.jvm.internal.Ref
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.telrotra.viewmodel.TelroTraFragmentVM.PostAction
import app.snackbar.SnackbarHelper

/**
 * Shows a retry snackbar on connection errors, finishes the activity once the link in bio has
 * been updated and shows an error snackbar on any other error.
 */
class ErrorObserver<T>(
    private val retryAction: Ref.ObjectRef<PostAction?>,
    private val fragment: TelroTraFragment,
    private val retryListener: View.OnClickListener,
) : Observer<T> {
    override fun onChanged(value: T) {
        // Unchecked cast: any emitted value that is not such a Pair throws ClassCastException
        // here.
        val actionResultPair = value as Pair<RemoteError?, PostAction>
        val remoteError = actionResultPair.first
        val isTimeOutOrNoInternet = remoteError is NoInternet || remoteError is TimeOut
        when {
            isTimeOutOrNoInternet -> {
                // Stores the failed action in the ref shared with the caller before the retry
                // snackbar is offered.
                retryAction.element = actionResultPair.second
                val actionContent = BannerContent.ActionBanner(
                    fragment.getString(remoteError!!.messageResId),
                    "Retry",
                    retryListener,
                )

                SnackbarHelper.showSnackbarInView(
                    actionContent,
                    fragment.viewBinding.root,
                )
            }

            // A null error counts as success; only UPDATE_LINKIN_BIO closes the activity, and any
            // other successful action is ignored.
            remoteError == null -> {
                if (actionResultPair.second == PostAction.UPDATE_LINKIN_BIO) {
                    fragment.activity!!.finish()
                }
            }

            else -> {
                val message = when {
                    actionResultPair.second == PostAction.SCHEDULE_POST -> {
                        // check for 403

                        val error = actionResultPair.first!!.throwable
                        // Matches the throwable's exact message text, so a 403 reported with
                        // different wording falls through to the generic scheduling error.
                        if (error.message == "HTTP 403 Forbidden") {
                            fragment.getString(R.string.error_post_hit_limit)
                        } else {
                            fragment.getString(R.string.generic_scheduling_error_snack)
                        }
                    }

                    else -> {
                        // For any action other than SCHEDULE_POST, the error's own message
                        // resource is shown.
                        val error = actionResultPair.first!!
                        fragment.getString(error.messageResId)
                    }
                }

                SnackbarHelper.showSnackbarInView(
                    BannerContent.MessageDialogConfig(message),
                    fragment.viewBinding.root,
                )
            }
        }
    }
}
