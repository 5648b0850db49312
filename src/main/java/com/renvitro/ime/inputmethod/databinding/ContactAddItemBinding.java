/*
 * Binds the contact_add_item layout's btn TextView, avatar ImageView, and the tvName, tvPhone and
 * tvPhoneInMiddle TextViews to fields. inflate puts the layout's views into the given parent and
 * binds that parent, while bind verifies an existing hierarchy. Both paths produce a binding only
 * when all five ids resolve.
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

public final class ContactAddItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneInMiddle;

  private ContactAddItemBinding(@NonNull View rootView, @NonNull TextView btn,
      @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneInMiddle) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPhoneInMiddle = tvPhoneInMiddle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to inflate, or the view passed to bind, not a view created by this
    // class.
    return rootView;
  }

  @NonNull
  public static ContactAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly; the annotation is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.contact_add_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactAddItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // btn is checked first and tv_phone_in_middle last. If only tv_phone_in_middle is missing,
    // four lookups succeed and the error names it.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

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

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_in_middle;
      TextView tvPhoneInMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneInMiddle == null) {
        break missingId;
      }

      return new ContactAddItemBinding(rootView, btn, ivAvatar, tvName, tvPhone, tvPhoneInMiddle);
    }
    // The exception is a NullPointerException carrying the full resource name, so callers catching
    // it see which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
