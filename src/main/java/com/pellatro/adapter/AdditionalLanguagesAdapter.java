/*
 * A RecyclerView adapter over AdditionalLocale rows, each bound to four edit fields whose typing
 * is written straight back into the locale object. Two insertion-ordered sets and a flag record
 * what changed: newLocales for rows added on this screen, editedLocales for loaded rows whose text
 * changed, removed for loaded rows taken out. The screen reads isUpdated and getEditedLocales to
 * decide what to save, and calls hasErrors to switch on the required-field errors and learn
 * whether any row is incomplete.
 */
package com.pellatro.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.R;
import com.pellatro.model.LocaleResponse;
import com.pellatro.model.history.AdditionalLocale;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * An expert's extra profile languages, each with its name, greeting, about and experience texts,
 * edited in place. It keeps track of what changed since loading: languages added here (isNewAdded),
 * loaded ones whose texts were edited (getEditedLocales), removals. Every text is required; once
 * hasErrors has been asked, empty fields show an error.
 */
public class AdditionalLanguagesAdapter extends RecyclerView.Adapter<AdditionalLanguagesAdapter.LanguageViewHolder> {

    private final Context context;
    private final OnAdditionalLanguageListener listener;
    /**
     * The shown order of rows; getLocales returns this list itself, not a copy.
     */
    private final List<AdditionalLocale> locales = new ArrayList<>();
    /**
     * Sets use AdditionalLocale's own equality; onTextEdited skips locales in newLocales, so
     * typing into a new row never marks it edited.
     */
    private final Set<AdditionalLocale> newLocales = new LinkedHashSet<>();
    private final Set<AdditionalLocale> editedLocales = new LinkedHashSet<>();
    /**
     * Stays true once a loaded locale is removed, even if the same language is later added back as
     * new.
     */
    private boolean removed;
    /**
     * Starts false so a fresh form shows no errors; hasErrors turns it on for good.
     */
    private boolean showErrors;

    public AdditionalLanguagesAdapter(Context context, OnAdditionalLanguageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A language the expert already has (loaded from the server).
     */
    public void addLocale(AdditionalLocale locale) {
        // A locale already in the list (by equals) is ignored, so it is not shown twice.
        if (locales.contains(locale)) return;
        locales.add(locale);
        notifyItemInserted(locales.size() - 1);
    }

    /**
     * A language added on this screen.
     */
    public void addLocaleNew(AdditionalLocale locale) {
        // The check comes first so that adding a language already present does not mark it new.
        if (locales.contains(locale)) return;
        newLocales.add(locale);
        addLocale(locale);
    }

    public void removeLocale(LocaleResponse response) {
        for (int i = 0; i < locales.size(); i++) {
            AdditionalLocale locale = locales.get(i);
            // Rows are matched by their LocaleResponse, not by the AdditionalLocale, and only the
            // first match is removed.
            if (locale.getResponse().equals(response)) {
                locales.remove(i);
                // A language added and removed again here is no change at all.
                if (!newLocales.remove(locale)) removed = true;
                // A removed row's edits leave the edited set, so getEditedLocales lists only rows
                // still shown.
                editedLocales.remove(locale);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public List<AdditionalLocale> getLocales() {
        return locales;
    }

    public List<AdditionalLocale> getEditedLocales() {
        // A copy in the order rows were first edited, so the caller can keep it while editing goes
        // on.
        return new ArrayList<>(editedLocales);
    }

    public boolean isNewAdded() {
        return !newLocales.isEmpty();
    }

    public boolean isEdited() {
        return !editedLocales.isEmpty();
    }

    public boolean isUpdated() {
        // Example: load two languages, edit none, add a third and remove it again: all three
        // checks are false and nothing counts as updated.
        return isNewAdded() || isEdited() || removed;
    }

    public boolean hasErrors() {
        // The first call redraws every row so empty fields get their error mark; later calls only
        // check the data.
        if (!showErrors) {
            showErrors = true;
            notifyDataSetChanged();
        }
        // Errors are judged from the locale data, not from the fields' error marks.
        return getFirstHolderPositionWithError() != -1;
    }

    public int getFirstHolderPositionWithError() {
        for (int i = 0; i < locales.size(); i++) {
            // Returns the lowest index whose locale misses any of the four texts, or -1 when all
            // are filled.
            if (hasError(locales.get(i))) return i;
        }
        return -1;
    }

    private static boolean hasError(AdditionalLocale locale) {
        return TextUtils.isEmpty(locale.getName()) || TextUtils.isEmpty(locale.getHello())
                || TextUtils.isEmpty(locale.getAbout()) || TextUtils.isEmpty(locale.getExperience());
    }

    @Override
    public int getItemCount() {
        return locales.size();
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_additional_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        AdditionalLocale locale = locales.get(position);
        // Clearing bound first also keeps a recycled row's watchers from writing this row's values
        // into the locale it showed before.
        holder.bound = null;
        holder.languageText.setText(locale.getResponse().getNameEn());
        holder.nameEdit.setText(locale.getName());
        holder.helloEdit.setText(locale.getHello());
        holder.aboutEdit.setText(locale.getAbout());
        holder.experienceEdit.setText(locale.getExperience());
        for (EditText field : holder.fields()) {
            // An error shows only once hasErrors has switched showErrors on, and only on fields
            // that are empty at bind time.
            field.setError(showErrors && TextUtils.isEmpty(field.getText()) ? context.getString(R.string.error_field_required) : null);
        }
        // Deleting only reports to the listener; the row goes away when removeLocale is called
        // with that response.
        holder.deleteButton.setOnClickListener(v -> {
            if (listener != null) listener.onLanguageDeleteClick(locale.getResponse());
        });
        // Set last, after all setText calls, so only the user's later typing reaches onTextEdited.
        holder.bound = locale;
    }

    /**
     * Text typed into a row goes straight into its locale; a loaded locale then counts as edited.
     */
    private void onTextEdited(AdditionalLocale locale, int field, String text) {
        // The field is told apart by its view id; any id other than the first three is taken as
        // the experience field.
        switch (field) {
            case R.id.edit_name: locale.setName(text); break;
            case R.id.edit_hello: locale.setHello(text); break;
            case R.id.edit_about: locale.setAbout(text); break;
            default: locale.setExperience(text); break;
        }
        // A locale in newLocales is not marked edited, because it already counts through
        // isNewAdded.
        if (!newLocales.contains(locale)) editedLocales.add(locale);
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {
        final TextView languageText;
        final View deleteButton;
        final EditText nameEdit;
        final EditText helloEdit;
        final EditText aboutEdit;
        final EditText experienceEdit;
        AdditionalLocale bound;

        LanguageViewHolder(View itemView) {
            super(itemView);
            languageText = itemView.findViewById(R.id.text_language);
            deleteButton = itemView.findViewById(R.id.button_delete);
            nameEdit = itemView.findViewById(R.id.edit_name);
            helloEdit = itemView.findViewById(R.id.edit_hello);
            aboutEdit = itemView.findViewById(R.id.edit_about);
            experienceEdit = itemView.findViewById(R.id.edit_experience);
            // One watcher per field, attached once per holder and reused across binds; it reads
            // bound at the time of each change.
            for (EditText field : fields()) {
                field.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // bound is null while a row is being filled, so binding counts as no edit.
                        if (bound != null) onTextEdited(bound, field.getId(), s.toString());
                    }
                });
            }
        }

        EditText[] fields() {
            return new EditText[]{nameEdit, helloEdit, aboutEdit, experienceEdit};
        }
    }

    public interface OnAdditionalLanguageListener {
        void onLanguageDeleteClick(LocaleResponse localeResponse);
    }
}
