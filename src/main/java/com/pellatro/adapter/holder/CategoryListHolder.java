/*
 * Holds a row view's nested RecyclerView, found once by id so binding code can fill it directly.
 */
package com.pellatro.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.R;

public class CategoryListHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public CategoryListHolder(View itemView) {
        super(itemView);

        recyclerView = itemView.findViewById(R.id.recycler_view);
    }
}
