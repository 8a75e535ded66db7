/*
 * Wraps the edit-profile layout, rooted in a NestedScrollView, in an object whose fields reach its
 * avatar, photo button, language list and text inputs directly. The inflate overloads produce the
 * view tree and hand it to bind, which is the only caller of the private constructor. bind checks
 * ten required child lookups in a fixed order and throws on the first miss, so a built instance
 * has no null field. The scrollView field is the root itself rather than a looked-up child.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pellatro.R;

/**
 * Every field is final and set once in the constructor, so the view references never change after
 * construction.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout buttonUploadPhoto;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final RecyclerView recyclerViewLanguages;

    /**
     * Holds the same object as rootView and getRoot().
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextInputEditText textAbout;

    @NonNull
    public final TextView textAddLanguage;

    @NonNull
    public final TextInputEditText textAllSpecialities;

    @NonNull
    public final TextInputEditText textExperience;

    @NonNull
    public final TextInputEditText textLanguage;

    @NonNull
    public final TextInputEditText textMainSpeciality;

    @NonNull
    public final TextInputEditText textName;

    /**
     * Private, so every instance comes out of bind after all lookups succeeded.
     */
    private FragmentEditProfileBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout buttonUploadPhoto, @NonNull ImageView ivAvatar,
            @NonNull RecyclerView recyclerViewLanguages, @NonNull NestedScrollView scrollView,
            @NonNull TextInputEditText textAbout, @NonNull TextView textAddLanguage,
            @NonNull TextInputEditText textAllSpecialities, @NonNull TextInputEditText textExperience,
            @NonNull TextInputEditText textLanguage, @NonNull TextInputEditText textMainSpeciality,
            @NonNull TextInputEditText textName) {
        this.rootView = rootView;
        this.buttonUploadPhoto = buttonUploadPhoto;
        this.ivAvatar = ivAvatar;
        this.recyclerViewLanguages = recyclerViewLanguages;
        this.scrollView = scrollView;
        this.textAbout = textAbout;
        this.textAddLanguage = textAddLanguage;
        this.textAllSpecialities = textAllSpecialities;
        this.textExperience = textExperience;
        this.textLanguage = textLanguage;
        this.textMainSpeciality = textMainSpeciality;
        this.textName = textName;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with a null parent and no attaching; the caller adds the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout parameters for the root.
        // Attach is false here and addView below does the attaching, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each lookup lets a single handler after the block report whichever
        // view was missing. With several absent, the earliest in this order is the one reported.
        missingId: {
            id = R.id.button_upload_photo;
            LinearLayout buttonUploadPhoto = ViewBindings.findChildViewById(rootView, id);
            if (buttonUploadPhoto == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.recycler_view_languages;
            RecyclerView recyclerViewLanguages = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewLanguages == null) {
                break missingId;
            }

            // The root view itself is the scroll view
            NestedScrollView scrollView = (NestedScrollView) rootView;

            // If the root were not a NestedScrollView, the cast just above would already have
            // thrown ClassCastException, so the lookups from here on run only against a
            // scroll-view root.
            id = R.id.text_about;
            TextInputEditText textAbout = ViewBindings.findChildViewById(rootView, id);
            if (textAbout == null) {
                break missingId;
            }

            id = R.id.text_add_language;
            TextView textAddLanguage = ViewBindings.findChildViewById(rootView, id);
            if (textAddLanguage == null) {
                break missingId;
            }

            id = R.id.text_all_specialities;
            TextInputEditText textAllSpecialities = ViewBindings.findChildViewById(rootView, id);
            if (textAllSpecialities == null) {
                break missingId;
            }

            id = R.id.text_experience;
            TextInputEditText textExperience = ViewBindings.findChildViewById(rootView, id);
            if (textExperience == null) {
                break missingId;
            }

            id = R.id.text_language;
            TextInputEditText textLanguage = ViewBindings.findChildViewById(rootView, id);
            if (textLanguage == null) {
                break missingId;
            }

            id = R.id.text_main_speciality;
            TextInputEditText textMainSpeciality = ViewBindings.findChildViewById(rootView, id);
            if (textMainSpeciality == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextInputEditText textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            // The root is cast again and passed both as rootView and as scrollView, so the two
            // fields share one object.
            return new FragmentEditProfileBinding((NestedScrollView) rootView, buttonUploadPhoto, ivAvatar,
                    recyclerViewLanguages, scrollView, textAbout, textAddLanguage, textAllSpecialities,
                    textExperience, textLanguage, textMainSpeciality, textName);
        }
        // Reached only by breaking out. getResourceName converts the failing number into a name of
        // the form package:id/text_name, which becomes the tail of the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
