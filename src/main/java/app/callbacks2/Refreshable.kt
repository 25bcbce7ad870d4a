package app.callbacks2

/**
 * A simple interface that prescribes [refresh] as a method for refreshing content.
 */
interface Refreshable {

    /**
     * Refreshes the content.
     */
    fun refresh()
}
