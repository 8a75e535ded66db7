/*
 * Wraps the upload-photo dialog layout and exposes its three required children: two LinearLayouts
 * for the gallery and camera choices and a cancel TextView. inflate always inflates detached, adds
 * the root to parent only when attachToParent is true, and passes it to bind. bind looks the
 * children up in order and throws on the first one that is absent.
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

public final class DialogUploadPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonChooseFromGallery;

  @NonNull
  public final LinearLayout buttonTakePhoto;

  @NonNull
  public final TextView textCancel;

  private DialogUploadPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonChooseFromGallery, @NonNull LinearLayout buttonTakePhoto,
      @NonNull TextView textCancel) {
    this.rootView = rootView;
    this.buttonChooseFromGallery = buttonChooseFromGallery;
    this.buttonTakePhoto = buttonTakePhoto;
    this.textCancel = textCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the view that was not
      // found.
      id = R.id.button_choose_from_gallery;
      // Type comes from the assignment, so a view with this id that is not a LinearLayout throws
      // ClassCastException instead of breaking out.
      LinearLayout buttonChooseFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseFromGallery == null) {
        break missingId;
      }

      id = R.id.button_take_photo;
      LinearLayout buttonTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonTakePhoto == null) {
        break missingId;
      }

      id = R.id.textCancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      return new DialogUploadPhotoBinding((LinearLayout) rootView, buttonChooseFromGallery,
          buttonTakePhoto, textCancel);
    }
    // Example: if both button layouts are found but textCancel is not, the message ends with a
    // resource name ending in id/textCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
