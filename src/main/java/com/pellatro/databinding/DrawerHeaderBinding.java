/*
 * Wraps the drawer header layout so callers get typed references to its avatar, name, email, user
 * ID and version texts, the copy-to-clipboard icon, and the authorized and unauthorized sections.
 * Both inflate overloads build the view tree and end in bind, and bind can also be called directly
 * on an already inflated root. bind looks up each child by ID and passes them all to the private
 * constructor. The root must be a LinearLayout, and that same object is exposed both by getRoot()
 * and as drawerHeader. If any required child is absent, bind throws rather than returning a
 * partial binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class DrawerHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView copyToClipboard;

    /**
     * Same object as rootView: bind takes it from the root itself instead of searching for a child
     * with this ID.
     */
    @NonNull
    public final LinearLayout drawerHeader;

    @NonNull
    public final ImageView imageAvatar;

    @NonNull
    public final ConstraintLayout layoutAuthorized;

    @NonNull
    public final LinearLayout layoutUnauthorized;

    @NonNull
    public final TextView textEmail;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textSignIn;

    @NonNull
    public final TextView textUserId;

    @NonNull
    public final TextView textVersion;

    @NonNull
    public final TextView textVersionUnath;

    /**
     * Private, so bind is the only way to build an instance, and every argument comes from a
     * lookup that bind has already checked for null.
     */
    private DrawerHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView copyToClipboard,
            @NonNull LinearLayout drawerHeader, @NonNull ImageView imageAvatar,
            @NonNull ConstraintLayout layoutAuthorized, @NonNull LinearLayout layoutUnauthorized,
            @NonNull TextView textEmail, @NonNull TextView textName, @NonNull TextView textSignIn,
            @NonNull TextView textUserId, @NonNull TextView textVersion,
            @NonNull TextView textVersionUnath) {
        this.rootView = rootView;
        this.copyToClipboard = copyToClipboard;
        this.drawerHeader = drawerHeader;
        this.imageAvatar = imageAvatar;
        this.layoutAuthorized = layoutAuthorized;
        this.layoutUnauthorized = layoutUnauthorized;
        this.textEmail = textEmail;
        this.textName = textName;
        this.textSignIn = textSignIn;
        this.textUserId = textUserId;
        this.textVersion = textVersion;
        this.textVersionUnath = textVersionUnath;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is not attached and gets no layout parameters from a
     * container.
     */
    @NonNull
    public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters for the root, but
        // attaching is left to the explicit addView below; when attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.drawer_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerHeaderBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID for the error below.
        int id;
        // IDs are checked in a fixed order, and id always holds the one being looked up, so
        // leaving the block early reports the first missing view in that order. For example, if
        // text_email and text_name are both absent, only text_email is named.
        missingId: {
            id = R.id.copy_to_clipboard;
            ImageView copyToClipboard = ViewBindings.findChildViewById(rootView, id);
            if (copyToClipboard == null) {
                break missingId;
            }

            // The header is the root view itself; this cast throws ClassCastException if the
            // layout's root is not a LinearLayout.
            LinearLayout drawerHeader = (LinearLayout) rootView;

            id = R.id.image_avatar;
            ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageAvatar == null) {
                break missingId;
            }

            id = R.id.layout_authorized;
            ConstraintLayout layoutAuthorized = ViewBindings.findChildViewById(rootView, id);
            if (layoutAuthorized == null) {
                break missingId;
            }

            id = R.id.layout_unauthorized;
            LinearLayout layoutUnauthorized = ViewBindings.findChildViewById(rootView, id);
            if (layoutUnauthorized == null) {
                break missingId;
            }

            id = R.id.text_email;
            TextView textEmail = ViewBindings.findChildViewById(rootView, id);
            if (textEmail == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_sign_in;
            TextView textSignIn = ViewBindings.findChildViewById(rootView, id);
            if (textSignIn == null) {
                break missingId;
            }

            id = R.id.text_user_id;
            TextView textUserId = ViewBindings.findChildViewById(rootView, id);
            if (textUserId == null) {
                break missingId;
            }

            id = R.id.text_version;
            TextView textVersion = ViewBindings.findChildViewById(rootView, id);
            if (textVersion == null) {
                break missingId;
            }

            id = R.id.text_version_unath;
            TextView textVersionUnath = ViewBindings.findChildViewById(rootView, id);
            if (textVersionUnath == null) {
                break missingId;
            }

            return new DrawerHeaderBinding((LinearLayout) rootView, copyToClipboard, drawerHeader,
                    imageAvatar, layoutAuthorized, layoutUnauthorized, textEmail, textName,
                    textSignIn, textUserId, textVersion, textVersionUnath);
        }
        // Reached only through a break from the block above; getResourceName turns the numeric ID
        // into its package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
