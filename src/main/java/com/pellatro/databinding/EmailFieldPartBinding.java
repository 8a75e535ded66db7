/*
 * Gives typed access to the email field layout, a TextInputLayout root that wraps a
 * MaterialAutoCompleteTextView. Both inflate overloads end in bind, which finds the input by ID
 * and builds the binding. The wrapping layout is the root itself, so getRoot() and layoutEmail
 * return the same object.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.pellatro.R;

public final class EmailFieldPartBinding implements ViewBinding {
    @NonNull
    private final TextInputLayout rootView;

    @NonNull
    public final MaterialAutoCompleteTextView etEmail;

    @NonNull
    public final TextInputLayout layoutEmail;

    private EmailFieldPartBinding(@NonNull TextInputLayout rootView,
            @NonNull MaterialAutoCompleteTextView etEmail, @NonNull TextInputLayout layoutEmail) {
        this.rootView = rootView;
        this.etEmail = etEmail;
        this.layoutEmail = layoutEmail;
    }

    @Override
    @NonNull
    public TextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailFieldPartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailFieldPartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; the root is attached through addView,
        // and only when attachToParent is true.
        View root = inflater.inflate(R.layout.email_field_part, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailFieldPartBinding bind(@NonNull View rootView) {
        // With only one child to check, the missing-view error is thrown here directly instead of
        // through a labelled block.
        MaterialAutoCompleteTextView etEmail = ViewBindings.findChildViewById(rootView, R.id.et_email);
        if (etEmail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.et_email)));
        }

        // The root doubles as layoutEmail; a root of any other type fails here with
        // ClassCastException.
        TextInputLayout layoutEmail = (TextInputLayout) rootView;

        return new EmailFieldPartBinding((TextInputLayout) rootView, etEmail, layoutEmail);
    }
}
