/*
 * Gives typed access to R.layout.fragment_configure_server_config: a ScrollView root with one
 * EditText, two ImageViews, an EpoxyRecyclerView, a title bar and five TextViews. It shares ids
 * such as et_businessserveraddress, iv_logo, recycler_view and tv_desc with
 * FragmentConfigureServerBinding. Unlike that binding, it expects iv_scan, tv_sn and two extra
 * text views, and has no h5 address pair. inflate builds the tree and hands it to bind. bind
 * resolves all ten ids in order and creates the object only when each one is present.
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

public final class FragmentConfigureServerConfigBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its ScrollView type, so callers can scroll without
   * casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etBusinessserveraddress;

  @NonNull
  public final ImageView ivLogo;

  /**
   * The one child beyond the logo that is an ImageView. Because its id is required, a layout
   * without iv_scan cannot be bound.
   */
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
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private FragmentConfigureServerConfigBinding(@NonNull ScrollView rootView,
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
  public static FragmentConfigureServerConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigureServerConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the ScrollView root itself, with layout params
    // suited to parent, and leaves attaching to the next step.
    View root = inflater.inflate(R.layout.fragment_configure_server_config, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree already inflated from this layout. Each lookup runs in field order and the first
   * miss ends the search.
   */
  @NonNull
  public static FragmentConfigureServerConfigBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Example: if only iv_scan is absent, et_businessserveraddress and iv_logo are found, id
      // becomes R.id.iv_scan, the lookup returns null and the break reports iv_scan.
      id = R.id.et_businessserveraddress;
      // The generic lookup result is cast on assignment, so a view with this id but another class
      // throws ClassCastException instead of counting as missing.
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

      // The shared title_bar id is searched only inside this rootView, so a title bar elsewhere in
      // the activity is never matched.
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

      // The ScrollView cast runs only after all ten lookups pass. Binding a root of another type
      // throws ClassCastException here.
      return new FragmentConfigureServerConfigBinding((ScrollView) rootView, etBusinessserveraddress,
          ivLogo, ivScan, recyclerView, titleBar, tvBusinessserveraddress, tvDesc,
          tvEffectiveAfterRestart, tvGetServerConfiguration, tvSn);
    }
    // The break leaves id at the failed lookup. getResourceName renders it in package:id/entry
    // form, such as an entry of tv_sn.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on failure, so every field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
