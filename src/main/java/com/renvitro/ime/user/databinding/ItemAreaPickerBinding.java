/*
 * Binds the item_area_picker layout by inflating it directly into a required parent, then treating
 * that parent as the binding's root and holding the arrow image and area text found under it.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.user.R;

public final class ItemAreaPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvArea;

  private ItemAreaPickerBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvArea) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvArea = tvArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check fails fast with the message parent before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches to it; the children end up
    // under parent, so bind searches parent rather than a separate root.
    inflater.inflate(R.layout.item_area_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemAreaPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      return new ItemAreaPickerBinding(rootView, ivArrow, tvArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
