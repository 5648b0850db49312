/*
 * Typed references to the avatar image and the two text views of the decrypt_popup_contact layout.
 * inflate attaches the layout's views to the given parent and binds that parent as root. bind
 * looks up iv_avatar, tv_member_identity and tv_name in that order and throws, naming the first
 * one absent.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.inputmethod.R;

public final class DecryptPopupContactBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvMemberIdentity;

  @NonNull
  public final TextView tvName;

  /**
   * Reached only from bind, after all three lookups succeed.
   */
  private DecryptPopupContactBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvMemberIdentity, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvMemberIdentity = tvMemberIdentity;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind was given, which after inflate is the parent.
    return rootView;
  }

  @NonNull
  public static DecryptPopupContactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null at run time, since @NonNull alone does not stop a Java caller.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.decrypt_popup_contact, parent);
    return bind(parent);
  }

  @NonNull
  public static DecryptPopupContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_member_identity;
      TextView tvMemberIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberIdentity == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DecryptPopupContactBinding(rootView, ivAvatar, tvMemberIdentity, tvName);
    }
    // Runs only after a break; id then holds the missing ID, whose resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
