package mvp

/**
 * A presenter that holds its view from start to stop and lets go of its work when the screen is
 * destroyed.
 */
interface ViewPresenter<V> {
    fun onViewAttached(view: V)

    fun onViewDetached()

    fun onDestroy()
}
