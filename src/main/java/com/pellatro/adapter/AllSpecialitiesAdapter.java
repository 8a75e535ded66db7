/*
 * A RecyclerView adapter that shows every Category as a row with a tick mark and keeps a list of
 * ticked category names. setCategories and setSelected replace the data without notifying, so the
 * caller redraws after them; a tap toggles the name, redraws that row and hands the callback the
 * ticked names in the order of categories.
 */
package com.pellatro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.R;
import com.pellatro.core.socket.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * All specialities an expert may offer, any number of them ticked. Each tap toggles one and reports
 * the names of all ticked ones, in list order.
 */
public class AllSpecialitiesAdapter extends RecyclerView.Adapter<AllSpecialitiesAdapter.SubSpecialityViewHolder> {
    /**
     * setCategories keeps the caller's list itself rather than a copy.
     */
    private List<Category> categories = new ArrayList<>();
    /**
     * Selection is by category name, so two categories with the same name tick and untick
     * together.
     */
    private final List<String> selected = new ArrayList<>();
    private OnSubSpecialityClickListener callback;

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setCallback(OnSubSpecialityClickListener callback) {
        this.callback = callback;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    /**
     * Names not among the categories stay in selected but are never reported, since
     * selectedInListOrder walks categories.
     */
    public void setSelected(List<String> names) {
        selected.clear();
        selected.addAll(names);
    }

    @Override
    public void onBindViewHolder(SubSpecialityViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.nameText.setText(category.getName());
        holder.selectedImage.setVisibility(selected.contains(category.getName()) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // remove returns false when the name was not ticked, so this one line both unticks a
            // ticked row and ticks an unticked one.
            if (!selected.remove(category.getName())) selected.add(category.getName());
            // The position is read at tap time, since the row's position may have moved since it
            // was bound.
            notifyItemChanged(holder.getAdapterPosition());
            if (callback != null) callback.onSubSpecialityClick(selectedInListOrder());
        });
    }

    private List<String> selectedInListOrder() {
        List<String> names = new ArrayList<>();
        for (Category category : categories) {
            // Example: categories A, B, C with C then A tapped gives selected [C, A], reported as
            // [A, C].
            if (selected.contains(category.getName())) names.add(category.getName());
        }
        return names;
    }

    @Override
    public SubSpecialityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subspeciality, parent, false);
        return new SubSpecialityViewHolder(view);
    }

    static class SubSpecialityViewHolder extends RecyclerView.ViewHolder {
        final ImageView selectedImage;
        final TextView nameText;

        SubSpecialityViewHolder(View itemView) {
            super(itemView);
            selectedImage = itemView.findViewById(R.id.image_selected);
            nameText = itemView.findViewById(R.id.text_name);
        }
    }

    public interface OnSubSpecialityClickListener {
        void onSubSpecialityClick(List<String> selectedSpecList);
    }
}
