/*
 * Binds the avatar, check mark, name, phone and state views of checkable_contact_item. inflate
 * puts the layout's views straight into the given parent and then binds the parent itself, so a
 * parent is required and becomes the binding's root. bind checks all five children in order and
 * throws on the first one it cannot find.
 */
package com.renvitro.ime.res.team.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.res.team.R;

public final class CheckableContactItemBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate, this is the caller's parent rather than
   * a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvState;

  private CheckableContactItemBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCheck, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The only inflate overload here needs a parent, because the parent is the view that gets
    // bound. A null parent fails at once with the name "parent" rather than deeper inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated views to parent immediately, which is why bind is
    // then called on parent instead of on a returned view.
    inflater.inflate(R.layout.checkable_contact_item, parent);
    return bind(parent);
  }

  @NonNull
  public static CheckableContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is avatar, check, name, phone, state. If avatar and check are present but tv_name is
    // absent, the break leaves id at tv_name, so the message names it, and phone and state are not
    // searched.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // No cast is made, so any View, including a parent of any layout type, can serve as the
      // root.
      return new CheckableContactItemBinding(rootView, ivAvatar, ivCheck, tvName, tvPhone, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
