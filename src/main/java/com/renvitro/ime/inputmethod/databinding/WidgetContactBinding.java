/*
 * Binds a contact chip widget: a background image, an avatar, a clear icon, a name label and a
 * trailing Space. inflate attaches the widget_contact views to the supplied parent and binds
 * against that parent, so getRoot returns the parent, which then holds all five children. bind
 * checks IDs in field order and throws for the first one not found.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

public final class WidgetContactBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bkg;

  /**
   * endSpace is a Space, a view that takes room but draws nothing; bind still requires it.
   */
  @NonNull
  public final Space endSpace;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvName;

  private WidgetContactBinding(@NonNull View rootView, @NonNull ImageView bkg,
      @NonNull Space endSpace, @NonNull ImageView ivAvatar, @NonNull ImageView ivClear,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.endSpace = endSpace;
    this.ivAvatar = ivAvatar;
    this.ivClear = ivClear;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetContactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_contact, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetContactBinding bind(@NonNull View rootView) {
    // id is written before every lookup, so the shared failure path after the block knows which ID
    // was missing.
    int id;
    missingId: {
      id = R.id.bkg;
      ImageView bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.end_space;
      Space endSpace = ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new WidgetContactBinding(rootView, bkg, endSpace, ivAvatar, ivClear, tvName);
    }
    // E.g. with bkg, end_space and iv_avatar found but iv_clear missing, id is R.id.iv_clear and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
