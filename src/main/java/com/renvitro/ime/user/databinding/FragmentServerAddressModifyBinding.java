/*
 * Wraps the fragment_server_address_modify layout by inflating it or accepting an inflated root,
 * then looking up ten child views by resource id and holding them in final public fields, so
 * callers reach each view without repeated lookups. Both inflate overloads end in bind, the one
 * place where views are resolved and checked. Construction happens only after every lookup has
 * succeeded. A missing child stops binding with a NullPointerException that names the first absent
 * id in lookup order, and the root must be a ScrollView.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

public final class FragmentServerAddressModifyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private, so callers reach it only
   * through the ViewBinding getRoot method.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etBusinessserveraddress;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBusinessserveraddress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEffectiveAfterRestart;

  @NonNull
  public final TextView tvGetServerConfiguration;

  @NonNull
  public final TextView tvSn;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was found and
   * is non-null.
   */
  private FragmentServerAddressModifyBinding(@NonNull ScrollView rootView,
      @NonNull EditText etBusinessserveraddress, @NonNull ImageView ivLogo,
      @NonNull ImageView ivScan, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull TextView tvBusinessserveraddress,
      @NonNull TextView tvDesc, @NonNull TextView tvEffectiveAfterRestart,
      @NonNull TextView tvGetServerConfiguration, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.etBusinessserveraddress = etBusinessserveraddress;
    this.ivLogo = ivLogo;
    this.ivScan = ivScan;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvBusinessserveraddress = tvBusinessserveraddress;
    this.tvDesc = tvDesc;
    this.tvEffectiveAfterRestart = tvEffectiveAfterRestart;
    this.tvGetServerConfiguration = tvGetServerConfiguration;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServerAddressModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServerAddressModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the returned view is
    // the layout's own top view rather than parent; a given parent still supplies layout params
    // for that view.
    View root = inflater.inflate(R.layout.fragment_server_address_modify, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServerAddressModifyBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks out to the error path below while id still
    // holds the missing resource; success returns from inside the block.
    missingId: {
      id = R.id.et_businessserveraddress;
      EditText etBusinessserveraddress = ViewBindings.findChildViewById(rootView, id);
      if (etBusinessserveraddress == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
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

      id = R.id.tv_businessserveraddress;
      TextView tvBusinessserveraddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessserveraddress == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_effective_after_restart;
      TextView tvEffectiveAfterRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveAfterRestart == null) {
        break missingId;
      }

      id = R.id.tv_get_server_configuration;
      TextView tvGetServerConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (tvGetServerConfiguration == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentServerAddressModifyBinding((ScrollView) rootView, etBusinessserveraddress,
          ivLogo, ivScan, recyclerView, titleBar, tvBusinessserveraddress, tvDesc,
          tvEffectiveAfterRestart, tvGetServerConfiguration, tvSn);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
