/*
 * Binds the four required children of fragment_vault to final fields under a ConstraintLayout
 * root. inflate inflates the layout and calls bind, which resolves each child by id in order. bind
 * returns a complete binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.main.R;

public final class FragmentVaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSettingAdd;

  @NonNull
  public final ImageView ivSettingSearch;

  /**
   * An EpoxyRecyclerView. The layout must use that class, or a subclass of it, under
   * recycler_view, because bind assigns the lookup to this type.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  private FragmentVaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSettingAdd, @NonNull ImageView ivSettingSearch,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ivSettingAdd = ivSettingAdd;
    this.ivSettingSearch = ivSettingSearch;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params. Attaching happens only through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order iv_setting_add, iv_setting_search, recycler_view, title_bar decides which id is
      // reported. With the last two both missing, recycler_view is named.
      id = R.id.iv_setting_add;
      ImageView ivSettingAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingAdd == null) {
        break missingId;
      }

      id = R.id.iv_setting_search;
      ImageView ivSettingSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the top element of fragment_vault is not a ConstraintLayout.
      return new FragmentVaultBinding((ConstraintLayout) rootView, ivSettingAdd, ivSettingSearch,
          recyclerView, titleBar);
    }
    // id is the one whose lookup returned null. Its full resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
