/*
 * Shows a list of categories with one marked as current and reports the row the user taps.
 * newInstance packs the list and the current pick into the arguments Bundle; onCreateView unpacks
 * them, fills a SpecialitiesAdapter and hooks its callback, which hands the tapped category to the
 * host activity and then leaves the screen. The fragment must be made through newInstance, since
 * requireArguments() throws when no arguments were set.
 */
package com.pellatro.fragment.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pellatro.adapter.SpecialitiesAdapter;
import com.pellatro.core.socket.model.Category;
import com.pellatro.databinding.FragmentSpecialitiesBinding;
import com.pellatro.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * Picks the advisor's main speciality among the top-level categories. The pick goes to the host
 * activity (SpecialitiesAdapter.OnSpecialityClickListener), and the screen returns to the
 * profile form.
 */
public class MainSpecialitiesFragment extends BaseFragment {

    private static final String ARG_CATEGORIES = "com.pellatro.extras.EXTRA_CATEGORIES";
    private static final String ARG_SELECTED = "arg.selected";

    public static MainSpecialitiesFragment newInstance(ArrayList<Category> categories, String selected) {
        MainSpecialitiesFragment fragment = new MainSpecialitiesFragment();
        Bundle args = new Bundle();
        // The list goes in as a Serializable, so its Category objects must be serializable for the
        // Bundle to be saved with the fragment state.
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

        SpecialitiesAdapter adapter = new SpecialitiesAdapter();
        // Missing arguments fall back to an empty list and an empty pick, so the adapter never
        // gets null.
        adapter.setCategories(categories != null ? categories : new ArrayList<>());
        adapter.setCurrentCategory(selected != null ? selected : "");
        adapter.setCallback(category -> {
            if (getActivity() instanceof SpecialitiesAdapter.OnSpecialityClickListener) {
                ((SpecialitiesAdapter.OnSpecialityClickListener) getActivity()).onSpecialityClick(category);
            }
            // The screen is popped whether or not the activity took the pick, so a host without
            // the listener still closes it.
            getParentFragmentManager().popBackStack();
        });
        binding.recyclerViewSpecialities.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerViewSpecialities.setAdapter(adapter);
        return binding.getRoot();
    }
}
