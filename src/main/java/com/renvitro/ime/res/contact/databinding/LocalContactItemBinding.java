/*
 * Binds the local_contact_item layout. inflate attaches its views to a parent and binds that
 * parent, and bind looks up five required views under the root by ID, keeping them in public
 * fields. Any missing view makes bind throw a NullPointerException naming the first missing ID, so
 * a returned binding has all five.
 */
package com.renvitro.ime.res.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.res.contact.R;

public final class LocalContactItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAdded;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Only bind calls this.
   */
  private LocalContactItemBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvAdd, @NonNull TextView tvAdded, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAdd = tvAdd;
    this.tvAdded = tvAdded;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate, this is the parent passed in, not a view made for this layout.
    return rootView;
  }

  @NonNull
  public static LocalContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent here, so calling this twice on one parent adds two copies,
    // and bind then finds the views of the first copy.
    inflater.inflate(R.layout.local_contact_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LocalContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the return at the end of this block means all five lookups succeeded.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_added;
      TextView tvAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvAdded == null) {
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

      return new LocalContactItemBinding(rootView, ivAvatar, tvAdd, tvAdded, tvName, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
