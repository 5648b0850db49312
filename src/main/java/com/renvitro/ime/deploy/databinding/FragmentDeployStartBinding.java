/*
 * Binds the fragment_deploy_start layout: a back image view, a confirm text view and a tip text
 * view under a ConstraintLayout root. inflate creates the tree, and bind finds the three views by
 * id, returning the binding only when all are present.
 */
package com.renvitro.ime.deploy.databinding;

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
import com.renvitro.ime.deploy.R;

public final class FragmentDeployStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTip;

  private FragmentDeployStartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvConfirm, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeployStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so root has no layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeployStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deploy_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeployStartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go iv_back, tv_confirm, then tv_tip. id always holds the current one, so the break
    // leaves it on the first missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentDeployStartBinding((ConstraintLayout) rootView, ivBack, tvConfirm, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the id's resource name, for example one ending in
    // id/tv_tip when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
