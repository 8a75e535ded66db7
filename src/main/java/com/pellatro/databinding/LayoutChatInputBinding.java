/*
 * Binds the layout_chat_input layout: a LinearLayout root with an EditText for the message, send
 * and audio-record image views, two image buttons and three further image views. bind looks up all
 * eight children by id in declaration order and builds the binding only when every one is found,
 * so a layout lacking any of them fails in bind. inflate creates the tree, optionally attaches it,
 * and delegates to bind.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class LayoutChatInputBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return it without a cast at call sites.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonAudioRecord;

  @NonNull
  public final ImageView buttonSend;

  @NonNull
  public final ImageButton buttonShowProducts;

  @NonNull
  public final ImageButton buttonShowReport;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private LayoutChatInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonAudioRecord, @NonNull ImageView buttonSend,
      @NonNull ImageButton buttonShowProducts, @NonNull ImageButton buttonShowReport,
      @NonNull EditText editMessage, @NonNull ImageView ivAdd, @NonNull ImageView ivGallery,
      @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.buttonAudioRecord = buttonAudioRecord;
    this.buttonSend = buttonSend;
    this.buttonShowProducts = buttonShowProducts;
    this.buttonShowReport = buttonShowReport;
    this.editMessage = editMessage;
    this.ivAdd = ivAdd;
    this.ivGallery = ivGallery;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; with true the inflater would return the parent, not
    // the LinearLayout that bind expects.
    View root = inflater.inflate(R.layout.layout_chat_input, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatInputBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and is reported by its resource name.
    int id;
    // The checks run in field order, so if iv_add and iv_photo are both absent, the error names
    // iv_add and iv_photo is never searched.
    missingId: {
      id = R.id.button_audio_record;
      ImageView buttonAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioRecord == null) {
        break missingId;
      }

      id = R.id.button_send;
      ImageView buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.button_show_products;
      // The result must be an ImageButton; a child of another class under this id fails with
      // ClassCastException at this assignment rather than reaching the missing-id path.
      ImageButton buttonShowProducts = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowProducts == null) {
        break missingId;
      }

      id = R.id.button_show_report;
      ImageButton buttonShowReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowReport == null) {
        break missingId;
      }

      id = R.id.edit_message;
      EditText editMessage = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all eight lookups succeed, and the root cast requires a LinearLayout.
      return new LayoutChatInputBinding((LinearLayout) rootView, buttonAudioRecord, buttonSend,
          buttonShowProducts, buttonShowReport, editMessage, ivAdd, ivGallery, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
