/*
 * Reads the categories and the comma-joined selection from the arguments and feeds both to a new
 * AllSpecialitiesAdapter. Taps are routed to the host activity when it implements the adapter's
 * listener. The fragment keeps no selection of its own, so a recreated view starts again from the
 * arguments.
 */
package com.pellatro.fragment.dashboard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pellatro.adapter.AllSpecialitiesAdapter;
import com.pellatro.core.socket.model.Category;
import com.pellatro.databinding.FragmentSpecialitiesBinding;
import com.pellatro.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picks all the advisor's specialities: every category with its sub-categories, several at once.
 * The current selection ("A, B" as the profile form shows it) starts checked, and every change is
 * reported to the host activity (AllSpecialitiesAdapter.OnSubSpecialityClickListener); back
 * returns to the form.
 */
public class AllSpecialitiesFragment extends BaseFragment {

    /**
     * Key strings are used exactly as the callers pass them; both must match newInstance.
     */
    private static final String ARG_CATEGORIES = "com.pellatro.extras.EXTRA_CATEGORIES";
    private static final String ARG_SELECTED = "arg.selected";

    public static AllSpecialitiesFragment newInstance(ArrayList<Category> categories, String selected) {
        AllSpecialitiesFragment fragment = new AllSpecialitiesFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CATEGORIES, categories);
        args.putString(ARG_SELECTED, selected);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentSpecialitiesBinding binding = FragmentSpecialitiesBinding.inflate(inflater, container, false);
        ArrayList<Category> categories = (ArrayList<Category>) requireArguments().getSerializable(ARG_CATEGORIES);
        String selected = requireArguments().getString(ARG_SELECTED);

        AllSpecialitiesAdapter adapter = new AllSpecialitiesAdapter();
        // Missing categories become an empty list, so the adapter never gets null.
        adapter.setCategories(categories != null ? categories : new ArrayList<>());
        // Split on ", " exactly: "Tarot, Love" gives two items, but "Tarot,Love" stays one. Null
        // or empty gives an empty list. The copy into ArrayList is needed because Arrays.asList is
        // fixed-size.
        adapter.setSelected(TextUtils.isEmpty(selected) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(selected.split(", "))));
        // When the activity does not implement the listener, selection changes are not reported
        // anywhere.
        if (getActivity() instanceof AllSpecialitiesAdapter.OnSubSpecialityClickListener) {
            adapter.setCallback((AllSpecialitiesAdapter.OnSubSpecialityClickListener) getActivity());
        }
        binding.recyclerViewSpecialities.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerViewSpecialities.setAdapter(adapter);
        return binding.getRoot();
    }
}
