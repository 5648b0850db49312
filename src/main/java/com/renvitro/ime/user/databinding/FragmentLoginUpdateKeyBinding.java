/*
 * Binds the update-key login layout, finding its six required child views by id under a
 * ConstraintLayout root and holding them in final fields. inflate passes the new tree to bind,
 * which throws a NullPointerException naming the first missing id, so every field of a returned
 * binding is non-null.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

public final class FragmentLoginUpdateKeyBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout's top element must be one or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUpdateKey;

  /**
   * Private, so bind, which calls it only after all six lookups succeed, is the sole source of
   * instances.
   */
  private FragmentLoginUpdateKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull TextView tvDesc, @NonNull TextView tvTip,
      @NonNull TextView tvUpdateKey) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvDesc = tvDesc;
    this.tvTip = tvTip;
    this.tvUpdateKey = tvUpdateKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginUpdateKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginUpdateKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching is done by addView and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_update_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginUpdateKeyBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing the first one here, iv_logo, is
      // the one reported.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_update_key;
      TextView tvUpdateKey = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateKey == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all six
      // children were found.
      return new FragmentLoginUpdateKeyBinding((ConstraintLayout) rootView, ivLogo, recyclerView,
          titleBar, tvDesc, tvTip, tvUpdateKey);
    }
    // The failing id is turned into its full resource name, so the message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
