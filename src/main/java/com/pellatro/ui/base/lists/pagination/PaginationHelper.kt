/*
 * Calls a load-more listener when a list using a LinearLayoutManager is scrolled to its end, or
 * when a drawn list cannot scroll. Callers register the listener and call subscribe to attach the
 * scroll listener (unsubscribe detaches it). They must keep the loading and lastPage flags current
 * through setLoading and setLastPage, because either flag blocks every trigger.
 */
package com.pellatro.ui.base.lists.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationHelper(private val recyclerView: RecyclerView, private val ignoreChunkCount: Boolean = false) {

    private var loading = false
    private var lastPage = false
    private var loadMoreListener: ILoadMoreListener? = null
    /**
     * Minimum total item count before a scroll can trigger a load, unless ignoreChunkCount is set.
     * At the default of 0, any count passes.
     */
    var paginationChunkCount = 0

    private val paginationScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Calls with dx and dy both 0, which RecyclerView makes after layout rather than a
            // user scroll, are ignored.
            if (!lastPage && !loading && (dx != 0 || dy != 0)) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                layoutManager?.apply {
                    val visibleItemCount = childCount
                    val totalItemCount = itemCount
                    val pastVisibleItems = (recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstVisibleItemPosition()
                    // Example: 10 attached children, first visible 40 and total 50 give 50 >= 50,
                    // so it fires. A first-visible value of -1 (nothing visible) is rejected.
                    if (visibleItemCount + pastVisibleItems >= totalItemCount && pastVisibleItems >= 0 &&
                        (ignoreChunkCount || totalItemCount >= paginationChunkCount)
                    ) {
                        loadMoreListener?.loadMore()
                    }
                }
            }
        }
    }

    private fun isScrollable(): Boolean {
        return recyclerView.canScrollVertically(1) && recyclerView.scrollY == 0
    }

    /**
     * Fires when isScrollable is false, which covers a list too short to scroll down. Both flags
     * are still checked.
     */
    fun onListDrawn() {
        if (!isScrollable()) {
            if (!loading && !lastPage) {
                loadMoreListener?.loadMore()
            }
        }
    }

    fun setLastPage(lastPage: Boolean) {
        this.lastPage = lastPage
    }

    fun setLoadMoreListener(loadMoreListener: ILoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun subscribe() {
        recyclerView.addOnScrollListener(paginationScrollListener)
    }

    fun unsubscribe() {
        recyclerView.removeOnScrollListener(paginationScrollListener)
    }

    interface ILoadMoreListener {
        fun loadMore()
    }
}
