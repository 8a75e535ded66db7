/*
 * Binds the news fragment layout's list, swipe-refresh container and error text view to fields.
 * inflate builds the tree and calls bind. bind looks up the three children by id in a fixed order
 * and fails on the first one that is absent. The RelativeLayout root is kept so that getRoot can
 * return it.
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

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewNews;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textNewsError;

  private FragmentNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewNews, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textNewsError) {
    this.rootView = rootView;
    this.recyclerViewNews = recyclerViewNews;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textNewsError = textNewsError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: no parent is given and nothing is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to the parent afterwards only when asked; passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the id of the first missing one is reported.
    int id;
    // The lookup order only affects reporting: if both the list and the error text are missing,
    // the message names recycler_view_news, because that lookup fails first.
    missingId: {
      id = R.id.recycler_view_news;
      RecyclerView recyclerViewNews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNews == null) {
        break missingId;
      }

      // Other layouts use this id too, but the search stays inside this rootView, so a view with
      // the same id in another tree is never returned here.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_news_error;
      TextView textNewsError = ViewBindings.findChildViewById(rootView, id);
      if (textNewsError == null) {
        break missingId;
      }

      return new FragmentNewsBinding((RelativeLayout) rootView, recyclerViewNews,
          swipeRefreshLayout, textNewsError);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name such as
    // package:id/text_news_error for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
