/*
 * Binds the private messages fragment layout, which holds a close button, an offline panel, a
 * message list, a notify switch and a text view. inflate builds the tree and calls bind. bind
 * searches for five children by id and takes the sixth reference, root, from the root view itself.
 * The root field therefore always equals the object that getRoot returns.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pellatro.R;

public final class FragmentPrivateMessagesBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public root field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton buttonClose;

  @NonNull
  public final LinearLayout layoutOffline;

  @NonNull
  public final RecyclerView recyclerViewMessages;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, because the id
   * search covers only views beneath the root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SwitchCompat switchNotify;

  @NonNull
  public final TextView textExpertOffline;

  private FragmentPrivateMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton buttonClose, @NonNull LinearLayout layoutOffline,
      @NonNull RecyclerView recyclerViewMessages, @NonNull LinearLayout root,
      @NonNull SwitchCompat switchNotify, @NonNull TextView textExpertOffline) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.layoutOffline = layoutOffline;
    this.recyclerViewMessages = recyclerViewMessages;
    this.root = root;
    this.switchNotify = switchNotify;
    this.textExpertOffline = textExpertOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the explicit addView below runs only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_private_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateMessagesBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the id of the first missing one is reported.
    int id;
    // Lookups run top to bottom, and the first null breaks out with id naming that view; for
    // example, if both button_close and switch_notify are missing, only button_close is reported.
    missingId: {
      id = R.id.button_close;
      FloatingActionButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.layout_offline;
      LinearLayout layoutOffline = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffline == null) {
        break missingId;
      }

      id = R.id.recycler_view_messages;
      RecyclerView recyclerViewMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMessages == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the first three lookups have succeeded.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.switch_notify;
      SwitchCompat switchNotify = ViewBindings.findChildViewById(rootView, id);
      if (switchNotify == null) {
        break missingId;
      }

      id = R.id.text_expert_offline;
      TextView textExpertOffline = ViewBindings.findChildViewById(rootView, id);
      if (textExpertOffline == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as rootView and once as root.
      return new FragmentPrivateMessagesBinding((LinearLayout) rootView, buttonClose, layoutOffline,
          recyclerViewMessages, root, switchNotify, textExpertOffline);
    }
    // Builds the message from the resource name of the last id tried, which is the one that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
