/*
 * Binds the ten views of the fragment_server_address_add layout, whose root is a ScrollView rather
 * than a ConstraintLayout. As in the other bindings, inflate produces the root and hands it to
 * bind. bind finds each view by ID in field order, and the constructor stores them in final
 * fields. An absent view stops binding with an exception that carries its resource name. getRoot
 * returns the root typed as ScrollView, so callers get that type without a cast.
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

public final class FragmentServerAddressAddBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to it. Handing bind a root of another class
   * fails with ClassCastException once all lookups pass.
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
   * Private, so bind is the only way to obtain an instance, and every argument has already passed
   * a null check.
   */
  private FragmentServerAddressAddBinding(@NonNull ScrollView rootView,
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

  /**
   * Narrows the return type of ViewBinding.getRoot to ScrollView, so callers can use ScrollView
   * methods directly.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServerAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so layout attributes on the ScrollView root are not turned
    // into layout parameters until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentServerAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that root is always the ScrollView itself,
    // which bind then casts.
    View root = inflater.inflate(R.layout.fragment_server_address_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the ten views with findChildViewById, which searches below the given root. The IDs are
   * resolved against that root's subtree, not the whole window.
   */
  @NonNull
  public static FragmentServerAddressAddBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the ID of the missing view.
    int id;
    missingId: {
      // Lookups begin with et_businessserveraddress and end with tv_sn. If only tv_sn is absent,
      // nine views are found before the error names tv_sn.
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

      // The argument order must match the constructor's. Five TextView parameters sit next to each
      // other, so an order slip would compile and silently bind the wrong texts.
      return new FragmentServerAddressAddBinding((ScrollView) rootView, etBusinessserveraddress,
          ivLogo, ivScan, recyclerView, titleBar, tvBusinessserveraddress, tvDesc,
          tvEffectiveAfterRestart, tvGetServerConfiguration, tvSn);
    }
    // Reached only after a break. id holds the ID that failed, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the ID name is thrown instead of a binding with a null
    // field, so every public field is non-null whenever bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
