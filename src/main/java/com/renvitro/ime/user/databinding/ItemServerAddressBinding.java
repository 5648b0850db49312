/*
 * Binds item_server_address, whose views are inflated straight into a parent the caller supplies
 * rather than under a root of their own. The parent therefore serves as the binding's root. The
 * single inflate overload requires that parent, inflates the layout into it and binds against it.
 * bind then finds the edit icon and three text views by id in order, and throws with the name of
 * the first one absent.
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

public final class ItemServerAddressBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the caller passed, not a view
   * declared by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvLastlogin;

  @NonNull
  public final TextView tvLastlogintime;

  @NonNull
  public final TextView tvServeraddress;

  private ItemServerAddressBinding(@NonNull View rootView, @NonNull ImageView ivEdit,
      @NonNull TextView tvLastlogin, @NonNull TextView tvLastlogintime,
      @NonNull TextView tvServeraddress) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.tvLastlogin = tvLastlogin;
    this.tvLastlogintime = tvLastlogintime;
    this.tvServeraddress = tvServeraddress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the parent is both the inflation target and the root that the binding
    // wraps.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind searches parent
    // itself rather than a separately returned root.
    inflater.inflate(R.layout.item_server_address, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemServerAddressBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_lastlogin;
      TextView tvLastlogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastlogin == null) {
        break missingId;
      }

      id = R.id.tv_lastlogintime;
      TextView tvLastlogintime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastlogintime == null) {
        break missingId;
      }

      id = R.id.tv_serveraddress;
      TextView tvServeraddress = ViewBindings.findChildViewById(rootView, id);
      if (tvServeraddress == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type works as root here. Other bindings
      // instead require a specific layout class.
      return new ItemServerAddressBinding(rootView, ivEdit, tvLastlogin, tvLastlogintime,
          tvServeraddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
