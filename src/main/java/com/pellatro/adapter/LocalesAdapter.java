/*
 * Shows a searchable, selectable list of locales, each row with its English name and a tick when
 * the locale is in the selected set. setLocales loads the full list, search narrows the shown rows
 * to name-prefix matches, and clearSearch restores them all. setSelected and selectByLocale add
 * locales to the selected set by code. Row taps go only to the registered OnLocaleClickListener;
 * the adapter never changes selection on a tap.
 */
package com.pellatro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.R;
import com.pellatro.model.LocaleResponse;
import com.pellatro.model.history.AdditionalLocale;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class LocalesAdapter extends RecyclerView.Adapter<LocalesAdapter.LocaleViewHolder> {

    /**
     * Rows actually shown and bound; rebuilt from allLocales by search and clearSearch.
     */
    private List<LocaleResponse> locales;
    /**
     * After setLocales this is the caller's list itself, not a copy, so later changes the caller
     * makes to it show up in search and clearSearch.
     */
    private List<LocaleResponse> allLocales;
    private Set<LocaleResponse> selectedLocales;
    private OnLocaleClickListener listener;

    public LocalesAdapter() {
        locales = new ArrayList<>();
        allLocales = new ArrayList<>();
        selectedLocales = new ArraySet<>();
    }

    /**
     * Matches the code ignoring case, and only looks in locales, the shown list; while a search
     * filters a locale out, its code gives null here and it cannot be selected.
     */
    private LocaleResponse findLocaleByCode(String code) {
        for (LocaleResponse locale : locales) {
            if (locale.getCode().equalsIgnoreCase(code)) {
                return locale;
            }
        }

        return null;
    }

    private boolean isSelected(LocaleResponse locale) {
        return selectedLocales.contains(locale);
    }

    private void onLocaleItemClicked(LocaleResponse locale, View view) {
        if (listener != null) {
            listener.onLocaleClick(locale);
        }
    }

    public void clearSearch() {
        locales.clear();
        locales.addAll(allLocales);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return locales.size();
    }

    /**
     * Returns the live set, so adding or removing through it changes which rows show the tick on
     * their next bind.
     */
    public Set<LocaleResponse> getSelected() {
        return selectedLocales;
    }

    /**
     * Case-insensitive prefix match on the English name: query "sp" keeps "Spanish" but not
     * "Lisp". An empty query keeps every locale, and a null query throws NullPointerException.
     */
    public void search(String query) {
        locales.clear();

        for (LocaleResponse locale : allLocales) {
            if (locale.getNameEn().toLowerCase().startsWith(query.toLowerCase())) {
                locales.add(locale);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Unknown codes are ignored, and nothing is notified here, so an already-bound row shows its
     * tick only when it is next bound.
     */
    public void selectByLocale(String languageCode) {
        LocaleResponse locale = findLocaleByCode(languageCode);

        if (locale != null) {
            if (locales.indexOf(locale) != -1) {
                selectedLocales.add(locale);
            }
        }
    }

    public void setCallback(OnLocaleClickListener listener) {
        this.listener = listener;
    }

    public void setLocales(List<LocaleResponse> locales) {
        this.locales.clear();
        this.locales.addAll(locales);
        this.allLocales = locales;
    }

    public void setSelected(List<AdditionalLocale> selectedLocales) {
        for (AdditionalLocale locale : selectedLocales) {
            selectByLocale(locale.getResponse().getCode());
        }
    }

    @Override
    public void onBindViewHolder(LocaleViewHolder holder, int position) {
        LocaleResponse localeResponse = locales.get(position);
        boolean isSelected = isSelected(localeResponse);

        LocaleViewHolder.getNameText(holder).setText(localeResponse.getNameEn());
        LocaleViewHolder.getSelectedImage(holder).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        // The listener captures the bound locale object rather than the position, so the click
        // reports the item this row was last bound to.
        holder.itemView.setOnClickListener(view -> onLocaleItemClicked(localeResponse, view));
    }

    @NotNull
    @Override
    public LocaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language, parent, false);
        return new LocaleViewHolder(view);
    }

    public interface OnLocaleClickListener {

        void onLocaleClick(LocaleResponse locale);
    }

    public class LocaleViewHolder extends RecyclerView.ViewHolder {

        private ImageView selectedImage;
        private TextView nameText;

        public LocaleViewHolder(View itemView) {
            super(itemView);

            selectedImage = itemView.findViewById(R.id.image_selected);
            nameText = itemView.findViewById(R.id.text_name);
        }

        static ImageView getSelectedImage(LocaleViewHolder holder) {
            return holder.selectedImage;
        }

        static TextView getNameText(LocaleViewHolder holder) {
            return holder.nameText;
        }
    }
}
