/*
 * newInstance puts the starting rating, the id, the review type and the other party's name into
 * the arguments. onCreateView shows the name and rating and wires the rate button. A valid tap
 * hands the trimmed comment, the current rating, the id and the type to the listener, then
 * dismisses. Nothing is kept outside the arguments and the views.
 */
package com.pellatro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pellatro.R;
import com.pellatro.databinding.DialogReviewBinding;

/**
 * Writes the review for a finished chat or call: the stars chosen on the rating panel can be
 * changed, and a comment added. The host (ReviewDialogListener) sends it.
 */
public class ReviewDialog extends DialogFragment {

    private static final String ARG_RATING = "arg.rating";
    private static final String ARG_ID = "arg.id";
    private static final String ARG_TYPE = "arg.type";
    private static final String ARG_NAME = "arg.name";

    /**
     * Null when neither the parent fragment nor the activity implements the interface; a valid tap
     * then only dismisses.
     */
    private ReviewDialogListener listener;

    public interface ReviewDialogListener {
        void onSubmitReviewClick(String reviewText, float rating, long id, String reviewType);
    }

    public static ReviewDialog newInstance(float rating, long id, String type, String opponentName) {
        ReviewDialog dialog = new ReviewDialog();
        Bundle args = new Bundle();
        args.putFloat(ARG_RATING, rating);
        args.putLong(ARG_ID, id);
        args.putString(ARG_TYPE, type);
        args.putString(ARG_NAME, opponentName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment wins, so a dialog shown from a fragment's child manager reports to
        // that fragment even if the activity also implements the interface.
        if (getParentFragment() instanceof ReviewDialogListener) listener = (ReviewDialogListener) getParentFragment();
        else if (context instanceof ReviewDialogListener) listener = (ReviewDialogListener) context;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogReviewBinding binding = DialogReviewBinding.inflate(inflater, container, false);
        Bundle args = requireArguments();
        String name = args.getString(ARG_NAME);
        // A missing name becomes an empty string so the text does not read "null".
        binding.textRateExpert.setText(getString(R.string.rate_your_chat_with, name == null ? "" : name));
        binding.rating.setRating(args.getFloat(ARG_RATING));
        binding.buttonRate.setOnClickListener(v -> {
            // At least one star is needed; the comment may stay empty.
            if (binding.rating.getRating() < 1f) return;
            if (listener != null) {
                // The comment is trimmed, so "  great " is sent as "great" and a comment of only
                // spaces arrives as an empty string.
                listener.onSubmitReviewClick(binding.editTextReview.getText().toString().trim(),
                        binding.rating.getRating(), args.getLong(ARG_ID), args.getString(ARG_TYPE));
            }
            // Dismisses even when no listener was found.
            dismiss();
        });
        return binding.getRoot();
    }
}
