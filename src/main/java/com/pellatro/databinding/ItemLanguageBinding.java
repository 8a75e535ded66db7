/*
 * Gives typed access to the item_language layout: a LinearLayout root with an image_selected image
 * and a text_name label. The inflate methods create the tree and pass it to bind. bind builds the
 * binding only if both children are found, and otherwise throws naming the missing one.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imageSelected;

  @NonNull
  public final TextView textName;

  private ItemLanguageBinding(@NonNull LinearLayout root, @NonNull ImageView imageSelected,
      @NonNull TextView textName) {
    this.root = root;
    this.imageSelected = imageSelected;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView instead of the inflater, so attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    // image_selected is checked first, so when both children are absent the error names
    // image_selected.
    missingId: {
      ImageView imageSelected = ViewBindings.findChildViewById(rootView, R.id.image_selected);
      if (imageSelected == null) {
        id = R.id.image_selected;
        break missingId;
      }
      TextView textName = ViewBindings.findChildViewById(rootView, R.id.text_name);
      if (textName == null) {
        id = R.id.text_name;
        break missingId;
      }
      // The root is cast only after both lookups succeed; a root that is not a LinearLayout then
      // throws ClassCastException.
      return new ItemLanguageBinding((LinearLayout) rootView, imageSelected, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
