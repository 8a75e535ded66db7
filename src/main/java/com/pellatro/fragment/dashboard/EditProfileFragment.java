/*
 * Edits an expert's profile: name, avatar, main and all specialities, about and experience texts,
 * main language and extra language entries. Four presenters are attached in onCreateView and
 * detached in onDestroyView, and their callbacks fill the views. Text watchers set change flags,
 * so the done menu item only saves fields the user touched, and speciality text held by the host
 * activity is mapped back to category ids. EventBus subscriptions live from onCreate to onDestroy
 * and track photo edits, popup requests and the closing of the response screen, which finishes the
 * activity after 100 ms. On destroy a ProfileEditedEvent is posted when any save callback fired or
 * the language adapter changed.
 */
package com.pellatro.fragment.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pellatro.R;
import com.pellatro.activity.EditProfileActivity;
import com.pellatro.activity.LanguagesActivity;
import com.pellatro.activity.ResponseMessageActivity;
import com.pellatro.adapter.AdditionalLanguagesAdapter;
import com.pellatro.core.socket.model.Category;
import com.pellatro.core.socket.model.UserRole;
import com.pellatro.fragment.BaseFragment;
import com.pellatro.model.LocaleResponse;
import com.pellatro.model.history.AdditionalLocale;
import com.pellatro.presentation.expert.profile.EditProfileContract;
import com.pellatro.presentation.expert.profile.EditProfilePresenter;
import com.pellatro.presentation.expert.profile.MainInformationContract;
import com.pellatro.presentation.expert.profile.MainInformationPresenter;
import com.pellatro.presentation.locale.LocaleAdvisorContract;
import com.pellatro.presentation.locale.LocaleAdvisorPresenter;
import com.pellatro.presentation.locale.LocaleContract;
import com.pellatro.presentation.locale.LocalePresenter;
import com.pellatro.util.ImageLoader;
import com.pellatro.util.LocaleUtils;
import com.pellatro.util.SharedPreferenceHelper;
import com.pellatro.util.analytics.common.Analytics;
import com.pellatro.util.analytics.common.Events;
import com.pellatro.util.events.PhotoEditedEvent;
import com.pellatro.util.events.ProfileEditedEvent;
import com.pellatro.util.events.ResponseMessageClosedEvent;
import com.pellatro.util.events.ShowPopupEvent;
import com.pellatro.util.extentions.AndroidExtensionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view for all four presenter contracts, the language adapter's delete callback and
 * the remove-locale dialog's listener, so every result of loading and saving arrives back on this
 * fragment.
 */
public class EditProfileFragment extends BaseFragment
        implements View.OnClickListener, EditProfileContract.View, MainInformationContract.View,
        AdditionalLanguagesAdapter.OnAdditionalLanguageListener, LocaleContract.View, LocaleAdvisorContract.View, DialogRemoveLocale.DialogLocaleListener {

    private static final String TAG = EditProfileFragment.class.getSimpleName();

    /**
     * Set by a cast in onCreate, so the host must be an EditProfileActivity; it holds the
     * speciality text chosen on the speciality sub-screens.
     */
    private EditProfileActivity activity;
    private EditProfileContract.Presenter editProfilePresenter;
    private MainInformationContract.Presenter mainInformationPresenter;
    private LocalePresenter localePresenter;
    private LocaleAdvisorPresenter localeAdvisorPresenter;

    private ImageView avatarView;
    private EditText nameEditText, mainSpecialityEditText, aboutEditText, experienceEditText, allSpecialitiesEditText,
            languageEditText;
    private RecyclerView languagesRecyclerView;
    private AdditionalLanguagesAdapter additionalLanguagesAdapter;
    private TextView addLanguageTextView;
    private LinearLayout uploadPhotoLayout;
    private NestedScrollView scrollView;

    /**
     * Read from the arguments in onCreate; when both avatar values are non-empty, the approval
     * image is the one loaded.
     */
    private String expertName, expertAvatar, expertAvatarApproval;
    private String defaultLocale;
    /**
     * Category tree used to turn speciality names back into ids; localeCodes are the expert's
     * existing locale codes, used to pick which descriptions to load and which adapter entries
     * count as new.
     */
    private ArrayList<Category> categories;
    private ArrayList<String> localeCodes;
    /**
     * Set only in onLocalesSuccess; findLocaleByCode, openLanguagesScreen and onActivityResult
     * read it, so they need the locale list to have loaded first.
     */
    private List<LocaleResponse> localeResponses;

    /**
     * Change flags set by the text watchers and never cleared; they gate both saving on done and
     * overwriting the fields on resume.
     */
    private boolean nameChanged = false;
    private boolean aboutChanged = false;
    private boolean experienceChanged = false;
    /**
     * saveSucceeded is set by every save callback and by a photo edit, then read in onDestroy;
     * popupShown chooses between the approval screen and finishing; storagePermissionGranted
     * carries a grant from the permission callback to the next onResume.
     */
    private boolean saveSucceeded = false, popupShown = false, storagePermissionGranted = false;

    private final Handler handler = new Handler();
    /**
     * Kept as a single instance so onDestroy can remove the same callback that the
     * ResponseMessageClosedEvent handler posts.
     */
    private Runnable finishRunnable = this::finishActivity;

    /**
     * Called from onCreateView before setClickListeners and the adapter setup, which dereference
     * these views.
     */
    private void bindViews(View v) {
        avatarView = v.findViewById(R.id.iv_avatar);
        nameEditText = v.findViewById(R.id.text_name);
        mainSpecialityEditText = v.findViewById(R.id.text_main_speciality);
        aboutEditText = v.findViewById(R.id.text_about);
        experienceEditText = v.findViewById(R.id.text_experience);
        allSpecialitiesEditText = v.findViewById(R.id.text_all_specialities);
        languageEditText = v.findViewById(R.id.text_language);
        languagesRecyclerView = v.findViewById(R.id.recycler_view_languages);
        addLanguageTextView = v.findViewById(R.id.text_add_language);
        uploadPhotoLayout = v.findViewById(R.id.button_upload_photo);
        scrollView = v.findViewById(R.id.scroll_view);
    }

    private void loadDescriptions() {
        editProfilePresenter.getDescriptions();
    }

    private void loadSpecialities() {
        editProfilePresenter.getSpecialities();
    }

    /**
     * Checks each top-level name first and only then its sublist, one level deep, returning 0 when
     * nothing matches. With categories [A id 1 holding sublist [B id 5]], "B" gives 5 and "C"
     * gives 0.
     */
    private int findCategoryId(String name) {
        for (Category item : categories) {
            if (item.getName().equals(name)) {
                return item.getId();
            } else if (item.getSublist() != null) {
                for (Category subItem : item.getSublist()) {
                    if (subItem.getName().equals(name)) {
                        return subItem.getId();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Splits on exactly ", ", the separator showSpecialities joins with, and keeps order; a name
     * with no match adds 0. "A, B" from the tree above gives [1, 5].
     */
    private List<Integer> parseSpecialityIds(String specialities) {
        List<Integer> ids = new ArrayList<>();
        List<String> specialitiesParts = Arrays.asList(specialities.split(", "));
        for (String specialityPart : specialitiesParts) {
            ids.add(findCategoryId(specialityPart));
        }
        return ids;
    }

    /**
     * Matches codes case-sensitively and returns the first hit, or null when none matches;
     * onGetLocaleDescription passes the result straight into a new AdditionalLocale.
     */
    private LocaleResponse findLocaleByCode(String code) {
        for (LocaleResponse response : localeResponses) {
            if (response.getCode().equals(code)) {
                return response;
            }
        }
        return null;
    }

    private void loadMainSpeciality() {
        editProfilePresenter.getMainSpeciality();
    }

    /**
     * Does nothing when no view in the activity has focus, since the window token comes from the
     * focused view.
     */
    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Runs on every resume, including the return from a speciality sub-screen, so the name is
     * reset from the arguments only until the user has typed in it. The watcher is added after
     * setText so that the initial text does not set nameChanged.
     */
    private void populateFields() {
        if (!nameChanged) {
            nameEditText.setText(expertName);
        }
        nameEditText.addTextChangedListener(nameTextWatcher);

        // The host activity keeps the text picked on the sub-screens; only when it is empty is the
        // saved value fetched through the presenter.
        if (!TextUtils.isEmpty(activity.getMainSpeciality())) {
            mainSpecialityEditText.setText(activity.getMainSpeciality());
        } else {
            loadMainSpeciality();
        }

        // Skipped once either description was edited, because showDescriptions would overwrite the
        // typed text with the stored one.
        if (!aboutChanged && !experienceChanged) {
            loadDescriptions();
        }

        if (!TextUtils.isEmpty(activity.getAllSpecialities())) {
            allSpecialitiesEditText.setText(activity.getAllSpecialities());
        } else {
            loadSpecialities();
        }

        // A default locale code becomes the language's display name in the device's default
        // locale, so "de" shows as "German" on an English device; without a code, LocaleUtils
        // supplies the name from the context.
        String language;
        if (defaultLocale != null) {
            Locale locale = new Locale(defaultLocale);
            language = locale.getDisplayName();
        } else {
            language = LocaleUtils.getDisplayLanguage(getContext());
        }
        languageEditText.setText(language);
    }

    /**
     * Stores every value under the keys onCreate reads back; the brand id is not read there but
     * later through requireArguments, when the upload dialog opens.
     */
    public static EditProfileFragment newInstance(String name, String avatar, String avatarApproval,
                                                  ArrayList<Category> categories, ArrayList<String> codes, String defaultLocale, int brandId) {
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle args = new Bundle();
        args.putString("expert.name", name);
        args.putString("expert.avatar", avatar);
        args.putString("expert.avatar.approval", avatarApproval);
        args.putSerializable("com.pellatro.extras.EXTRA_CATEGORIES", categories);
        args.putStringArrayList("com.pellatro.extras.EXTRA_LOCALES", codes);
        args.putString("com.pellatro.extras.EXTRA_DEFAULT_LOCALE", defaultLocale);
        args.putInt("com.pellatro.extras.EXTRA_BRAND_ID", brandId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True when the entry's code is absent from the expert's original codes, compared ignoring
     * case; with codes ["en", "de"], an entry with code "DE" is not new and one with "fr" is.
     */
    private boolean isNewLocale(AdditionalLocale locale) {
        for (String code : localeCodes) {
            if (code.equalsIgnoreCase(locale.getResponse().getCode())) {
                return false;
            }
        }
        return true;
    }

    private void finishActivity() {
        requireActivity().finish();
    }

    private void saveSpecialities(List<Integer> ids) {
        editProfilePresenter.saveSpecialities(ids);
    }

    private void saveDescriptions(String field, String text) {
        editProfilePresenter.saveDescriptions(field, text, null);
    }

    private void saveMainInformation(String field, String text) {
        mainInformationPresenter.saveMainInformation(field, text);
    }

    private void saveMainSpeciality(int id) {
        editProfilePresenter.saveMainSpeciality(id);
    }

    /**
     * The adapter returns -1 when no row has an error. The holder is null when that row is not
     * laid out, and then nothing scrolls. The target is the list's Y plus the row's Y, so a list
     * at 800 with the row at 240 scrolls to 1040.
     */
    private void scrollToFirstError() {
        int position = additionalLanguagesAdapter.getFirstHolderPositionWithError();
        if (position != -1) {
            RecyclerView.ViewHolder viewHolder = languagesRecyclerView.findViewHolderForLayoutPosition(position);
            if (viewHolder != null) {
                scrollView.scrollTo(0, (int) (languagesRecyclerView.getY() + viewHolder.itemView.getY()));
            }
        }
    }

    /**
     * Each listed view routes its clicks to onClick, which switches on the view id.
     */
    private void setClickListeners() {
        mainSpecialityEditText.setOnClickListener(this);
        allSpecialitiesEditText.setOnClickListener(this);
        uploadPhotoLayout.setOnClickListener(this);
        languageEditText.setOnClickListener(this);
        addLanguageTextView.setOnClickListener(this);
    }

    /**
     * Both lists are copied into ArrayLists so they can go into the bundle as Serializable values;
     * the request code here is the one onActivityResult matches.
     */
    private void openLanguagesScreen() {
        ArrayList<LocaleResponse> locales = new ArrayList<>(localeResponses);
        ArrayList<AdditionalLocale> expertLocales = new ArrayList<>(additionalLanguagesAdapter.getLocales());
        Intent intent = new Intent(getActivity(), LanguagesActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("com.pellatro.extras.EXTRA_LOCALES", locales);
        args.putSerializable("expert_locales", expertLocales);
        args.putString("com.pellatro.extras.EXTRA_DEFAULT_LOCALE", defaultLocale);
        intent.putExtras(args);
        startActivityForResult(intent, 12);
    }

    /**
     * Any result other than RESULT_OK is ignored. The returned English language name is compared
     * with each loaded locale, and the first match becomes a new entry prefilled with the current
     * name and added through addLocaleNew; when nothing matches, no entry is added.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 12) {
            for (LocaleResponse localeResponse : localeResponses) {
                if (data.getStringExtra("com.pellatro.extras.EXTRA_LANGUAGE").equals(localeResponse.getNameEn())) {
                    AdditionalLocale locale = new AdditionalLocale(localeResponse);
                    locale.setName(nameEditText.getText().toString());
                    additionalLanguagesAdapter.addLocaleNew(locale);
                    if (languagesRecyclerView.getVisibility() != View.VISIBLE) {
                        languagesRecyclerView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Shows the already-exists message on the response screen, launched with
     * FLAG_ACTIVITY_NEW_TASK added to its intent.
     */
    @Override
    public void onAlreadyExists() {
        startActivity(ResponseMessageActivity.getStartIntent(getContext(), getString(R.string.error_locale_already_exists), false)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Both speciality cases replace the content container with a sub-screen that receives the
     * categories and the current text. They go on the back stack so that back returns here, and
     * onResume then refills the fields from the activity. Upload asks for both storage permissions
     * under the code that onRequestPermissionsResult checks when the extension reports they are
     * required; otherwise it opens the upload dialog at once with the brand id.
     */
    @Override
    public void onClick(View v) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        switch (v.getId()) {
            case R.id.text_main_speciality:
                ft.replace(R.id.content, MainSpecialitiesFragment
                        .newInstance(categories, mainSpecialityEditText.getText().toString()))
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.text_all_specialities:
                ft.replace(R.id.content, AllSpecialitiesFragment
                        .newInstance(categories, allSpecialitiesEditText.getText().toString()))
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.button_upload_photo:
                if (AndroidExtensionsKt.requireWritePermissions(requireActivity())) {
                    requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 11);
                } else {
                    DialogUploadPhoto.newInstance(requireArguments().getInt("com.pellatro.extras.EXTRA_BRAND_ID")).show(getActivity().getSupportFragmentManager(), null);
                }
                break;
            case R.id.text_add_language:
                openLanguagesScreen();
                break;
            default:
                break;
        }
    }

    /**
     * Registering with EventBus here pairs with the unregister in onDestroy, so events arrive even
     * while the view is torn down for a sub-screen; setHasOptionsMenu makes the done item appear.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (EditProfileActivity) getActivity();
        if (getArguments() != null) {
            expertName = getArguments().getString("expert.name");
            expertAvatar = getArguments().getString("expert.avatar");
            expertAvatarApproval = getArguments().getString("expert.avatar.approval");
            categories = (ArrayList<Category>) getArguments().getSerializable("com.pellatro.extras.EXTRA_CATEGORIES");
            defaultLocale = getArguments().getString("com.pellatro.extras.EXTRA_DEFAULT_LOCALE");
            localeCodes = getArguments().getStringArrayList("com.pellatro.extras.EXTRA_LOCALES");
        }

        EventBus.getDefault().register(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_done_edit_profile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Presenters are created and attached here and detached in onDestroyView, so each new view
     * gets fresh ones. The locale request comes last, after the adapter is set, because its
     * callbacks add entries to that adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);

        editProfilePresenter = new EditProfilePresenter(EditProfileFragment.class);
        editProfilePresenter.attachView(this);

        mainInformationPresenter = new MainInformationPresenter(EditProfileFragment.class);
        mainInformationPresenter.attachView(this);

        localePresenter = new LocalePresenter(EditProfileFragment.class);
        localePresenter.attachView(this);

        localeAdvisorPresenter = new LocaleAdvisorPresenter(EditProfileFragment.class);
        localeAdvisorPresenter.attachView(this);

        bindViews(view);

        if (!TextUtils.isEmpty(expertAvatarApproval))
            ImageLoader.loadImage(avatarView, expertAvatarApproval);
        else if (!TextUtils.isEmpty(expertAvatar))
            ImageLoader.loadImage(avatarView, expertAvatar);

        setClickListeners();
        additionalLanguagesAdapter = new AdditionalLanguagesAdapter(getContext(), this);
        languagesRecyclerView.setAdapter(additionalLanguagesAdapter);
        languagesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        localePresenter.getLocales();

        return view;
    }

    /**
     * Each of the save callbacks only sets saveSucceeded, which onDestroy reads to decide whether
     * to post ProfileEditedEvent.
     */
    @Override
    public void onDescriptionsSaved(String name) {
        saveSucceeded = true;
    }

    /**
     * The pending finish is cancelled first. ProfileEditedEvent is posted before unregistering
     * when any save succeeded or the language adapter reports updates; both branches unregister.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(finishRunnable);
        if (saveSucceeded || (additionalLanguagesAdapter != null && additionalLanguagesAdapter.isUpdated())) {
            EventBus.getDefault().post(new ProfileEditedEvent());
            EventBus.getDefault().unregister(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Detaching here pairs with the attach in onCreateView, so presenter callbacks stop once the
     * views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        editProfilePresenter.detachView();
        mainInformationPresenter.detachView();
        localePresenter.detachView();
        localeAdvisorPresenter.detachView();
    }

    /**
     * Counts a photo edit as a save and shows the new image circle-cropped, loading through Glide
     * with the host activity.
     */
    @Subscribe
    public void onEvent(PhotoEditedEvent event) {
        saveSucceeded = true;
        Glide.with(activity)
                .load(event.uri)
                .circleCrop()
                .into(avatarView);
    }

    /**
     * Builds an entry for an existing locale from the server texts and adds it with addLocale,
     * unlike onActivityResult, which adds user-picked languages through addLocaleNew. The list is
     * made visible once the first entry arrives.
     */
    @Override
    public void onGetLocaleDescription(String localeCode, String name, String hello, String about, String experience) {
        AdditionalLocale locale = new AdditionalLocale(findLocaleByCode(localeCode));
        locale.setName(name);
        locale.setHello(hello);
        locale.setAbout(about);
        locale.setExperience(experience);
        additionalLanguagesAdapter.addLocale(locale);
        if (languagesRecyclerView.getVisibility() != View.VISIBLE) {
            languagesRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The target fragment is set so that the dialog can report back through onRemoveLocaleClicked.
     */
    @Override
    public void onLanguageDeleteClick(LocaleResponse localeResponse) {
        DialogRemoveLocale dialogLocale = DialogRemoveLocale.newInstance(localeResponse);
        dialogLocale.setTargetFragment(this, 0);
        dialogLocale.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Always shows the generic unknown-error text; the message argument is not displayed.
     */
    @Override
    public void onLocalesError(String message) {
        Toast.makeText(getContext(), getString(R.string.error_unknown), Toast.LENGTH_LONG).show();
    }

    /**
     * Stores the full locale list that later lookups read, then requests stored descriptions per
     * expert code; with codes ["en", "fr"] and default "en", only "fr" is requested, and the
     * results arrive in onGetLocaleDescription.
     */
    @Override
    public void onLocalesSuccess(List<LocaleResponse> response) {
        localeResponses = response;
        // For each of the expert's codes, only the first matching locale is used. The main
        // language, matched by its code or by its English name in the language field, is skipped,
        // since its text already fills the main fields. The comparison ignores case.
        for (String locale : localeCodes) {
            for (LocaleResponse item : localeResponses) {
                if (locale.equals(item.getCode())) {
                    if (!item.getCode().equalsIgnoreCase(defaultLocale)
                            && !languageEditText.getText().toString().equalsIgnoreCase(item.getNameEn())) {
                        editProfilePresenter.getLocaleDescriptions(item.getCode());
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onMainInformationSaved(String field, String text) {
        saveSucceeded = true;
    }

    @Override
    public void onMainSpecialitySaved(int id) {
        saveSucceeded = true;
    }

    /**
     * On done, main speciality and all specialities are saved whenever the activity holds text,
     * changed or not. Name, about and experience are saved only when non-empty and edited; each of
     * them sets popupShown, and the name is also written to shared preferences.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_done) {
            if (!TextUtils.isEmpty(activity.getMainSpeciality())) {
                saveMainSpeciality(findCategoryId(activity.getMainSpeciality()));
            }

            if (!TextUtils.isEmpty(activity.getAllSpecialities())) {
                saveSpecialities(parseSpecialityIds(activity.getAllSpecialities()));
            }

            if (!TextUtils.isEmpty(nameEditText.getText().toString()) && nameChanged) {
                saveMainInformation("name", nameEditText.getText().toString());
                SharedPreferenceHelper.setUserName(getActivity(), nameEditText.getText().toString());
                popupShown = true;
            }

            if (!TextUtils.isEmpty(aboutEditText.getText().toString()) && aboutChanged) {
                saveDescriptions("about", aboutEditText.getText().toString());
                popupShown = true;
            }

            if (!TextUtils.isEmpty(experienceEditText.getText().toString()) && experienceChanged) {
                saveDescriptions("experience", experienceEditText.getText().toString());
                popupShown = true;
            }

            // Rows are rebound before the error check. On errors the method scrolls to the first
            // one and returns false without leaving, although the saves above were already sent.
            if (additionalLanguagesAdapter.isUpdated()) {
                additionalLanguagesAdapter.notifyDataSetChanged();
                if (additionalLanguagesAdapter.hasErrors()) {
                    scrollToFirstError();
                    return false;
                }

                // Only entries whose codes were not among the expert's original codes are sent as
                // additions; existing ones go through the edited list below.
                if (additionalLanguagesAdapter.isNewAdded()) {
                    for (AdditionalLocale locale : additionalLanguagesAdapter.getLocales()) {
                        if (isNewLocale(locale)) {
                            Toast.makeText(requireContext(), "now", Toast.LENGTH_SHORT).show();
                            localeAdvisorPresenter.addLocale(locale);
                        }
                    }
                }

                if (additionalLanguagesAdapter.isEdited()) {
                    if (additionalLanguagesAdapter.getEditedLocales() != null && additionalLanguagesAdapter.getEditedLocales().size() != 0) {
                        for (AdditionalLocale locale : additionalLanguagesAdapter.getEditedLocales()) {
                            localeAdvisorPresenter.updateLocale(locale);
                        }
                        Toast.makeText(requireContext(), additionalLanguagesAdapter.getEditedLocales().size() + "", Toast.LENGTH_LONG).show();
                    }
                }
            }


            // popupShown can also come from a ShowPopupEvent; with it set, the approval screen
            // opens and finishing waits for its close event, otherwise the activity finishes at
            // once.
            if (popupShown) {
                startActivity(ResponseMessageActivity.getStartIntent(getActivity(), getString(R.string.text_approve), true));
            } else {
                activity.finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null locale does nothing; otherwise the entry is removed from the list and the removal is
     * sent through the presenter.
     */
    @Override
    public void onRemoveLocaleClicked(LocaleResponse locale) {
        if (locale != null) {
            additionalLanguagesAdapter.removeLocale(locale);
            localeAdvisorPresenter.removeLocale(locale);
        }
    }

    /**
     * Only the first grant result, the read permission, is checked. A grant sets the flag so that
     * onResume opens the upload dialog. A denial for which no rationale should be shown, as after
     * "don't ask again", gets a toast asking the user to enable the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 11) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                storagePermissionGranted = true;
            } else if (!shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                Toast.makeText(getActivity(), getString(R.string.text_enable_permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Watchers are removed before populateFields so that text set there does not mark the
        // fields as changed and no watcher gets attached twice.
        nameEditText.removeTextChangedListener(nameTextWatcher);
        aboutEditText.removeTextChangedListener(aboutTextWatcher);
        experienceEditText.removeTextChangedListener(experienceTextWatcher);

        populateFields();
        hideKeyboard();
        // The flag is cleared after the dialog opens, so a single grant opens the upload dialog
        // once.
        if (storagePermissionGranted) {
            DialogUploadPhoto.newInstance(requireArguments().getInt("com.pellatro.extras.EXTRA_BRAND_ID")).show(getActivity().getSupportFragmentManager(), null);
            storagePermissionGranted = false;
        }
    }

    @Override
    public void onSpecialitiesSaved(List<Integer> ids) {
        saveSucceeded = true;
    }

    /**
     * Any text change while attached sets nameChanged, even one made by code, which is why setText
     * calls run while the watcher is off.
     */
    private TextWatcher nameTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            nameChanged = true;
        }
    };

    /**
     * Sets aboutChanged on any change; attached only in showDescriptions, after the stored text is
     * set.
     */
    private TextWatcher aboutTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            aboutChanged = true;
        }
    };

    /**
     * Sets experienceChanged on any change; attached alongside the about watcher in
     * showDescriptions.
     */
    private TextWatcher experienceTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            experienceChanged = true;
        }
    };

    /**
     * Text is set before the watchers are attached so that the stored descriptions do not count as
     * edits.
     */
    @Override
    public void showDescriptions(String about, String experience) {
        aboutEditText.setText(about);
        experienceEditText.setText(experience);

        aboutEditText.addTextChangedListener(aboutTextWatcher);
        experienceEditText.addTextChangedListener(experienceTextWatcher);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMainSpeciality(String mainSpeciality) {
        mainSpecialityEditText.setText(mainSpeciality);
    }

    /**
     * Maps the presenter's flag onto the base fragment's progress display, using the loading
     * string as its title.
     */
    @Override
    public void showProgress(boolean show) {
        if (show) {
            showProgress(getString(R.string.loading), "", false);
        } else {
            hideProgress();
        }
    }

    /**
     * Flattens top-level names and one level of subnames into "A, B, " and cuts the trailing
     * separator, giving "A, B", which parseSpecialityIds can split back. Empty names are skipped,
     * and when there are no names the field is left as it is.
     */
    @Override
    public void showSpecialities(List<Category> specialities) {
        String text = "";
        if (specialities != null) {
            for (Category category : specialities) {
                if (!TextUtils.isEmpty(category.getName())) {
                    text += category.getName() + ", ";
                }
                if (category.getSublist() != null) {
                    for (Category subCategory : category.getSublist()) {
                        if (!TextUtils.isEmpty(subCategory.getName())) {
                            text += subCategory.getName() + ", ";
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(text)) {
            allSpecialitiesEditText.setText(text.substring(0, text.length() - 2));
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Sends a profile-update-failed analytics event with the user's role and brand id read from
     * shared preferences, plus the error code and message.
     */
    @Override
    public void trackProfileUpdateError(int error, String msg) {
        Analytics.getInstance().trackEvent(Events.trackProfileUpdateFailed(
                UserRole.getByValue(SharedPreferenceHelper.getUserRole(requireContext())),
                error,
                msg,
                SharedPreferenceHelper.getBrandId(requireContext())
                ));
    }

    /**
     * Lets another part of the app force the approval screen on done, even when no field here
     * changed.
     */
    @Subscribe
    public void onEvent(ShowPopupEvent event) {
        popupShown = true;
    }

    @Subscribe
    public void onEvent(ResponseMessageClosedEvent event) {
        // Finishes the activity 100 ms after the response screen closes; onDestroy removes the
        // callback if the fragment goes away first.
        handler.postDelayed(finishRunnable, 100);
    }
}
