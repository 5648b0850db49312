/*
 * Binds the four views of the my_groups layout into final fields. inflate adds the layout's
 * content to the caller's parent and binds against it, so the parent becomes the root. bind builds
 * a binding only when every id is found and otherwise throws naming the first id missing.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;

public final class MyGroupsBinding implements ViewBinding {
  private final View rootView;

  public final ImageView back;

  /**
   * Typed only as View, so any view class under the line id is accepted.
   */
  public final View line;

  public final EpoxyRecyclerView recyclerView;

  public final ImageView search;

  private MyGroupsBinding(View rootView, ImageView back, View line,
      EpoxyRecyclerView recyclerView, ImageView search) {
    this.rootView = rootView;
    this.back = back;
    this.line = line;
    this.recyclerView = recyclerView;
    this.search = search;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MyGroupsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent. bind then searches that parent,
    // not a separately inflated root.
    inflater.inflate(R.layout.my_groups, parent);
    return bind(parent);
  }

  public static MyGroupsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order here is back, line, recycler_view, search. A layout missing only search still runs
    // the first three lookups before failing.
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

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      return new MyGroupsBinding(rootView, back, line, recyclerView, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
