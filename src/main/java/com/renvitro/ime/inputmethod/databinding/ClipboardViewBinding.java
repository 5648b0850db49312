/*
 * Gives typed access to the six child views of the clipboard_view layout, among them an
 * EpoxyRecyclerView, a ToggleSwitcher and a SettingTitle. inflate adds the layout's views straight
 * into the caller's parent and binds that parent, so the binding's root is the parent. bind can
 * also be run on any hierarchy that already holds the views. A binding is only built once all six
 * lookups succeed.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.setting.SettingTitle;
import com.renvitro.ime.res.common.widget.switcher.ToggleSwitcher;

public final class ClipboardViewBinding implements ViewBinding {
  /**
   * Plain View, not a specific layout type, because it is whatever parent or view bind received.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomArea;

  @NonNull
  public final View divider;

  @NonNull
  public final ToggleSwitcher excludeIndexSwitcher;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SettingTitle titleBar;

  @NonNull
  public final TextView tvExcludeIndex;

  private ClipboardViewBinding(@NonNull View rootView, @NonNull View bottomArea,
      @NonNull View divider, @NonNull ToggleSwitcher excludeIndexSwitcher,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SettingTitle titleBar,
      @NonNull TextView tvExcludeIndex) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.divider = divider;
    this.excludeIndexSwitcher = excludeIndexSwitcher;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvExcludeIndex = tvExcludeIndex;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null at runtime, since the annotation alone does not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // No attach flag is passed, so with a non-null parent the inflated views are added to it;
    // bind(parent) then finds them among parent's descendants.
    inflater.inflate(R.layout.clipboard_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ClipboardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // findChildViewById searches beneath rootView, not rootView itself, so the root can never
    // satisfy a lookup. The six ids are tried in field order and the first miss ends the search.
    missingId: {
      id = R.id.bottom_area;
      View bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exclude_index_switcher;
      ToggleSwitcher excludeIndexSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (excludeIndexSwitcher == null) {
        break missingId;
      }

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

      id = R.id.tv_exclude_index;
      TextView tvExcludeIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvExcludeIndex == null) {
        break missingId;
      }

      return new ClipboardViewBinding(rootView, bottomArea, divider, excludeIndexSwitcher,
          recyclerView, titleBar, tvExcludeIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
