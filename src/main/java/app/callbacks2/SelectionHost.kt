package app.callbacks2

/**
 * Holds a [SelectionListener] to which selection changes are reported.
 */
interface SelectionHost {

    /**
     * A single callback to be notified when selection changes.
     */
    fun setListener(listener: SelectionListener)

    /**
     * A callback to be notified when the selection at a position changes.
     */
    interface SelectionListener {
        /**
         * The item at the specified position has been selected.
         */
        fun onSelected(position: Int)

        /**
         * The item at the specified position has been de-selected.
         */
        fun onDeselected(position: Int)
    }
}
