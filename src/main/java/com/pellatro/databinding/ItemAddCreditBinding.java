/*
 * Gives typed access to the views of the item_add_credit layout, whose root is a RelativeLayout.
 * inflate loads the layout and passes its root to bind. bind resolves six children by id in order
 * and takes the root itself as container. It throws a NullPointerException naming the first id it
 * cannot find. The root is therefore reachable both as getRoot and as container.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;
import com.pellatro.views.AddCreditButton;

public final class ItemAddCreditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddCreditButton button;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivBestValue;

  /**
   * Held as a LinearLayout, as the field type and the typed lookup in bind require.
   */
  @NonNull
  public final LinearLayout ivBonus;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBonusPrice;

  @NonNull
  public final TextView tvGet;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private ItemAddCreditBinding(@NonNull RelativeLayout rootView, @NonNull AddCreditButton button,
      @NonNull RelativeLayout container, @NonNull ImageView ivBestValue,
      @NonNull LinearLayout ivBonus, @NonNull TextView tvBonus, @NonNull TextView tvBonusPrice,
      @NonNull TextView tvGet) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.ivBestValue = ivBestValue;
    this.ivBonus = ivBonus;
    this.tvBonus = tvBonus;
    this.tvBonusPrice = tvBonusPrice;
    this.tvGet = tvGet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root's own layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; parent, when given, only supplies
    // LayoutParams until the explicit addView below.
    View root = inflater.inflate(R.layout.item_add_credit, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCreditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      // The result is assigned straight to the custom AddCreditButton type, so a view with this id
      // of another class throws ClassCastException.
      AddCreditButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // container is the root rather than a looked-up child; the cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.iv_best_value;
      ImageView ivBestValue = rootView.findViewById(id);
      if (ivBestValue == null) {
        break missingId;
      }

      id = R.id.iv_bonus;
      LinearLayout ivBonus = rootView.findViewById(id);
      if (ivBonus == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = rootView.findViewById(id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_bonus_price;
      TextView tvBonusPrice = rootView.findViewById(id);
      if (tvBonusPrice == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView tvGet = rootView.findViewById(id);
      if (tvGet == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new ItemAddCreditBinding((RelativeLayout) rootView, button, container, ivBestValue,
          ivBonus, tvBonus, tvBonusPrice, tvGet);
    }
    // id holds the first id that came back null; for example, a missing tv_bonus stops the checks
    // there, so tv_bonus_price and tv_get are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
