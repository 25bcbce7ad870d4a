/*
 * Base for fragments that use the host activity as a PostNavigator and share one
 * CompositeDisposable for Rx work. Subscriptions added through ensureDisposable are disposed when
 * the fragment detaches.
 */
package me.draviza.latergramme.fragments.base

import android.content.Context
import io.reactivex.disposables.CompositeDisposable
import app.post.callbacks.PostNavigator

abstract class ScheduledForBaseFragment : NewBaseFragment() {

    private var disposable: CompositeDisposable? = null
    private var postNavigator: PostNavigator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        postNavigator = context as PostNavigator
    }

    override fun onDetach() {
        disposeCall()
        postNavigator = null
        super.onDetach()
    }

    private fun disposeCall() {
        disposable?.dispose()
    }

    protected fun ensureDisposable(): CompositeDisposable {
        // Reuses the container until it is disposed. After onDetach disposes it, the next call
        // builds a new one, because a disposed CompositeDisposable would dispose anything added to
        // it at once.
        var d = disposable?.takeUnless { it.isDisposed() }
        if (d == null) {
            d = CompositeDisposable()
        }
        disposable = d
        return d
    }

    protected fun getNavigator(): PostNavigator? = postNavigator
}
