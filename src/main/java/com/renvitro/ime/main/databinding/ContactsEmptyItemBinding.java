/*
 * Binds the contacts_empty_item layout, which is inflated straight into a caller's parent rather
 * than returned as a standalone tree. The parent itself becomes the binding's root, and bind finds
 * two views beneath it, throwing a NullPointerException naming the first absent ID.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.main.R;

public final class ContactsEmptyItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final View vBkgShadow;

  private ContactsEmptyItemBinding(@NonNull View rootView, @NonNull TextView tvAction,
      @NonNull View vBkgShadow) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.vBkgShadow = vBkgShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent. The layout is inflated into parent and attached to it,
   * then parent itself, not a new root, is bound, so getRoot returns the caller's own ViewGroup.
   */
  @NonNull
  public static ContactsEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the name of the argument before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.contacts_empty_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactsEmptyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.v_bkg_shadow;
      View vBkgShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBkgShadow == null) {
        break missingId;
      }

      return new ContactsEmptyItemBinding(rootView, tvAction, vBkgShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
