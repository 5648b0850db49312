/*
 * Holds the five views of the my_phone_contacts layout. inflate appends the layout's content to a
 * required parent and binds with that parent as root. bind fetches the ids in a fixed order and
 * throws a NullPointerException naming the first absent id, so each field of a returned binding is
 * non-null.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.SideBar;
import com.renvitro.ime.inputmethod.R;

public final class MyPhoneContactsBinding implements ViewBinding {
  private final View rootView;

  public final ImageView back;

  public final View line;

  /**
   * Typed as a plain RecyclerView, so whatever RecyclerView subclass the layout uses is accepted.
   */
  public final RecyclerView recyclerView;

  public final ImageView search;

  public final SideBar sideBar;

  private MyPhoneContactsBinding(View rootView, ImageView back, View line,
      RecyclerView recyclerView, ImageView search, SideBar sideBar) {
    this.rootView = rootView;
    this.back = back;
    this.line = line;
    this.recyclerView = recyclerView;
    this.search = search;
    this.sideBar = sideBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws for a null parent before inflating, since parent receives the content and also serves
   * as the root.
   */
  public static MyPhoneContactsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.my_phone_contacts, parent);
    return bind(parent);
  }

  public static MyPhoneContactsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // side_bar is looked up last. If it and back are both absent, the message names back.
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
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.side_bar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      return new MyPhoneContactsBinding(rootView, back, line, recyclerView, search, sideBar);
    }
    // The resource name, in package:type/entry form, identifies the missing view in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
