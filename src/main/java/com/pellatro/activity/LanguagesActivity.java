/*
 * In list mode the adapter is filled from the intent, the profile's languages are marked, and a
 * click on an unmarked one returns its English name. In app-language mode the list comes from the
 * Locales enum, the current language is marked, and a click stores the new language and closes the
 * screen. The menu's search view filters the same adapter as the user types.
 */
package com.pellatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.adapter.LocalesAdapter;
import com.pellatro.model.LocaleResponse;
import com.pellatro.model.history.AdditionalLocale;
import com.pellatro.util.LocaleUtils;
import com.pellatro.util.Locales;
import com.pellatro.util.SharedPreferenceHelper;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Picks a language. Started with the server's locale list (com.pellatro.extras.EXTRA_LOCALES),
 * it lets an advisor add a profile language: the languages the profile already has are marked,
 * and the picked one goes back by its English name (com.pellatro.extras.EXTRA_LANGUAGE).
 * Started without a list, it switches the app's own language among the translated ones.
 */
@AndroidEntryPoint
public class LanguagesActivity extends Hilt_LanguagesActivity implements LocalesAdapter.OnLocaleClickListener {

    public static final String EXTRA_LANGUAGE = "com.pellatro.extras.EXTRA_LANGUAGE";

    @Inject
    SuperPropertiesHelper superPropertiesHelper;

    /**
     * Created with the activity, so onCreate and the search menu work on the same adapter.
     */
    private final LocalesAdapter adapter = new LocalesAdapter();
    /**
     * Fixed in onCreate by whether the locale extra is present; onLocaleClick branches on it.
     */
    private boolean appLanguageMode;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // BaseAppActivity puts the list under its toolbar, whose menu holds the search view.
        setContentView(recyclerView);

        ArrayList<LocaleResponse> locales = (ArrayList<LocaleResponse>) getIntent().getSerializableExtra("com.pellatro.extras.EXTRA_LOCALES");
        appLanguageMode = locales == null;
        if (appLanguageMode) {
            List<LocaleResponse> appLocales = new ArrayList<>();
            for (Locales locale : Locales.values()) {
                // Each entry pairs a code with its English display name from java.util.Locale, so
                // the list reads the same in any app language; for "de" the name is "German".
                appLocales.add(new LocaleResponse(locale.getLocale(),
                        new Locale(locale.getLocale()).getDisplayLanguage(Locale.ENGLISH)));
            }
            adapter.setLocales(appLocales);
            // Marks the language the app currently uses.
            adapter.selectByLocale(LocaleUtils.getLanguage(this));
        } else {
            adapter.setLocales(locales);
            ArrayList<AdditionalLocale> expertLocales = (ArrayList<AdditionalLocale>) getIntent().getSerializableExtra("expert_locales");
            // Without the "expert_locales" extra, this step marks no profile language.
            if (expertLocales != null) adapter.setSelected(expertLocales);
            String defaultLocale = getIntent().getStringExtra("com.pellatro.extras.EXTRA_DEFAULT_LOCALE");
            if (defaultLocale != null) adapter.selectByLocale(defaultLocale);
        }
        adapter.setCallback(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SearchView searchView = new SearchView(this);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to the SearchView's default handling;
                // filtering already happens on every keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An emptied query restores the full list instead of searching for "".
                if (newText.isEmpty()) adapter.clearSearch();
                else adapter.search(newText);
                return true;
            }
        });
        menu.add(R.string.search)
                .setIcon(android.R.drawable.ic_menu_search)
                .setActionView(searchView)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        return true;
    }

    @Override
    public void onLocaleClick(LocaleResponse locale) {
        if (appLanguageMode) {
            // This screen closes now; the screens below recreate themselves for the new language.
            getSharedPreferences("preferences", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
            SharedPreferenceHelper.setLanguage(this, locale.getCode());
            // Stores the language as the app's locale and tells the server (locale/update).
            ZodiacApplication.get().setLocale();
            // Analytics super properties follow the new language code.
            superPropertiesHelper.setLanguageSuperProperties(locale.getCode());
            // RESULT_OK with no data is what ExpertSettingsActivity checks before it refreshes its
            // language label.
            setResult(RESULT_OK);
            finish();
        } else if (adapter.getSelected().contains(locale)) {
            Toast.makeText(this, R.string.error_locale_already_exists, Toast.LENGTH_SHORT).show();
        } else {
            // The caller gets the English name, not the code.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_LANGUAGE, locale.getNameEn()));
            finish();
        }
    }
}
