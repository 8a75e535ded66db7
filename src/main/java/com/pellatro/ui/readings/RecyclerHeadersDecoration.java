/*
 * Draws a header view above each RecyclerView item for which HeaderAdapter.hasHeader returns true.
 * getItemOffsets gets a header from the adapter or reuses a cached one, measures and lays it out,
 * and reserves its height as the item's top offset. onDraw then paints the cached header into that
 * gap. onDraw reads headers from the cache that getItemOffsets fills, keyed by layout position.
 */
package com.pellatro.ui.readings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class RecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private HeaderAdapter adapter;
    /**
     * Header views keyed by layout position; entries are added or replaced but never removed here.
     */
    private SparseArray<View> headerViews;

    public interface HeaderAdapter {
        View getHeaderView(int position, Context context);
        boolean hasHeader(int position);
    }

    /**
     * Measures against the screen size, not the parent's size, minus the parent's padding. For
     * example, a 1080-pixel-wide screen with 16 pixels of padding on each side gives a
     * MATCH_PARENT header an exact width of 1048. The header is laid out at 0,0 because onDraw
     * translates the canvas.
     */
    private void layoutHeader(View header, ViewGroup parent) {
        // getChildMeasureSpec reads the layout params' width and height, so defaults of full width
        // and wrapped height are set when none exist.
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        }

        DisplayMetrics dm = parent.getContext().getResources().getDisplayMetrics();
        int width = View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY);

        int childWidth = ViewGroup.getChildMeasureSpec(
                width,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                header.getLayoutParams().width
        );
        int childHeight = ViewGroup.getChildMeasureSpec(
                height,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                header.getLayoutParams().height
        );

        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    RecyclerHeadersDecoration(HeaderAdapter adapter) {
        this.adapter = adapter;
        headerViews = new SparseArray<>();
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, RecyclerView parent, @NotNull RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);

        // Views without a layout position get no offset.
        if (position == RecyclerView.NO_POSITION) return;

        if (adapter.hasHeader(position)) {
            View header = headerViews.get(position);

            // A cached header that already has a parent is replaced by a new one from the adapter.
            if (header == null || header.getParent() != null) {
                header = adapter.getHeaderView(position, view.getContext());
                headerViews.put(position, header);
            }

            layoutHeader(header, parent);
            // The measured height becomes the top offset, pushing the item down to leave room for
            // the header.
            outRect.top = header.getHeight();
        }
    }

    @Override
    public void onDraw(@NotNull Canvas c, RecyclerView parent, @NotNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildLayoutPosition(view);

            if (position == RecyclerView.NO_POSITION) continue;

            if (adapter.hasHeader(position)) {
                c.save();
                View header = headerViews.get(position);
                // Places the header's bottom at the item's top; an item at y=300 with a 60-pixel
                // header draws it from y=240.
                c.translate(0, view.getY() - header.getHeight());
                header.draw(c);
                c.restore();
            }
        }
    }

}
