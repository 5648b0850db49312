/*
 * Binds the avatar, name and time views of the outer_contact_relation_item layout to typed fields.
 * Inflating attaches the layout into the given parent and binds that parent, while bind alone
 * works on a root that already holds the views. Either way, a missing view ends in an exception
 * naming its id.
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

public final class OuterContactRelationItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private OuterContactRelationItemBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OuterContactRelationItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a parent is passed, the views are added to it directly, and parent becomes the root
    // that getRoot returns.
    inflater.inflate(R.layout.outer_contact_relation_item, parent);
    return bind(parent);
  }

  @NonNull
  public static OuterContactRelationItemBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in order, avatar, name and then time, and id always holds the one being
    // looked up. A break therefore leaves the first missing id for the message below; for example,
    // a missing tv_name stops the lookup before tv_time is tried.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new OuterContactRelationItemBinding(rootView, ivAvatar, tvName, tvTime);
    }
    // The id is turned into its resource name, so the exception names the view rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
