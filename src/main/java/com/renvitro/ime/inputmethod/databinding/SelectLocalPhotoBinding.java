/*
 * Gives typed access to the seven views of the select_local_photo layout. Besides the title bar,
 * these are an Epoxy recycler view and a bottom area with its group, an encrypt button and two
 * text views. inflate attaches the layout into the given parent and then binds that parent, so the
 * parent becomes the root returned by getRoot. bind finds each view in a fixed order and throws on
 * the first id it cannot find. The result is an immutable holder of those views.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.setting.SettingTitle;

public final class SelectLocalPhotoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomArea;

  /**
   * A ConstraintLayout Group, so a visibility change on it reaches every view it references.
   */
  @NonNull
  public final Group bottomGroup;

  @NonNull
  public final FrameLayout btnEncrypt;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * The same title_bar id maps to a SettingTitle here but to a TitleBar in
   * SelectFilePreviewBinding. Each layout must supply the type its own binding expects.
   */
  @NonNull
  public final SettingTitle titleBar;

  @NonNull
  public final TextView tvEncrypt;

  @NonNull
  public final TextView tvPreview;

  private SelectLocalPhotoBinding(@NonNull View rootView, @NonNull View bottomArea,
      @NonNull Group bottomGroup, @NonNull FrameLayout btnEncrypt,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SettingTitle titleBar,
      @NonNull TextView tvEncrypt, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.bottomGroup = bottomGroup;
    this.btnEncrypt = btnEncrypt;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvEncrypt = tvEncrypt;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLocalPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A missing parent fails immediately with the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the inflated views into parent. The returned view is not kept because parent
    // is the root that bind searches.
    inflater.inflate(R.layout.select_local_photo, parent);
    return bind(parent);
  }

  /**
   * Resolves bottom_area, bottomGroup, btn_encrypt, recycler_view, title_bar, tv_encrypt and
   * tv_preview in that order. The constructor runs only if all seven are found.
   */
  @NonNull
  public static SelectLocalPhotoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.bottom_area;
      View bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      // Unlike the other ids, this one is spelled in camelCase as bottomGroup. The layout must
      // declare it with exactly that spelling for the lookup to succeed.
      id = R.id.bottomGroup;
      Group bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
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
      // The lookup result is assigned to a SettingTitle. A title_bar view of any other type would
      // throw a ClassCastException here rather than yield null.
      SettingTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_encrypt;
      TextView tvEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (tvEncrypt == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      return new SelectLocalPhotoBinding(rootView, bottomArea, bottomGroup, btnEncrypt,
          recyclerView, titleBar, tvEncrypt, tvPreview);
    }
    // Runs only after a break. id names the first view that was not found, and that view is the
    // only one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
