/*
 * Wraps the expert-busy layout, rooted in a LinearLayout, in an object exposing its close button,
 * expert list and three texts as fields. Both inflate overloads finish in bind, the only route to
 * the private constructor. bind checks each required child in turn and throws naming the first
 * missing one, so no field of a built instance is null.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

/**
 * Every field is final and set once in the constructor from the views bind found.
 */
public final class FragmentExpertBusyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonClose;

    @NonNull
    public final RecyclerView listExperts;

    @NonNull
    public final TextView textAdvisorUnavailable;

    @NonNull
    public final TextView textChooseAdvisor;

    @NonNull
    public final TextView textNoAvailableAdvisors;

    private FragmentExpertBusyBinding(@NonNull LinearLayout rootView, @NonNull Button buttonClose,
            @NonNull RecyclerView listExperts, @NonNull TextView textAdvisorUnavailable,
            @NonNull TextView textChooseAdvisor, @NonNull TextView textNoAvailableAdvisors) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.listExperts = listExperts;
        this.textAdvisorUnavailable = textAdvisorUnavailable;
        this.textChooseAdvisor = textChooseAdvisor;
        this.textNoAvailableAdvisors = textNoAvailableAdvisors;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExpertBusyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching; the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExpertBusyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that attaching, when asked, happens through addView below, which
        // needs a non-null parent. The parent still supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.fragment_expert_busy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExpertBusyBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump past the return to the throw, with id still
        // holding the number that came back null.
        missingId: {
            id = R.id.button_close;
            Button buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.list_experts;
            RecyclerView listExperts = ViewBindings.findChildViewById(rootView, id);
            if (listExperts == null) {
                break missingId;
            }

            id = R.id.text_advisor_unavailable;
            TextView textAdvisorUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (textAdvisorUnavailable == null) {
                break missingId;
            }

            id = R.id.text_choose_advisor;
            TextView textChooseAdvisor = ViewBindings.findChildViewById(rootView, id);
            if (textChooseAdvisor == null) {
                break missingId;
            }

            id = R.id.text_no_available_advisors;
            TextView textNoAvailableAdvisors = ViewBindings.findChildViewById(rootView, id);
            if (textNoAvailableAdvisors == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new FragmentExpertBusyBinding((LinearLayout) rootView, buttonClose, listExperts,
                    textAdvisorUnavailable, textChooseAdvisor, textNoAvailableAdvisors);
        }
        // getResourceName gives a name of the form package:id/list_experts, for example, so the
        // message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
