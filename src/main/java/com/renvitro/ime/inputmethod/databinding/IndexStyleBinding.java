/*
 * Binds the recycler view and title bar of the index_style layout to fields, so callers reach them
 * without their own lookups. inflate places the layout's content into the given parent and binds
 * against that parent. bind requires both views and otherwise fails with the missing id's resource
 * name.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.setting.SettingTitle;

public final class IndexStyleBinding implements ViewBinding {
  private final View rootView;

  public final EpoxyRecyclerView recyclerView;

  public final SettingTitle titleBar;

  private IndexStyleBinding(View rootView, EpoxyRecyclerView recyclerView, SettingTitle titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is both the attach target and the resulting root, which is why null is rejected before
   * inflating.
   */
  public static IndexStyleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.index_style, parent);
    return bind(parent);
  }

  public static IndexStyleBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // recycler_view is checked before title_bar, so if both are absent the error names
    // recycler_view.
    missingId: {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      SettingTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new IndexStyleBinding(rootView, recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
