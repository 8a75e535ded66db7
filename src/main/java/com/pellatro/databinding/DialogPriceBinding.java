/*
 * Wraps the price dialog layout and exposes its one required child, a RecyclerView. inflate always
 * inflates detached, adds the root to parent only when asked, and passes it to bind, which looks
 * up the child and throws if it is absent.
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

public final class DialogPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewServicePrices;

  private DialogPriceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewServicePrices) {
    this.rootView = rootView;
    this.recyclerViewServicePrices = recyclerViewServicePrices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself; with true it would return parent, which
    // bind would then wrongly cast. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that, on failure, it still names the missing view.
      id = R.id.recycler_view_service_prices;
      RecyclerView recyclerViewServicePrices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewServicePrices == null) {
        break missingId;
      }

      return new DialogPriceBinding((LinearLayout) rootView, recyclerViewServicePrices);
    }
    // getResourceName turns the numeric id into its full resource name, one ending in
    // id/recycler_view_service_prices, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
