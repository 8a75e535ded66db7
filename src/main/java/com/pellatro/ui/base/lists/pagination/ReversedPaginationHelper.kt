/*
 * Mirrors PaginationHelper with the same flags, listener and subscribe/unsubscribe contract. The
 * difference is that a scroll-triggered load fires when the first visible item is adapter position
 * 0, the start of the list, rather than when the end is reached. onListDrawn still uses the same
 * downward-scroll test.
 */
package com.pellatro.ui.base.lists.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ReversedPaginationHelper(private val recyclerView: RecyclerView, private val ignoreChunkCount: Boolean = false) {

    private var loading = false
    private var lastPage = false
    private var loadMoreListener: ILoadMoreListener? = null
    /**
     * Defaults to 0, so every total passes unless raised.
     */
    var paginationChunkCount = 0

    private val paginationScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!lastPage && !loading && (dx != 0 || dy != 0)) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                layoutManager?.apply {
                    val visibleItemCount = childCount
                    val totalItemCount = itemCount
                    val pastVisibleItems = (recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstVisibleItemPosition()
                    // Only an exact 0 counts, so a list that is partly scrolled past its first
                    // item does not load. Example: with paginationChunkCount 20 and 15 items, no
                    // load fires unless ignoreChunkCount is set.
                    if (pastVisibleItems == 0 &&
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
     * Same rule as the forward helper: it loads when the list cannot scroll down, or scrollY is
     * nonzero, and neither loading nor lastPage is set.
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
