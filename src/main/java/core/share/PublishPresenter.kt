package core.share

import com.ralbelia.android.core.presentables.Publishable
import mvp.Presenter
import sharing.ShareView

/**
 *
 * Manages the state of the given view and sends data to it.
 * Always make sure that we detach from the view
 * as soon as it's destroyed.
 *
 */
class PublishPresenter : Presenter<ShareView> {

    private var view: ShareView? = null

    private fun sendToView(publishPost: Publishable) {
        this.view?.openPostInInstagram(publishPost)
    }

    override fun onStop() {
        // Dropping the reference here keeps the presenter from holding a destroyed view.
        this.view = null
    }

    override fun onViewAttached(viewCallback: ShareView) {
        this.view = viewCallback
    }

    override fun onResume() {
    }

    fun publish(post: Publishable) {
        // Progress is shown before the post is sent to the view. Both calls do nothing while no
        // view is attached.
        this.view?.showProgress()
        this.sendToView(post)
    }
}
