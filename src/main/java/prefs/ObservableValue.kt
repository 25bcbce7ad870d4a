package prefs

/**
 * A value that may be observed for changes
 */
interface ObservableValue<T> {
    /**
     * Get the value
     */
    fun get(): T?

    /**
     * Set the value
     */
    fun set(value: T)

    /**
     * Add an observer to this value
     * @param observer holder for the on value change logic
     */
    fun addObserver(observer: Observer<T?>?)
    /**
     * Counterpart of addObserver; observers added before this call should stop receiving
     * onChanged.
     */
    fun clearObservers()

    /**
     * A listener for observable value changes
     */
    interface Observer<T> {
        /**
         * Action that happens when the underlying preference value changes
         */
        fun onChanged(currentValue: T)
    }
}
