/*
 * Binds the recycler view and title bar of the note_view layout. inflate attaches the layout's
 * content to the given parent and binds that parent, so getRoot returns the parent. bind throws
 * with the missing id's resource name unless both views are found.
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

public final class NoteViewBinding implements ViewBinding {
  private final View rootView;

  public final EpoxyRecyclerView recyclerView;

  public final SettingTitle titleBar;

  private NoteViewBinding(View rootView, EpoxyRecyclerView recyclerView, SettingTitle titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Null is rejected because parent must receive the inflated content and then act as the root for
   * the lookups.
   */
  public static NoteViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.note_view, parent);
    return bind(parent);
  }

  public static NoteViewBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With neither view present, the message names recycler_view, the first one checked.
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

      return new NoteViewBinding(rootView, recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
