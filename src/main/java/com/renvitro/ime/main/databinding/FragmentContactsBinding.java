/*
 * Holds typed references to the six views of the fragment_contacts layout under a LinearLayout
 * root, among them an EpoxyRecyclerView, a SideBar and a TitleBar. Either inflate overload
 * produces the tree and passes its root to bind. bind resolves each ID and constructs the binding
 * only when all six are present. Otherwise it throws a NullPointerException naming the first
 * missing resource.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.SideBar;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.main.R;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSettingAdd;

  @NonNull
  public final ImageView ivSettingSearch;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView sideTv;

  @NonNull
  public final TitleBar titleBar;

  private FragmentContactsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSettingAdd,
      @NonNull ImageView ivSettingSearch, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull SideBar sideBar, @NonNull TextView sideTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ivSettingAdd = ivSettingAdd;
    this.ivSettingSearch = ivSettingSearch;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
    this.sideTv = sideTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent supplies layout parameters for the root.
   */
  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater for layout parameters, while false keeps the inflated root
   * as the return value. When attachToParent is true the root is then added with addView, so a
   * null parent fails there.
   */
  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, iv_setting_add through title_bar. id is assigned first in each
    // step, so breaking on a null leaves it naming that view, for example title_bar when only that
    // view is absent.
    missingId: {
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

      id = R.id.side_bar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.sideTv;
      TextView sideTv = ViewBindings.findChildViewById(rootView, id);
      if (sideTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentContactsBinding((LinearLayout) rootView, ivSettingAdd, ivSettingSearch,
          recyclerView, sideBar, sideTv, titleBar);
    }
    // The numeric ID is converted to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
