package mvp

/**
 * A presenter that follows its screen: given the view when the screen starts, told when it
 * resumes and when it stops.
 */
interface Presenter<V> {
    fun onViewAttached(view: V)

    fun onResume()

    fun onStop()
}
