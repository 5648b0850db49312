/*
 * Binds the six views of the new_outer_contact_item layout to typed fields. A caller either
 * inflates the layout into a parent, which then serves as the root, or binds a root that already
 * holds the views. Both paths end in bind, which looks up every id and fails on the first one that
 * is absent.
 */
package com.renvitro.ime.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.contact.R;

public final class NewOuterContactItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private NewOuterContactItemBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvAgree, @NonNull TextView tvCancel, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the layout's views directly to parent, so parent itself is
   * bound and later returned by getRoot.
   */
  @NonNull
  public static NewOuterContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent fails here with a named
    // exception rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.new_outer_contact_item, parent);
    return bind(parent);
  }

  /**
   * All six views must be found under rootView before a binding is built, and the lookups run in
   * the order the fields are declared.
   */
  @NonNull
  public static NewOuterContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so leaving this block leaves id holding the first
    // missing view. For example, if iv_avatar, tv_agree and tv_cancel are found but tv_desc is
    // not, the lookups stop there and the error names tv_desc.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new NewOuterContactItemBinding(rootView, ivAvatar, tvAgree, tvCancel, tvDesc, tvName,
          tvStatus);
    }
    // The resource name puts a readable id into the message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
