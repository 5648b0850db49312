/*
 * Binds the vault space entry screen, which consists of a SettingTitle title bar and an
 * EpoxyRecyclerView. inflate adds the vault_space_entry views into the parent and binds from the
 * parent, so the parent is the root. bind looks up the list first, then the title, and throws on
 * the first one missing.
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

public final class VaultSpaceEntryBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SettingTitle titleBar;

  private VaultSpaceEntryBinding(@NonNull View rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SettingTitle titleBar) {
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
  public static VaultSpaceEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This returns parent after attaching, so binding parent reaches the children just added.
    inflater.inflate(R.layout.vault_space_entry, parent);
    return bind(parent);
  }

  @NonNull
  public static VaultSpaceEntryBinding bind(@NonNull View rootView) {
    int id;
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

      return new VaultSpaceEntryBinding(rootView, recyclerView, titleBar);
    }
    // E.g. a view tree with a title_bar but no recycler_view fails on the first check and names
    // recycler_view; title_bar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
