/*
 * Binds the experts messages layout, a CardView holding one RecyclerView, to a typed field.
 * Inflate creates the tree and passes its root to bind. bind finds the list and then either builds
 * the binding or throws a NullPointerException naming the missing id.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class LayoutExpertsMessagesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView recyclerViewMessages;

  private LayoutExpertsMessagesBinding(@NonNull CardView rootView,
      @NonNull RecyclerView recyclerViewMessages) {
    this.rootView = rootView;
    this.recyclerViewMessages = recyclerViewMessages;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpertsMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the card detached. The caller adds getRoot to a
    // container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpertsMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_experts_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpertsMessagesBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // The lookup searches the views inside the card. With only one required child, a null result
      // leaves id at recycler_view_messages for the error text.
      id = R.id.recycler_view_messages;
      RecyclerView recyclerViewMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMessages == null) {
        break missingId;
      }

      // Reached only when the list is found. The root must be a CardView, or this cast throws
      // ClassCastException instead of the missing-view error.
      return new LayoutExpertsMessagesBinding((CardView) rootView, recyclerViewMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
