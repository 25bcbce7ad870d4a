package scroll

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page once the list is scrolled to within [visibleThreshold] items (rows of a
 * grid) of its end, then waits until the list has grown before asking again.
 */
abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    visibleThreshold: Int = 5
) : RecyclerView.OnScrollListener() {

    private val visibleThreshold =
        if (layoutManager is GridLayoutManager) visibleThreshold * layoutManager.spanCount
        else visibleThreshold

    private var currentPage = 0
    private var previousTotalItemCount = 0
    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        onScrolled(dx, dy, recyclerView)
    }

    open fun onScrolled(dx: Int, dy: Int, view: RecyclerView) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // The list was emptied or replaced by a shorter one: start over.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) loading = true
        }
        // The page asked for has arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            loading = true
        }
    }

    open fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
    }

    /** Forgets the pages seen, for a list loaded again from its start. */
    fun resetState() {
        currentPage = 0
        previousTotalItemCount = 0
        loading = true
    }
}
