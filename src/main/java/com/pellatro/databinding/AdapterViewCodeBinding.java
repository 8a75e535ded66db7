/*
 * Binds the adapter_view_code layout, a LinearLayout root holding a single TextView, so a caller
 * can inflate or bind an item view and reach textViewCode directly.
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

@SuppressWarnings("ALL")
public final class AdapterViewCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView textViewCode;

  private AdapterViewCodeBinding(@NonNull LinearLayout rootLayout, @NonNull TextView textViewCode) {
    this.rootLayout = rootLayout;
    this.textViewCode = textViewCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AdapterViewCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the item root. It is added to the parent
    // only when asked.
    View root = inflater.inflate(R.layout.adapter_view_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With one required child, this block either returns a binding or breaks with id set to
    // R.id.textViewCode.
    missingId: {
      id = R.id.textViewCode;
      TextView textViewCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCode == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given a view of
      // another type.
      return new AdapterViewCodeBinding((LinearLayout) rootView, textViewCode);
    }
    // The id is turned into its resource name, so the exception text names textViewCode's entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
