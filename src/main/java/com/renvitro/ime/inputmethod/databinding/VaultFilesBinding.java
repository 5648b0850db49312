/*
 * Binds the vault files screen: a SettingTitle title bar, an EpoxyRecyclerView list, and a bottom
 * area with an encrypt FrameLayout button and encrypt and import labels. inflate adds the
 * vault_files views into a required parent and binds against that parent, so getRoot returns the
 * parent. bind resolves the six children by ID in field order. It either returns a binding with
 * every field non-null or throws, naming the first ID not found.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.setting.SettingTitle;

public final class VaultFilesBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  /**
   * bottomArea is typed as a plain View, so callers get only the View API from it.
   */
  @NonNull
  public final View bottomArea;

  @NonNull
  public final FrameLayout btnEncrypt;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SettingTitle titleBar;

  @NonNull
  public final TextView tvEncrypt;

  @NonNull
  public final TextView tvImport;

  private VaultFilesBinding(@NonNull View rootView, @NonNull View bottomArea,
      @NonNull FrameLayout btnEncrypt, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull SettingTitle titleBar, @NonNull TextView tvEncrypt, @NonNull TextView tvImport) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.btnEncrypt = btnEncrypt;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvEncrypt = tvEncrypt;
    this.tvImport = tvImport;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VaultFilesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit null check makes a null parent fail here with the name parent instead of
    // inside LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.vault_files, parent);
    return bind(parent);
  }

  @NonNull
  public static VaultFilesBinding bind(@NonNull View rootView) {
    // The labeled block acts as a single exit for all failed lookups; id carries the last
    // attempted ID out of it.
    int id;
    missingId: {
      id = R.id.bottom_area;
      View bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.btn_encrypt;
      FrameLayout btnEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (btnEncrypt == null) {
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

      id = R.id.tv_encrypt;
      TextView tvEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (tvEncrypt == null) {
        break missingId;
      }

      id = R.id.tv_import;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      return new VaultFilesBinding(rootView, bottomArea, btnEncrypt, recyclerView, titleBar,
          tvEncrypt, tvImport);
    }
    // E.g. if recycler_view is absent, bottom_area and btn_encrypt pass, id becomes
    // R.id.recycler_view, and the thrown NullPointerException message ends with that ID's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
