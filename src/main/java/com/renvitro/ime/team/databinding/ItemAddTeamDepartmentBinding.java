/*
 * Binds a layout that is inflated straight into a caller's container. Its image and plain view
 * children are found under that container, and the container itself serves as the binding's root.
 */
package com.renvitro.ime.team.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.team.R;

public final class ItemAddTeamDepartmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final View vDisabled;

  private ItemAddTeamDepartmentBinding(@NonNull View rootView, @NonNull ImageView ivAdd,
      @NonNull View vDisabled) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.vDisabled = vDisabled;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddTeamDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation, because this layout
    // is only ever inflated into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views end up inside
    // parent, and bind then searches parent for them.
    inflater.inflate(R.layout.item_add_team_department, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemAddTeamDepartmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.v_disabled;
      View vDisabled = ViewBindings.findChildViewById(rootView, id);
      if (vDisabled == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any container type can act as root.
      return new ItemAddTeamDepartmentBinding(rootView, ivAdd, vDisabled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
