/*
 * Collects the seven views of the local_photo_preview layout into final fields. inflate adds the
 * layout's content to the supplied parent and binds against that parent, so the parent is the
 * root. bind checks each id in a fixed order and throws with the resource name of the first
 * missing one, so it never returns a partly filled binding.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.setting.SettingTitle;
import com.renvitro.ime.inputmethod.view.widget.NumberSwitcher;

public final class LocalPhotoPreviewBinding implements ViewBinding {
  private final View rootView;

  /**
   * Bound as a FrameLayout. The lookup's generic result is cast to this type on assignment, so a
   * different view class under btn_encrypt fails with ClassCastException.
   */
  public final FrameLayout btnEncrypt;

  public final EpoxyRecyclerView recyclerView;

  public final NumberSwitcher switcher;

  public final SettingTitle titleBar;

  public final TextView tvEncrypt;

  public final TextView tvPosition;

  public final TextView tvSelect;

  private LocalPhotoPreviewBinding(View rootView, FrameLayout btnEncrypt,
      EpoxyRecyclerView recyclerView, NumberSwitcher switcher, SettingTitle titleBar,
      TextView tvEncrypt, TextView tvPosition, TextView tvSelect) {
    this.rootView = rootView;
    this.btnEncrypt = btnEncrypt;
    this.recyclerView = recyclerView;
    this.switcher = switcher;
    this.titleBar = titleBar;
    this.tvEncrypt = tvEncrypt;
    this.tvPosition = tvPosition;
    this.tvSelect = tvSelect;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Rejects a null parent up front, since the two-argument inflate attaches the content to parent
   * and parent is then handed to bind as the root.
   */
  public static LocalPhotoPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.local_photo_preview, parent);
    return bind(parent);
  }

  public static LocalPhotoPreviewBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run btn_encrypt, recycler_view, switcher, title_bar, tv_encrypt, tv_position,
    // tv_select. For example, with switcher and tv_select both absent, the message names switcher.
    missingId: {
      id = R.id.btn_encrypt;
      FrameLayout btnEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (btnEncrypt == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switcher;
      NumberSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.title_bar;
      SettingTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_encrypt;
      TextView tvEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (tvEncrypt == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      return new LocalPhotoPreviewBinding(rootView, btnEncrypt, recyclerView, switcher, titleBar,
          tvEncrypt, tvPosition, tvSelect);
    }
    // getResourceName yields the package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
