/*
 * Binds the notifications fragment layout, which holds a list, its swipe-refresh wrapper and a
 * text view, to final fields. bind checks the three children in order. It either returns a filled
 * instance or throws, naming the first missing id. inflate only builds the tree before delegating
 * to bind, and the fields never change after construction.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; it is not among the searched ids because bind casts the
   * given view instead.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewNotifications;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNoNotifications;

  private FragmentNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewNotifications,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvNoNotifications) {
    this.rootView = rootView;
    this.recyclerViewNotifications = recyclerViewNotifications;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoNotifications = tvNoNotifications;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the manual addView below runs only for attachToParent true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the id of the first missing one is reported.
    int id;
    // A missing child breaks out with id still set to that child's id; the return at the end of
    // the block is reached only when all three lookups succeed.
    missingId: {
      id = R.id.recycler_view_notifications;
      RecyclerView recyclerViewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotifications == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Example: a layout lacking tv_no_notifications passes the first two checks, breaks here,
      // and the message ends with a name of the form package:id/tv_no_notifications.
      id = R.id.tv_no_notifications;
      TextView tvNoNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNotifications == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((RelativeLayout) rootView, recyclerViewNotifications,
          swipeRefreshLayout, tvNoNotifications);
    }
    // Converts the failing int id to its resource name so that the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
