/*
 * Screen that lists advisors in one of three modes, chosen by the intent action: new advisors,
 * favourites, or a category with optional subcategory tabs. The activity is a passive view. It
 * builds a presenter, attaches itself before any presenter call, then forwards lifecycle events,
 * new intents and tab selections. The presenter calls back to set the title, balance, tabs and
 * content fragment. While the screen is resumed for a USER role, it listens to the shared
 * preferences file so that a change to the stored balance refreshes the toolbar.
 */
package com.pellatro.ui.advisors;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.pellatro.core.socket.model.Category;
import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.activity.BaseActivity;
import com.pellatro.fragment.main.NewAdvisorsFragment;
import com.pellatro.ui.readings.ReadingsFragment;

import java.util.List;
import java.util.Objects;

public class AdvisorsActivity extends BaseActivity implements AdvisorsContract.View {
    private AdvisorsContract.Presenter presenter;

    private Toolbar toolbar;
    private TextView titleView;
    private TextView balanceView;
    private TabLayout tabLayout;
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisors);

        // The activity class serves as the presenter's request tag.
        presenter = new AdvisorsPresenter(AdvisorsActivity.class, new AdvisorsSource(this));
        // Attaching must come before presenter.onCreate and handleIntent, because the presenter
        // calls back into the view from both.
        presenter.attachView(this);

        // The views are looked up before the presenter runs, since its callbacks write to the
        // balance, title and tab views.
        initViews();
        setupToolbar();

        presenter.onCreate();

        // Applies the launch intent's mode; onNewIntent repeats this for later intents delivered
        // to this instance.
        handleIntent(getIntent());
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        titleView = toolbar.findViewById(R.id.tv_title);
        balanceView = toolbar.findViewById(R.id.text_balance);
        tabLayout = findViewById(R.id.tabs_categories);
        SearchView icon = toolbar.findViewById(R.id.image_search);
        icon.setVisibility(android.view.View.GONE);
    }

    private void handleIntent(Intent intent) {

        String action = intent.getAction();

        // At most one mode applies, because the category is read only for the category action.
        // With any other action all three are false or null, and the presenter only clears and
        // hides the tabs.
        boolean isNew = AdvisorsActivity.ACTION_SHOW_NEW.equals(action);
        boolean isFavorites = AdvisorsActivity.ACTION_SHOW_FAVORITES.equals(action);
        Category category = AdvisorsActivity.ACTION_SHOW_CATEGORY.equals(action) ? (Category) intent.getSerializableExtra(EXTRA_CATEGORY) : null;

        presenter.setupFromIntent(isNew, isFavorites, category);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // setSupportActionBar above should make the action bar non-null; requireNonNull turns any
        // other outcome into an immediate exception.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's reference to this activity when the screen is destroyed.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reruns mode setup; the presenter removes the existing tabs first, so switching modes
        // does not stack tabs.
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The null check makes repeated calls do nothing. Clearing the field lets the next
     * registration build a fresh listener. This must use the same "preferences" file as
     * registration to reach the same listener set.
     */
    private void unregisterPreferenceListener() {
        if(preferenceListener != null) {
            SharedPreferences prefs = ZodiacApplication.get().getApplicationContext().getSharedPreferences("preferences",
                    Context.MODE_PRIVATE);
            prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);

            preferenceListener = null;
        }
    }

    @Override
    protected void onPause() {
        // Pairs with registration triggered from onResume, so balance updates are heard only while
        // the screen is in the foreground.
        unregisterPreferenceListener();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // For a USER role the presenter refreshes the balance and asks this view to register the
        // preference listener; for other roles it hides the balance.
        presenter.onScreenResumed();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener() {
        // An existing listener is reused; since onPause clears the field, a new lambda is normally
        // built on each resume.
        if (preferenceListener == null) {
            preferenceListener = (prefs, key) -> {
                // Only the "my.balance" key triggers a refresh, which rereads the balance from the
                // presenter's source.
                if (key.equals("my.balance")) {
                    presenter.setBalance();
                }
            };
        }

        SharedPreferences prefs = ZodiacApplication.get().getApplicationContext().getSharedPreferences("preferences",
                Context.MODE_PRIVATE);
        // The field keeps a strong reference, which matters because SharedPreferences holds
        // registered listeners only weakly.
        prefs.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Override
    public void removeAllTabs() {
        tabLayout.removeAllTabs();
    }

    @Override
    public void setBalance(String balance) {
        balanceView.setText(balance);
    }

    @Override
    public void setupTabs(Category category, List<Category> subcategories) {
        // The parent category is tab 0 and subcategories follow in order, matching the presenter's
        // categories list; e.g. two subcategories give tabs 0 to 2.
        tabLayout.addTab(tabLayout.newTab().setText(category.getName()));
        for (Category subcategory : subcategories) {
            tabLayout.addTab(tabLayout.newTab().setText(subcategory.getName()));
        }
        // The listener is added after the tabs, so the automatic selection of the first tab fires
        // no callback. setupFromIntent shows the parent's readings directly, and reselecting a tab
        // does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                presenter.onTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void showFavoriteAdvisors() {
        ReadingsFragment readingsFragment = ReadingsFragment.newInstance();
        readingsFragment.setFavourite(true);
        // Favourites mode passes true and -1, whereas category mode passes null and a real
        // category ID.
        readingsFragment.setCategory(-1);
        showFragment(readingsFragment);
    }

    @Override
    public void showNewAdvisors() {
        showFragment(NewAdvisorsFragment.newInstance(2));
    }

    @Override
    public void showReadings(Category category) {
        ReadingsFragment readingsFragment = ReadingsFragment.newInstance();
        readingsFragment.setFavourite(null);
        readingsFragment.setCategory(category.getId());
        // Both flags come from the EXTRA_STYLE boolean, which defaults to false. A styled launch
        // turns new style on and the category requirement off; the default does the reverse.
        readingsFragment.setNewStyle(getIntent().getBooleanExtra("EXTRA_STYLE", false));
        readingsFragment.setNeedCategory(!getIntent().getBooleanExtra("EXTRA_STYLE", false));
        showFragment(readingsFragment);
    }

    @Override
    public void showTabsCategories(boolean isShow) {
        tabLayout.setVisibility(isShow ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void showTextBalance(boolean isShow) {
        balanceView.setVisibility(isShow ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void showTextTitle(String title) {
        titleView.setText(title);
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Replacing swaps out the previous content for each mode or tab. With no back stack entry,
        // Back leaves the activity.
        fragmentTransaction.replace(R.id.holder_fragment, fragment);
        fragmentTransaction.commit();
    }

    public static void showNew(Context context) {
        Intent intent = new Intent(context, AdvisorsActivity.class);
        intent.setAction(ACTION_SHOW_NEW);
        context.startActivity(intent);
    }

    /**
     * Each action selects the screen mode in handleIntent; EXTRA_CATEGORY carries the Category as
     * a Serializable extra.
     */
    private final static String ACTION_SHOW_NEW = "ACTION_SHOW_NEW";
    private final static String ACTION_SHOW_FAVORITES = "ACTION_SHOW_FAVORITES";
    private final static String ACTION_SHOW_CATEGORY = "ACTION_SHOW_CATEGORY";
    private final static String EXTRA_CATEGORY = "EXTRA_CATEGORY";

    /**
     * Category mode without EXTRA_STYLE, so showReadings falls back to false.
     */
    public static void start(Context context, Category category) {
        Intent intent = new Intent(context, AdvisorsActivity.class);
        intent.setAction(ACTION_SHOW_CATEGORY);
        intent.putExtra(EXTRA_CATEGORY, category);
        context.startActivity(intent);
    }

    /**
     * Like the overload above, but it also records the style flag read by showReadings.
     */
    public static void start(Context context, Category category, boolean style) {
        Intent intent = new Intent(context, AdvisorsActivity.class);
        intent.setAction(ACTION_SHOW_CATEGORY);
        intent.putExtra(EXTRA_CATEGORY, category);
        intent.putExtra("EXTRA_STYLE", style);
        context.startActivity(intent);
    }

    /**
     * Returns the favourites intent instead of starting it, so the caller decides how to launch
     * it.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, AdvisorsActivity.class);
        intent.setAction(ACTION_SHOW_FAVORITES);
        return intent;
    }
}
