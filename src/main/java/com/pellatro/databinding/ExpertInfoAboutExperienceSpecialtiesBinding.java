/*
 * Binds the expert profile card that holds the about, experience, specialization and language
 * sections, with a CardView as its root. Both inflate overloads inflate the layout and pass the
 * root to bind. bind first takes the root itself, then looks up eight children by ID in a fixed
 * order and hands them all to the private constructor. The two ExpandableTextView children and the
 * two FlexboxLayout containers come back already typed, so callers need no casts. A missing child
 * stops the lookup and becomes an exception naming that ID.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.pellatro.R;
import com.pellatro.views.ExpandableTextView;

public final class ExpertInfoAboutExperienceSpecialtiesBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Refers to the same CardView as rootView; it is taken from the root itself, not found by ID.
     */
    @NonNull
    public final CardView expertInfoAboutExperienceSpecialtes;

    @NonNull
    public final FlexboxLayout fbLanguages;

    /**
     * A separate container from fbLanguages: each one is resolved by its own ID, flexbox_layout
     * here and fb_languages for the other.
     */
    @NonNull
    public final FlexboxLayout flexboxLayout;

    @NonNull
    public final LinearLayout languages;

    @NonNull
    public final LinearLayout layoutAbout;

    @NonNull
    public final LinearLayout layoutExp;

    @NonNull
    public final LinearLayout specialization;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ExpandableTextView tvExperienceExpandTextView;

    @NonNull
    public final ExpandableTextView tvOverviewExpandTextView;

    /**
     * Private, so instances come only from bind, after every argument has passed its null check.
     */
    private ExpertInfoAboutExperienceSpecialtiesBinding(@NonNull CardView rootView,
            @NonNull CardView expertInfoAboutExperienceSpecialtes,
            @NonNull FlexboxLayout fbLanguages, @NonNull FlexboxLayout flexboxLayout,
            @NonNull LinearLayout languages, @NonNull LinearLayout layoutAbout,
            @NonNull LinearLayout layoutExp, @NonNull LinearLayout specialization,
            @NonNull TextView textView, @NonNull ExpandableTextView tvExperienceExpandTextView,
            @NonNull ExpandableTextView tvOverviewExpandTextView) {
        this.rootView = rootView;
        this.expertInfoAboutExperienceSpecialtes = expertInfoAboutExperienceSpecialtes;
        this.fbLanguages = fbLanguages;
        this.flexboxLayout = flexboxLayout;
        this.languages = languages;
        this.layoutAbout = layoutAbout;
        this.layoutExp = layoutExp;
        this.specialization = specialization;
        this.textView = textView;
        this.tvExperienceExpandTextView = tvExperienceExpandTextView;
        this.tvOverviewExpandTextView = tvOverviewExpandTextView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpertInfoAboutExperienceSpecialtiesBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpertInfoAboutExperienceSpecialtiesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attaching is done by addView when requested,
        // and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.expert_info_about_experience_specialties, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpertInfoAboutExperienceSpecialtiesBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID for the error below.
        int id;
        // The root cast runs first and has no ID check, so a root of the wrong type throws
        // ClassCastException rather than the missing-view error. After that, lookups follow a
        // fixed order. For example, if layout_exp and textView are both missing, only layout_exp
        // is reported, because it is checked earlier.
        missingId: {
            CardView expertInfoAboutExperienceSpecialtes = (CardView) rootView;

            id = R.id.fb_languages;
            FlexboxLayout fbLanguages = ViewBindings.findChildViewById(rootView, id);
            if (fbLanguages == null) {
                break missingId;
            }

            id = R.id.flexbox_layout;
            FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexboxLayout == null) {
                break missingId;
            }

            id = R.id.languages;
            LinearLayout languages = ViewBindings.findChildViewById(rootView, id);
            if (languages == null) {
                break missingId;
            }

            id = R.id.layout_about;
            LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
            if (layoutAbout == null) {
                break missingId;
            }

            id = R.id.layout_exp;
            LinearLayout layoutExp = ViewBindings.findChildViewById(rootView, id);
            if (layoutExp == null) {
                break missingId;
            }

            id = R.id.specialization;
            LinearLayout specialization = ViewBindings.findChildViewById(rootView, id);
            if (specialization == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // findChildViewById's generic return takes its type from this assignment, so a view
            // with this ID that is not an ExpandableTextView fails with ClassCastException here.
            id = R.id.tv_experience_expand_text_view;
            ExpandableTextView tvExperienceExpandTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvExperienceExpandTextView == null) {
                break missingId;
            }

            id = R.id.tv_overview_expand_text_view;
            ExpandableTextView tvOverviewExpandTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvOverviewExpandTextView == null) {
                break missingId;
            }

            return new ExpertInfoAboutExperienceSpecialtiesBinding((CardView) rootView,
                    expertInfoAboutExperienceSpecialtes, fbLanguages, flexboxLayout, languages,
                    layoutAbout, layoutExp, specialization, textView, tvExperienceExpandTextView,
                    tvOverviewExpandTextView);
        }
        // Reached only after a break; the numeric ID is converted to its resource name so the
        // exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
