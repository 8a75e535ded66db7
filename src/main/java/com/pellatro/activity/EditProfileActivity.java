/*
 * Profile-editing screen that loads categories through an injected presenter and then shows an
 * edit fragment built from them and the launching intent's extras. Speciality picks from the
 * adapters are stored as plain strings and exposed through getters.
 */
package com.pellatro.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.pellatro.R;
import com.pellatro.adapter.AllSpecialitiesAdapter;
import com.pellatro.adapter.SpecialitiesAdapter;
import com.pellatro.core.socket.model.Category;
import com.pellatro.fragment.dashboard.EditProfileFragment;
import com.pellatro.presentation.category.CategoryContract;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@AndroidEntryPoint
public class EditProfileActivity extends Hilt_EditProfileActivity implements CategoryContract.View, SpecialitiesAdapter.OnSpecialityClickListener, AllSpecialitiesAdapter.OnSubSpecialityClickListener {

    private static final String TAG = EditProfileActivity.class.getSimpleName();

    @Inject
    protected CategoryContract.Presenter categoryPresenter;

    private String mainSpeciality;
    private String allSpecialities;

    public String getAllSpecialities() {
        return allSpecialities;
    }

    public String getMainSpeciality() {
        return mainSpeciality;
    }

    @Override
    public void onBackPressed() {
        // Pops the fragment back stack first, so the activity only closes once no fragment entries
        // are left.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_profile);
        // The tag and view are set before getCategories, which leads to showCategories once the
        // presenter returns data.
        categoryPresenter.setReqTag(this);
        categoryPresenter.attachView(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        categoryPresenter.getCategories();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy(), so no result can reach the view
        // during teardown.
        categoryPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button takes the same path as the Back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSpecialityClick(Category category) {
        mainSpeciality = category.getName();
    }

    @Override
    public void onSubSpecialityClick(List<String> selectedSpecList) {
        // Joined with comma and space, so ["Tarot", "Love"] becomes "Tarot, Love", and an empty
        // list becomes "".
        allSpecialities = TextUtils.join(", ", selectedSpecList);
    }

    @Override
    public void showCategories(List<Category> categoryList) {
        // Any missing string extra is passed as null, and a missing brand id as 0. The category
        // list is copied into an ArrayList for the fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content,
                        EditProfileFragment.newInstance(getIntent().getStringExtra("expert.name"),
                                getIntent().getStringExtra("expert.avatar"),
                                getIntent().getStringExtra("expert.avatar.approval"),
                                new ArrayList<>(categoryList),
                                getIntent().getStringArrayListExtra("com.pellatro.extras.EXTRA_LOCALES"),
                                getIntent().getStringExtra("com.pellatro.extras.EXTRA_DEFAULT_LOCALE"),
                                getIntent().getIntExtra("com.pellatro.extras.EXTRA_BRAND_ID", 0)))
                .commitAllowingStateLoss();
    }

    @Override
    public void showError(String message) {

    }
}
