/*
 * Subclasses implement onLoadMore to fetch and append the next page. The state in previousTotal,
 * loading and currentPage lasts across scroll events and pairs each request with the growth of the
 * list that answers it.
 */
package com.pellatro.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the list is scrolled within VISIBLE_THRESHOLD rows of its end. A
 * request is made once per growth of the list: the next one waits until the item count has risen.
 * offset is the number of items already loaded, current_page counts the requests made, from 1.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private int previousTotal = 0;
    /**
     * Starting true makes the first downward scroll take the current size as the baseline before
     * any request is checked.
     */
    private boolean loading = true;
    private int currentPage = 0;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward scrolls, and scrolls with no vertical movement (dy 0), never trigger a load.
        if (dy <= 0) return;

        int totalItemCount = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        // A shrunken list (e.g. after a refresh) starts the count again.
        if (totalItemCount < previousTotal) {
            previousTotal = totalItemCount;
            currentPage = 0;
            loading = false;
        }
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: with 20 rows and row 15 last visible, 15 + 5 >= 20, so page 1 is requested with
        // offset 20; further requests wait until the count passes 20.
        if (!loading && lastVisible + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = true;
            currentPage++;
            onLoadMore(currentPage, totalItemCount, recyclerView);
        }
    }

    public abstract void onLoadMore(int current_page, int offset, RecyclerView view);
}
