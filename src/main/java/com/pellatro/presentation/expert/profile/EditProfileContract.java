/*
 * Each read on the presenter has a matching view callback that shows the data. Each save has one
 * that echoes what was saved: the field name, the id list or the main speciality id.
 */
package com.pellatro.presentation.expert.profile;

import com.pellatro.core.socket.model.Category;
import com.pellatro.presentation.base.MvpPresenter;
import com.pellatro.presentation.base.MvpView;

import java.util.List;

/**
 * The advisor edits the texts (about, experience, per-language versions) and specialities of
 * their profile.
 */
public interface EditProfileContract {
    interface View extends MvpView {
        void showProgress(boolean show);

        void showError(String message);

        /**
         * Receives the numeric error code and the message of a refused save, separate from the
         * message shown to the user.
         */
        void trackProfileUpdateError(int error, String msg);

        void showDescriptions(String about, String experience);

        /**
         * Receives the locale code that was asked for, together with that locale's texts.
         */
        void onGetLocaleDescription(String localeCode, String name, String hello, String about, String experience);

        void onDescriptionsSaved(String name);

        void showSpecialities(List<Category> specialities);

        void onSpecialitiesSaved(List<Integer> ids);

        void showMainSpeciality(String mainSpeciality);

        void onMainSpecialitySaved(int id);
    }

    interface Presenter extends MvpPresenter<View> {
        void getDescriptions();

        void getLocaleDescriptions(String localeCode);

        /**
         * Saves one text field; locale null saves the main-language text.
         */
        void saveDescriptions(String field, String text, String locale);

        void getSpecialities();

        void saveSpecialities(List<Integer> ids);

        void getMainSpeciality();

        void saveMainSpeciality(int id);
    }
}
