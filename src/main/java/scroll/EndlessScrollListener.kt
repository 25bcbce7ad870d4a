package scroll

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page ([onLoadMore]) when the list is scrolled to within [visibleThreshold]
 * rows of its end. A page is asked for once; the next request waits until the list has grown.
 * [resetState] starts again from the first page, for a list that was cleared or refiltered.
 */
abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    visibleThreshold: Int = 5
) : RecyclerView.OnScrollListener() {

    private val threshold = if (layoutManager is GridLayoutManager) {
        visibleThreshold * layoutManager.spanCount
    } else {
        visibleThreshold
    }

    private var currentPage = STARTING_PAGE
    private var previousTotalItemCount = 0
    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        onScrolled(dx, dy, recyclerView)
    }

    open fun onScrolled(dx: Int, dy: Int, view: RecyclerView) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // The list shrank: it was reset from outside.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = STARTING_PAGE
            previousTotalItemCount = totalItemCount
            loading = totalItemCount == 0
        }
        // The list grew: the requested page has arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        if (!loading && lastVisibleItemPosition + threshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            loading = true
        }
    }

    open fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {}

    fun resetState() {
        currentPage = STARTING_PAGE
        previousTotalItemCount = 0
        loading = true
    }

    private companion object {
        const val STARTING_PAGE = 0
    }
}
