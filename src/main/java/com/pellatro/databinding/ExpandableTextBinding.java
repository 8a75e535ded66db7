/*
 * Binds the expandable text layout, exposing the text body and the read-more label under a
 * LinearLayout root. inflate creates the view tree and hands it to bind. bind looks up the two
 * children in order and either returns the binding or throws an exception naming the first ID it
 * could not find.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ExpandableTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView expandableText;

    @NonNull
    public final TextView readMore;

    private ExpandableTextBinding(@NonNull LinearLayout rootView,
            @NonNull TextView expandableText, @NonNull TextView readMore) {
        this.rootView = rootView;
        this.expandableText = expandableText;
        this.readMore = readMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the result is neither attached nor given layout parameters derived from a
     * container.
     */
    @NonNull
    public static ExpandableTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout parameters; attaching happens through addView
        // when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.expandable_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableTextBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID for the error below.
        int id;
        // expandable_text is checked before read_more, so if both are missing the message names
        // expandable_text.
        missingId: {
            id = R.id.expandable_text;
            TextView expandableText = ViewBindings.findChildViewById(rootView, id);
            if (expandableText == null) {
                break missingId;
            }

            id = R.id.read_more;
            TextView readMore = ViewBindings.findChildViewById(rootView, id);
            if (readMore == null) {
                break missingId;
            }

            // This cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ExpandableTextBinding((LinearLayout) rootView, expandableText, readMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
