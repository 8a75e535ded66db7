/*
 * newInstance stores the locale in the arguments. The view names it and offers cancel or delete.
 * Delete calls the target fragment's onRemoveLocaleClicked and then dismisses, so the caller must
 * set a target fragment for the removal to happen.
 */
package com.pellatro.fragment.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pellatro.R;
import com.pellatro.databinding.DialogRemoveLocaleBinding;
import com.pellatro.model.LocaleResponse;

/**
 * Confirms removing one of the advisor's profile languages; the target fragment
 * (DialogLocaleListener) removes it.
 */
public class DialogRemoveLocale extends DialogFragment {

    private static final String ARG_LOCALE = "arg.locale";

    public interface DialogLocaleListener {
        void onRemoveLocaleClicked(LocaleResponse locale);
    }

    public static DialogRemoveLocale newInstance(LocaleResponse locale) {
        DialogRemoveLocale dialog = new DialogRemoveLocale();
        Bundle args = new Bundle();
        args.putSerializable(ARG_LOCALE, locale);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogRemoveLocaleBinding binding = DialogRemoveLocaleBinding.inflate(inflater, container, false);
        // Null if the argument is missing; the text then shows an empty name and delete passes
        // null on.
        LocaleResponse locale = (LocaleResponse) requireArguments().getSerializable(ARG_LOCALE);
        binding.textPermission.setText(getString(R.string.text_remove_locale, locale == null ? "" : locale.getNameEn()));
        binding.textCancel.setOnClickListener(v -> dismiss());
        binding.textDelete.setOnClickListener(v -> {
            // The deprecation warning is suppressed only for this one lookup.
            @SuppressWarnings("deprecation")
            Fragment target = getTargetFragment();
            // Only the target fragment is asked, not a parent fragment or the activity.
            if (target instanceof DialogLocaleListener) ((DialogLocaleListener) target).onRemoveLocaleClicked(locale);
            // Dismisses whether or not a listener was found.
            dismiss();
        });
        return binding.getRoot();
    }
}
