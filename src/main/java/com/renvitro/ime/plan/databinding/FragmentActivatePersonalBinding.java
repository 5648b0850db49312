/*
 * Binds the personal-plan activation layout: a back ImageView, two EpoxyRecyclerViews, title,
 * validity, pay, pay-method and policy TextViews, and a plain View under v_bkg_rights. Callers
 * reach the tree through inflate or bind. inflate builds it from fragment_activate_personal and
 * passes the root to bind, which finds all nine children by ID before it constructs the binding.
 * The binding only holds references and adds no behavior of its own.
 */
package com.renvitro.ime.plan.databinding;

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
import com.renvitro.ime.plan.R;

public final class FragmentActivatePersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final EpoxyRecyclerView rvRights;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidUntil;

  /**
   * Typed as a bare View, so any view class in the layout under this ID satisfies the lookup.
   */
  @NonNull
  public final View vBkgRights;

  /**
   * Private: instances come only from bind, after every lookup has succeeded, so no field is ever
   * null.
   */
  private FragmentActivatePersonalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull EpoxyRecyclerView rvRights,
      @NonNull TextView tvPay, @NonNull TextView tvPayMethod, @NonNull TextView tvPolicy,
      @NonNull TextView tvTitle, @NonNull TextView tvValidUntil, @NonNull View vBkgRights) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.rvRights = rvRights;
    this.tvPay = tvPay;
    this.tvPayMethod = tvPayMethod;
    this.tvPolicy = tvPolicy;
    this.tvTitle = tvTitle;
    this.tvValidUntil = tvValidUntil;
    this.vBkgRights = vBkgRights;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivatePersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivatePersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own LinearLayout; it is added to
    // the parent only afterwards.
    View root = inflater.inflate(R.layout.fragment_activate_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivatePersonalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from iv_back to v_bkg_rights. The first one that returns null
    // breaks out with id still naming it, and later lookups are not tried.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_rights;
      EpoxyRecyclerView rvRights = ViewBindings.findChildViewById(rootView, id);
      if (rvRights == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_method;
      TextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_valid_until;
      TextView tvValidUntil = ViewBindings.findChildViewById(rootView, id);
      if (tvValidUntil == null) {
        break missingId;
      }

      id = R.id.v_bkg_rights;
      View vBkgRights = ViewBindings.findChildViewById(rootView, id);
      if (vBkgRights == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type ends in a ClassCastException
      // here even when all nine children exist.
      return new FragmentActivatePersonalBinding((LinearLayout) rootView, ivBack, recyclerView,
          rvRights, tvPay, tvPayMethod, tvPolicy, tvTitle, tvValidUntil, vBkgRights);
    }
    // Turns the failing ID into its resource name, for example the tv_policy entry, so the
    // NullPointerException message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
