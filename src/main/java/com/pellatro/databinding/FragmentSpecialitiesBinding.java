/*
 * Binds the fragment_specialities layout: a LinearLayout root holding one RecyclerView found by
 * id. Either inflate overload ends in bind, which builds an instance only when that child exists
 * and otherwise throws with the id's resource name. The constructor is private and just stores
 * both references.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class FragmentSpecialitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSpecialities;

  private FragmentSpecialitiesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewSpecialities) {
    this.rootView = rootView;
    this.recyclerViewSpecialities = recyclerViewSpecialities;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_specialities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialitiesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id for the error message.
    int id;
    missingId: {
      // The layout id uses underscores, while the field uses the camel-case form
      // recyclerViewSpecialities.
      id = R.id.recycler_view_specialities;
      // Searches only beneath rootView, so this id placed on the root itself would be reported as
      // missing.
      RecyclerView recyclerViewSpecialities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSpecialities == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other class throws
      // ClassCastException.
      return new FragmentSpecialitiesBinding((LinearLayout) rootView, recyclerViewSpecialities);
    }
    // Reached only when the single lookup failed, so id is always recycler_view_specialities here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
