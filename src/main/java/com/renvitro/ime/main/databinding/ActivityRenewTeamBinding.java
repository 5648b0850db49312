/*
 * Binds the activity_renew_team layout: a ConstraintLayout root with a background image, a title
 * bar and four text views for the order, order total, pay action and validity date. The
 * three-argument inflate builds the tree without attaching, adds it to the parent only when
 * attachToParent is true and then calls bind, which checks six children in order. The private
 * constructor is reached only from bind after every check passes, so no field of a returned holder
 * is null.
 */
package com.renvitro.ime.main.databinding;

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

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.main.R;

public final class ActivityRenewTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBkg;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvOrder;

  /**
   * Uses the same tv_order_total id name as the pay-success layout, but here it is typed as a
   * plain TextView.
   */
  @NonNull
  public final TextView tvOrderTotal;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvValidDate;

  private ActivityRenewTeamBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBkg,
      @NonNull TitleBar titleBar, @NonNull TextView tvOrder, @NonNull TextView tvOrderTotal,
      @NonNull TextView tvPay, @NonNull TextView tvValidDate) {
    this.rootView = rootView;
    this.ivBkg = ivBkg;
    this.titleBar = titleBar;
    this.tvOrder = tvOrder;
    this.tvOrderTotal = tvOrderTotal;
    this.tvPay = tvPay;
    this.tvValidDate = tvValidDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout params and attaching afterwards keeps both inflate paths
    // ending in the same bind call.
    View root = inflater.inflate(R.layout.activity_renew_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewTeamBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The six lookups run in field order. If the first five succeed and tv_valid_date is absent,
    // the exception names id/tv_valid_date.
    missingId: {
      id = R.id.iv_bkg;
      ImageView ivBkg = ViewBindings.findChildViewById(rootView, id);
      if (ivBkg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_order_total;
      TextView tvOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_valid_date;
      TextView tvValidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidDate == null) {
        break missingId;
      }

      return new ActivityRenewTeamBinding((ConstraintLayout) rootView, ivBkg, titleBar, tvOrder,
          tvOrderTotal, tvPay, tvValidDate);
    }
    // The name is resolved only here, after a failed lookup, so the success path makes no
    // resource-name calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
