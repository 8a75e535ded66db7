/*
 * Shows categories as rows with an icon and a name, picking the icon from a fixed map of category
 * id to drawable. The list and an OnCategoryClickListener borrowed from CategoriesAdapter are
 * given only in the constructor. Each tap passes the category at the holder's current position to
 * that listener.
 */
package com.pellatro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.core.socket.model.Category;
import com.pellatro.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCategoriesAdapter extends RecyclerView.Adapter<NewCategoriesAdapter.ViewHolder> {
    private List<Category> categories;
    private CategoriesAdapter.OnCategoryClickListener listener;
    /**
     * Category id to drawable resource; only seven ids have an icon.
     */
    private final Map<Integer, Integer> iconMap;

    /**
     * Package-private, so only classes in this package can create it; there is no setter, so the
     * list reference is fixed for the adapter's life.
     */
    NewCategoriesAdapter(List<Category> categories, CategoriesAdapter.OnCategoryClickListener listener) {
        this.categories = categories;
        this.listener = listener;

        // Double-brace initialisation: an anonymous HashMap subclass fills itself in its instance
        // initializer.
        this.iconMap = new HashMap<Integer, Integer>() {{
            put(1, R.drawable.ic_astrology);
            put(9, R.drawable.ic_career_advice);
            put(10, R.drawable.ic_clairvoyance);
            put(25, R.drawable.ic_dream_analysis);
            put(26, R.drawable.ic_love);
            put(36, R.drawable.ic_psychic_reading);
            put(37, R.drawable.ic_tarot);
        }};
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Category category = categories.get(position);
        // For an id not in the map, e.g. 2, get returns null and setImageResource is skipped.
        final Integer i = iconMap.get(category.getId());
        if (i != null) {
            holder.imageView.setImageResource(i);
        }
        holder.nameText.setText(category.getName());
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_new_category, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private TextView nameText;

        public ViewHolder(final View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.image_view_new_category_image);
            nameText = (TextView) v.findViewById(R.id.text_name);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap is dropped when there is no listener or when the position is NO_POSITION, for
            // example while the item is being removed.
            if (listener != null) {
                final int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) listener.onCategoryClick(categories.get(position));
            }
        }
    }
}
