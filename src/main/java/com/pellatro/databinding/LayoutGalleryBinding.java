/*
 * Holds typed references to the gallery layout: back and gallery buttons, the media RecyclerView,
 * a no-media panel, a no-permissions panel and its prompt text. inflate loads the layout and
 * passes the root to bind. bind resolves six child IDs in a fixed order and throws on the first
 * absent one, naming it. layoutGallery is the root FrameLayout itself rather than a separate
 * child, so it and getRoot always return the same object. All fields are final and set once, which
 * ties a binding to the single view tree it was built from.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class LayoutGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutButtonBack;

  @NonNull
  public final LinearLayout layoutButtonGallery;

  @NonNull
  public final FrameLayout layoutGallery;

  @NonNull
  public final RelativeLayout layoutNoMedia;

  @NonNull
  public final LinearLayout layoutNoPermissions;

  @NonNull
  public final RecyclerView recyclerViewGallery;

  @NonNull
  public final TextView textEnablePermissions;

  private LayoutGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutButtonBack, @NonNull LinearLayout layoutButtonGallery,
      @NonNull FrameLayout layoutGallery, @NonNull RelativeLayout layoutNoMedia,
      @NonNull LinearLayout layoutNoPermissions, @NonNull RecyclerView recyclerViewGallery,
      @NonNull TextView textEnablePermissions) {
    this.rootView = rootView;
    this.layoutButtonBack = layoutButtonBack;
    this.layoutButtonGallery = layoutButtonGallery;
    this.layoutGallery = layoutGallery;
    this.layoutNoMedia = layoutNoMedia;
    this.layoutNoPermissions = layoutNoPermissions;
    this.recyclerViewGallery = recyclerViewGallery;
    this.textEnablePermissions = textEnablePermissions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the root is attached below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGalleryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.layout_button_back;
      // findChildViewById searches below the root, and the declared type is applied on assignment,
      // so a view with the right ID but the wrong class throws ClassCastException instead of
      // breaking out.
      LinearLayout layoutButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonBack == null) {
        break missingId;
      }

      id = R.id.layout_button_gallery;
      LinearLayout layoutButtonGallery = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonGallery == null) {
        break missingId;
      }

      // This step does no lookup: the root is reused as layoutGallery, so a root that is not a
      // FrameLayout fails here, after the two button checks have passed.
      FrameLayout layoutGallery = (FrameLayout) rootView;

      id = R.id.layout_no_media;
      RelativeLayout layoutNoMedia = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoMedia == null) {
        break missingId;
      }

      id = R.id.layout_no_permissions;
      LinearLayout layoutNoPermissions = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoPermissions == null) {
        break missingId;
      }

      id = R.id.recycler_view_gallery;
      // The RecyclerView is only bound here; it gets no adapter or layout manager in this class.
      RecyclerView recyclerViewGallery = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGallery == null) {
        break missingId;
      }

      id = R.id.text_enable_permissions;
      TextView textEnablePermissions = ViewBindings.findChildViewById(rootView, id);
      if (textEnablePermissions == null) {
        break missingId;
      }

      return new LayoutGalleryBinding((FrameLayout) rootView, layoutButtonBack, layoutButtonGallery,
          layoutGallery, layoutNoMedia, layoutNoPermissions, recyclerViewGallery,
          textEnablePermissions);
    }
    // id holds the ID whose lookup failed. If only the no-permissions panel is missing, it is
    // R.id.layout_no_permissions, and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
