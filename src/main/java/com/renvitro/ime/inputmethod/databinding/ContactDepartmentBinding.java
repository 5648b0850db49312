/*
 * Binds the contact_department layout, exposing a back ImageView, a divider View, an
 * EpoxyRecyclerView, a SideBar and a title TextView found under a single root. A binding comes
 * from inflate, which adds the layout's views to the given parent and binds that parent, or from
 * bind on an existing tree. bind searches the five ids in declaration order and throws a
 * NullPointerException naming the first missing one, so every public field of a constructed
 * instance is non-null.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.SideBar;
import com.renvitro.ime.inputmethod.R;

public final class ContactDepartmentBinding implements ViewBinding {
  /**
   * Whatever view bind received; getRoot returns it, and after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View divider;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView title;

  private ContactDepartmentBinding(@NonNull View rootView, @NonNull ImageView back,
      @NonNull View divider, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull SideBar sideBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, so the following bind searches parent for them.
    inflater.inflate(R.layout.contact_department, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactDepartmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If back and title are both missing, only back is reported, because the block is left at the
    // first failure.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.side_bar;
      // The result is cast to SideBar, so a view with id side_bar of an unrelated class throws
      // ClassCastException here rather than a NullPointerException.
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContactDepartmentBinding(rootView, back, divider, recyclerView, sideBar, title);
    }
    // id still holds the id of the lookup that failed and is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
