/*
 * Holds the four views of the outer_contacts layout in final fields. inflate adds the layout's
 * content to the caller's non-null parent and binds against that parent, which becomes the root.
 * bind checks back, line, recycler_view and side_bar in turn and throws a NullPointerException
 * naming the first one not found, so a returned binding never holds a null field.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.SideBar;
import com.renvitro.ime.inputmethod.R;

public final class OuterContactsBinding implements ViewBinding {
  private final View rootView;

  public final ImageView back;

  /**
   * Typed as plain View, so the binding does not depend on the view class used for line.
   */
  public final View line;

  public final EpoxyRecyclerView recyclerView;

  public final SideBar sideBar;

  private OuterContactsBinding(View rootView, ImageView back, View line,
      EpoxyRecyclerView recyclerView, SideBar sideBar) {
    this.rootView = rootView;
    this.back = back;
    this.line = line;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static OuterContactsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content goes straight into parent, so there is no separate root and parent is bound
    // instead.
    inflater.inflate(R.layout.outer_contacts, parent);
    return bind(parent);
  }

  public static OuterContactsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.side_bar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      return new OuterContactsBinding(rootView, back, line, recyclerView, sideBar);
    }
    // id still holds the last id tried. For example, with back and line found but recycler_view
    // absent, this resolves the name of recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
