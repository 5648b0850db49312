/*
 * Gives typed access to the two views of the setting_select_skb layout, an Epoxy recycler view and
 * a SettingTitle. inflate attaches the layout into the caller's parent and binds that parent,
 * which becomes the root. bind fails with a NullPointerException naming the first id it cannot
 * find.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.setting.SettingTitle;

public final class SettingSelectSkbBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SettingTitle titleBar;

  private SettingSelectSkbBinding(@NonNull View rootView, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull SettingTitle titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSelectSkbBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the views are added directly to it; a null parent fails here
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the layout's views to parent and ignores the returned view.
    inflater.inflate(R.layout.setting_select_skb, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingSelectSkbBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // recycler_view is checked before title_bar. If both are missing, only recycler_view is
    // reported.
    missingId: {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title_bar view must be a SettingTitle in this layout; any other type throws a
      // ClassCastException here.
      SettingTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new SettingSelectSkbBinding(rootView, recyclerView, titleBar);
    }
    // Runs only after a break, and turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
