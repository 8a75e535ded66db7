/*
 * Lists categories by name with a tick beside the current one, tracked by name in currentCategory.
 * Tapping a row makes its category current, redraws all rows so the tick moves, then reports the
 * category to the registered OnSpecialityClickListener. setCategories and setCurrentCategory must
 * both be called before the list is first bound, and neither refreshes the view.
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

import java.util.List;

public class SpecialitiesAdapter extends RecyclerView.Adapter<SpecialitiesAdapter.SpecialityViewHolder> {
    private List<Category> categories;
    /**
     * Selection is held as a category name, so every category sharing that name shows the tick.
     */
    private String currentCategory;
    private OnSpecialityClickListener callback;

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setCallback(OnSpecialityClickListener callback) {
        this.callback = callback;
    }

    /**
     * Keeps the caller's list itself and does not notify; a refresh call is needed afterwards.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setCurrentCategory(String currentCategory) {
        this.currentCategory = currentCategory;
    }

    @Override
    public void onBindViewHolder(SpecialityViewHolder holder, int position) {
        Category category = categories.get(position);

        SpecialityViewHolder.getNameText(holder).setText(category.getName());

        // currentCategory.equals is called here, so it must be non-null whenever rows are bound.
        SpecialityViewHolder.getSelectedImage(holder)
                .setVisibility(currentCategory.equals(category.getName()) ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is updated and all rows redrawn before the callback runs, so the
                // callback already sees the new current category.
                setCurrentCategory(category.getName());
                notifyDataSetChanged();

                if (callback != null) {
                    callback.onSpecialityClick(category);
                }
            }
        });
    }

    @Override
    public SpecialityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subspeciality, parent, false);
        return new SpecialityViewHolder(view);
    }

    public class SpecialityViewHolder extends RecyclerView.ViewHolder {

        private ImageView selectedImage;
        private TextView nameText;

        public SpecialityViewHolder(View itemView) {
            super(itemView);

            selectedImage = itemView.findViewById(R.id.image_selected);
            nameText = itemView.findViewById(R.id.text_name);
        }

        static ImageView getSelectedImage(SpecialityViewHolder holder) {
            return holder.selectedImage;
        }

        static TextView getNameText(SpecialityViewHolder holder) {
            return holder.nameText;
        }
    }

    public interface OnSpecialityClickListener {
        void onSpecialityClick(Category category);
    }
}
