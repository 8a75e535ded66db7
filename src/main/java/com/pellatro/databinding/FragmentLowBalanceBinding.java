/*
 * Binds the fragment_low_balance layout under a LinearLayout root, which holds a divider, a
 * balance text, a RecyclerView and three further text views. inflate creates the views, and bind
 * resolves all six by id in declaration order. Callers then use getRoot() as the displayed view
 * and reach the children through the public fields.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;

public final class FragmentLowBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts whatever view class carries the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView myBalance;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddFunds;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvStopChat;

  private FragmentLowBalanceBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView myBalance, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAddFunds, @NonNull TextView tvNote, @NonNull TextView tvStopChat) {
    this.rootView = rootView;
    this.divider = divider;
    this.myBalance = myBalance;
    this.recyclerView = recyclerView;
    this.tvAddFunds = tvAddFunds;
    this.tvNote = tvNote;
    this.tvStopChat = tvStopChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLowBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLowBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from returning the parent, so bind gets this layout's
    // LinearLayout root; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_low_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLowBalanceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block
    // and its resource name is reported below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.my_balance;
      TextView myBalance = rootView.findViewById(id);
      if (myBalance == null) {
        break missingId;
      }

      // The RecyclerView is only located here; this class sets no adapter or layout manager on it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_add_funds;
      TextView tvAddFunds = rootView.findViewById(id);
      if (tvAddFunds == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_stop_chat;
      TextView tvStopChat = rootView.findViewById(id);
      if (tvStopChat == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentLowBalanceBinding((LinearLayout) rootView, divider, myBalance, recyclerView,
          tvAddFunds, tvNote, tvStopChat);
    }
    // For example, a tree missing both tv_note and tv_stop_chat stops at tv_note, so only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
