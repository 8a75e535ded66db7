/*
 * Binds the activity_webview layout, whose root is a RelativeLayout, to a close button, a
 * LinearLayout holder, a LollipopFixedWebView and a Toolbar. inflate passes the unattached root to
 * bind, which resolves the four children in order and throws on the first missing one. getRoot
 * returns the same root the fields were found under.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.LollipopFixedWebView;

@SuppressWarnings("ALL")
public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout holderFragment;

  @NonNull
  public final LollipopFixedWebView webview;

  @NonNull
  public final Toolbar webviewToolbar;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView btnClose,
      @NonNull LinearLayout holderFragment, @NonNull LollipopFixedWebView webview,
      @NonNull Toolbar webviewToolbar) {
    this.rootLayout = rootLayout;
    this.btnClose = btnClose;
    this.holderFragment = holderFragment;
    this.webview = webview;
    this.webviewToolbar = webviewToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent provide layout params without
    // adding the view, so the call returns the layout root.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups use the layout's ids, such as btn_close, and not the field names. Renaming an id
      // in the layout changes which R.id constant this code needs.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.holder_fragment;
      LinearLayout holderFragment = ViewBindings.findChildViewById(rootView, id);
      if (holderFragment == null) {
        break missingId;
      }

      id = R.id.webview;
      LollipopFixedWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_toolbar;
      Toolbar webviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewToolbar == null) {
        break missingId;
      }

      // All four children were found at this point. The cast requires the root to be a
      // RelativeLayout.
      return new ActivityWebviewBinding((RelativeLayout) rootView, btnClose, holderFragment,
          webview, webviewToolbar);
    }
    // For example, if only webview_toolbar is missing, the first three lookups pass and id is left
    // at R.id.webview_toolbar. Its resource name then ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
