/*
 * Gives typed access to the six views of the setting_back_title layout: two image views, two text
 * views and top and bottom divider views. inflate adds the layout into a parent the caller
 * supplies and binds that parent, so getRoot returns that parent. bind resolves every id before
 * building the binding and throws a NullPointerException naming the first id it cannot find.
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

public final class SettingBackTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btn;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView title;

  private SettingBackTitleBinding(@NonNull View rootView, @NonNull ImageView back,
      @NonNull TextView btn, @NonNull View dividerBottom, @NonNull View dividerTop,
      @NonNull ImageView iv, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.btn = btn;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.iv = iv;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBackTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the inflated views to parent. Because bind searches parent, the inflater's
    // return value is discarded.
    inflater.inflate(R.layout.setting_back_title, parent);
    return bind(parent);
  }

  /**
   * Looks up back, btn, divider_bottom, divider_top, iv and title in that order. The constructor
   * is reached only when every lookup returns a view.
   */
  @NonNull
  public static SettingBackTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break leaves id set to the first missing view. For example, if divider_top is absent, it
    // is reported and iv and title are never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six views were found, which keeps every field non-null.
      return new SettingBackTitleBinding(rootView, back, btn, dividerBottom, dividerTop, iv, title);
    }
    // Resolves the failing id to its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
