/*
 * Holds typed references into the layout_union_question_input tree: a text field inside a
 * CustomTextInputLayout, a send image, a products ImageButton and three further images under a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind looks up all seven
 * children in a fixed order and stops at the first one missing. The holder is only created when
 * every child is found, so no field is ever left null.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pellatro.R;
import com.pellatro.ui.dashboard.brands.union.questions.chat.views.textinputlayout.CustomTextInputLayout;

public final class LayoutUnionQuestionInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonSend;

  /**
   * Unlike the other buttons, this field is typed as ImageButton, so the view under
   * button_show_products must be an ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton buttonShowProducts;

  @NonNull
  public final TextInputEditText editMessage;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final CustomTextInputLayout textInputLayout;

  private LayoutUnionQuestionInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonSend, @NonNull ImageButton buttonShowProducts,
      @NonNull TextInputEditText editMessage, @NonNull ImageView ivAdd,
      @NonNull ImageView ivGallery, @NonNull ImageView ivPhoto,
      @NonNull CustomTextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.buttonShowProducts = buttonShowProducts;
    this.editMessage = editMessage;
    this.ivAdd = ivAdd;
    this.ivGallery = ivGallery;
    this.ivPhoto = ivPhoto;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnionQuestionInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnionQuestionInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching is a separate addView call,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_union_question_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnionQuestionInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id records the lookup in progress, so a break leaves it pointing at the missing view. For
      // example, if iv_add is absent, iv_gallery, iv_photo and text_input_layout are never
      // searched and the message names iv_add.
      id = R.id.button_send;
      ImageView buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.button_show_products;
      // The generic lookup result is cast to the declared type of the variable, so a view of an
      // unrelated class under this ID throws ClassCastException here instead of breaking out.
      ImageButton buttonShowProducts = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowProducts == null) {
        break missingId;
      }

      id = R.id.edit_message;
      TextInputEditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_gallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      // The same class rule applies here: the view with this ID has to be a CustomTextInputLayout.
      CustomTextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // This point is reached only after all seven lookups succeed, and the root must be a
      // LinearLayout for the cast to pass.
      return new LayoutUnionQuestionInputBinding((LinearLayout) rootView, buttonSend,
          buttonShowProducts, editMessage, ivAdd, ivGallery, ivPhoto, textInputLayout);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource; the IDs
    // used above come from R, so the name resolves to this layout's entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
