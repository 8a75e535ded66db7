/*
 * Wraps the filters layout, rooted in a ConstraintLayout, in an object with fields for its list, a
 * linear layout, a text view and a plain view. Both inflate overloads lead to bind, the only
 * caller of the private constructor. bind throws on the first of the four required children it
 * cannot find, so a built instance has no null field.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class FragmentFiltersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView contentRecycler;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final TextView textView16;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View view;

    private FragmentFiltersBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView contentRecycler, @NonNull LinearLayout linearLayout2,
            @NonNull TextView textView16, @NonNull View view) {
        this.rootView = rootView;
        this.contentRecycler = contentRecycler;
        this.linearLayout2 = linearLayout2;
        this.textView16 = textView16;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent lends layout parameters only. addView below does any attaching and needs parent
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_filters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFiltersBinding bind(@NonNull View rootView) {
        int id;
        // Each id is set ahead of its lookup so the throw below names the view whose lookup
        // returned null.
        missingId: {
            id = R.id.content_recycler;
            RecyclerView contentRecycler = ViewBindings.findChildViewById(rootView, id);
            if (contentRecycler == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.textView16;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentFiltersBinding((ConstraintLayout) rootView, contentRecycler, linearLayout2,
                    textView16, view);
        }
        // getResourceName yields a name of the form package:id/textView16, for example, completing
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
