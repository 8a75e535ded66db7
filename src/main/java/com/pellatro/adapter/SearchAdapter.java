/*
 * Feeds a RecyclerView with search rows that are either saved query suggestions or search results
 * of the category or advisor kind. Whenever the suggestions list is non-null and non-empty, the
 * results are hidden completely: getItemViewType and getItemCount test that same condition, so
 * type and count describe the same list. Callers load results with setItems and turn suggestions
 * on or off with showSuggestions, which rebuilds them from SuggestionDao. Tapping a category opens
 * AdvisorsActivity, tapping an advisor logs an analytics event and opens AdvisorDetailsActivity,
 * and tapping a suggestion hands its query to the registered OnSuggestionListener.
 */
package com.pellatro.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.pellatro.core.socket.model.Category;
import com.pellatro.R;
import com.pellatro.database.Suggestion;
import com.pellatro.database.SuggestionDao;
import com.pellatro.model.SearchResponse;
import com.pellatro.ui.advisors.AdvisorsActivity;
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity;
import com.pellatro.util.analytics.common.Analytics;
import com.pellatro.util.analytics.common.Events;
import com.pellatro.util.transformations.CircleTransform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the query of a tapped suggestion row, and is only called with non-empty text.
     */
    public interface OnSuggestionListener {
        void onSuggestionClick(String queryText);
    }

    /**
     * setItems stores the caller's reference rather than a copy, so clear() empties whatever list
     * was last passed in.
     */
    private List<SearchResponse> items;
    /**
     * Null means suggestion mode is off; an empty list is displayed like off, though
     * isShowSuggestions still reports true.
     */
    private List<Suggestion> suggestions;
    private Context context;
    /**
     * Optional; suggestion taps are ignored while it is null.
     */
    private OnSuggestionListener callback;
    private SuggestionDao suggestionDao;

    public SearchAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.suggestionDao = new SuggestionDao();
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.text_name);
        }
    }

    private class AdvisorViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView, categoryView;

        AdvisorViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.image_avatar);
            nameView = (TextView) itemView.findViewById(R.id.text_name);
            categoryView = (TextView) itemView.findViewById(R.id.text_category);
        }
    }

    private class SuggestionViewHolder extends RecyclerView.ViewHolder {
        TextView queryText;

        SuggestionViewHolder(View itemView) {
            super(itemView);
            queryText = (TextView) itemView.findViewById(R.id.text_name);
        }
    }

    /**
     * Codes 1, 2 and 3 must match the ones getItemViewType returns, since each picks its own
     * layout and holder class. Inflating with attachToRoot false leaves attaching the row to
     * RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        switch (i) {
            case 1:
                View view = inflater.inflate(R.layout.item_search_category, viewGroup, false);
                holder = new CategoryViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.item_search_advisor, viewGroup, false);
                holder = new AdvisorViewHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.item_search_suggestion, viewGroup, false);
                holder = new SuggestionViewHolder(view);
                break;
        }

        return holder;
    }

    /**
     * Types 1 and 2 read from items and type 3 from suggestions. The click listeners look up the
     * current adapter position instead of the captured index i, because i goes stale once rows are
     * inserted or removed after binding. NO_POSITION means the row is gone or not yet laid out, so
     * the tap is dropped.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        switch (holder.getItemViewType()) {
            case 1: CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                    categoryViewHolder.nameView.setText(items.get(i).getName());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int position = holder.getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // Copies the result into a Category for AdvisorsActivity; pid goes
                            // through String.valueOf, so a pid of 42 becomes "42".
                            SearchResponse categoryResponse = items.get(position);
                            Category category = new Category();
                            category.setId(categoryResponse.getId());
                            category.setPid(String.valueOf(categoryResponse.getPid()));
                            category.setName(categoryResponse.getName());
                            category.setAlias(categoryResponse.getAlias());
                            AdvisorsActivity.start(context, category);
                        }
                    });
                    break;
            // The avatar is sized to fit the ImageView and passed through CircleTransform, then
            // Picasso loads it into the view asynchronously.
            case 2: RequestCreator request = Picasso.get()
                                             .load(items.get(i).getAvatar())
                                             .fit()
                                             .transform(new CircleTransform());
                    AdvisorViewHolder advisorViewHolder = (AdvisorViewHolder) holder;
                    request.into(advisorViewHolder.avatarView);
                    advisorViewHolder.nameView.setText(items.get(i).getName());
                    advisorViewHolder.categoryView.setText(items.get(i).getCategoryName());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = holder.getAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) {
                                SearchResponse advisorResponse = items.get(position);
                                Analytics.getInstance(holder.itemView.getContext()).
                                        trackEvent(
                                                Events.createEvent("Main Readings",
                                                        "Expert Detail",
                                                        items.get(holder.getAdapterPosition()).getName()));
                                openExpertProfile(context, advisorResponse.getId());
                            }
                        }
                    });
                    break;
            case 3: ((SuggestionViewHolder) holder).queryText.setText(suggestions.get(i).getQuery());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = holder.getAdapterPosition();
                            // showSuggestions can null or rebuild the list after this row was
                            // bound, so the callback, the list and the position range are all
                            // rechecked at tap time, and empty queries are never forwarded.
                            if (callback != null && suggestions != null
                                && position != RecyclerView.NO_POSITION
                                && position < suggestions.size()) {
                                if (!TextUtils.isEmpty(suggestions.get(position).getQuery())) {
                                    callback.onSuggestionClick(suggestions.get(position).getQuery());
                                }
                            }
                        }
                    });
                    break;
        }
    }

    /**
     * A non-empty suggestions list forces type 3 at every position. Otherwise the result's item
     * type string picks 1 for "category" and 2 for "advisor", and any other string gets -1.
     */
    @Override
    public int getItemViewType(int position) {
        // Show only suggestions or advisors but never both
        if (suggestions != null && !suggestions.isEmpty()) {
            return 3;
        }
        if (items.get(position).getItemType().equals("category")) {
            return 1;
        }
        if (items.get(position).getItemType().equals("advisor")) {
            return 2;
        }
        return -1;
    }

    /**
     * Example: with three suggestions and ten results the count is 3; after showSuggestions(false)
     * it becomes 10.
     */
    @Override
    public int getItemCount() {
        // Show only suggestions or advisors but never both
        return suggestions != null && !suggestions.isEmpty() ? suggestions.size() : items.size();
    }

    /**
     * Passes the advisor id as a long extra under "expert_id". FLAG_ACTIVITY_CLEAR_TOP closes any
     * activities above an AdvisorDetailsActivity already in the task instead of stacking a second
     * one on top.
     */
    private void openExpertProfile(Context context, long expertId) {
        Intent intent = new Intent(context, AdvisorDetailsActivity.class);
        intent.putExtra("expert_id", expertId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Empties the current list in place and sends no change notification.
     */
    public void clear() {
        items.clear();
    }

    public void setItems(List<SearchResponse> items) {
        this.items = items;
    }

    public void setCallback(OnSuggestionListener callback) {
        this.callback = callback;
    }

    /**
     * Copies the DAO's suggestions into a fresh list and reverses it, so a, b, c from the DAO
     * shows as c, b, a. Passing false sets the list to null. No change notification is sent from
     * here.
     */
    public void showSuggestions(boolean show) {
        if (show) {
            this.suggestions = new ArrayList<>();
            List<Suggestion> suggestions = suggestionDao.getSuggestions();
            for (Suggestion suggestion : suggestions) {
                this.suggestions.add(suggestion);
            }
            Collections.reverse(this.suggestions);
        } else {
            this.suggestions = null;
        }
    }

    /**
     * True whenever suggestion mode is on, even while an empty list leaves results on screen.
     */
    public boolean isShowSuggestions() {
        return suggestions != null;
    }
}
