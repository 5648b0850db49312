/*
 * Collects typed references to the twenty-three named child views of the personal activation
 * dialog layout, so callers can reach them without their own ID lookups. inflate adds the layout's
 * views under a caller-supplied container and passes that container to bind. bind searches the
 * container for each ID in a fixed order, continues only while every lookup succeeds, and then
 * hands all results to the private constructor in one call. If any lookup returns null, nothing is
 * built, and a NullPointerException names the first absent ID. The fields are final, so a binding
 * stays tied to the views it was created with.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class DialogActivatePersonalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BLConstraintLayout clDialog;

  /**
   * Group is a ConstraintLayout helper that holds no content of its own; a change to its
   * visibility is applied to the views it references.
   */
  @NonNull
  public final Group groupLoading;

  @NonNull
  public final Group groupPlan;

  @NonNull
  public final Group groupPlanLoading;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivViewMoreRights;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies bind; the same holds for
   * vDimBackground and vLoadingOverall.
   */
  @NonNull
  public final View loadingBkg;

  @NonNull
  public final CircularProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final CircularProgressBar planLoadingProgress;

  @NonNull
  public final TextView planLoadingText;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final EpoxyRecyclerView rvRights;

  @NonNull
  public final BLTextView tvPay;

  @NonNull
  public final AppCompatTextView tvPayMethod;

  @NonNull
  public final TextView tvPayMethodLabel;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidUntil;

  @NonNull
  public final TextView tvViewMoreRights;

  @NonNull
  public final BLView vBkgRights;

  @NonNull
  public final View vDimBackground;

  @NonNull
  public final View vLoadingOverall;

  /**
   * Reached only from bind after all twenty-three lookups have succeeded, so no field is ever
   * null.
   */
  private DialogActivatePersonalBinding(@NonNull View rootView,
      @NonNull BLConstraintLayout clDialog, @NonNull Group groupLoading,
      @NonNull Group groupPlan, @NonNull Group groupPlanLoading, @NonNull ImageView ivClose,
      @NonNull AppCompatImageView ivViewMoreRights, @NonNull View loadingBkg,
      @NonNull CircularProgressBar loadingProgress, @NonNull TextView loadingText,
      @NonNull CircularProgressBar planLoadingProgress, @NonNull TextView planLoadingText,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull EpoxyRecyclerView rvRights,
      @NonNull BLTextView tvPay, @NonNull AppCompatTextView tvPayMethod,
      @NonNull TextView tvPayMethodLabel, @NonNull TextView tvPolicy, @NonNull TextView tvTitle,
      @NonNull TextView tvValidUntil, @NonNull TextView tvViewMoreRights,
      @NonNull BLView vBkgRights, @NonNull View vDimBackground, @NonNull View vLoadingOverall) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.groupLoading = groupLoading;
    this.groupPlan = groupPlan;
    this.groupPlanLoading = groupPlanLoading;
    this.ivClose = ivClose;
    this.ivViewMoreRights = ivViewMoreRights;
    this.loadingBkg = loadingBkg;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.planLoadingProgress = planLoadingProgress;
    this.planLoadingText = planLoadingText;
    this.recyclerView = recyclerView;
    this.rvRights = rvRights;
    this.tvPay = tvPay;
    this.tvPayMethod = tvPayMethod;
    this.tvPayMethodLabel = tvPayMethodLabel;
    this.tvPolicy = tvPolicy;
    this.tvTitle = tvTitle;
    this.tvValidUntil = tvValidUntil;
    this.tvViewMoreRights = tvViewMoreRights;
    this.vBkgRights = vBkgRights;
    this.vDimBackground = vDimBackground;
    this.vLoadingOverall = vLoadingOverall;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivatePersonalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws at once with the message "parent", so nothing is inflated in that case.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument overload attaches the inflated views to parent, and
    // bind then runs over parent instead of over a separate view.
    inflater.inflate(R.layout.dialog_activate_personal, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogActivatePersonalBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; it is set before each lookup so that, after a break,
    // the error message names the lookup that failed.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // error path below; only the final return leaves the method normally.
    missingId: {
      id = R.id.cl_dialog;
      // findChildViewById hands back the view as the declared local type, so a view that has this
      // ID but a different class fails here with ClassCastException, not with the missing-view
      // error.
      BLConstraintLayout clDialog = ViewBindings.findChildViewById(rootView, id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.group_loading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.group_plan;
      Group groupPlan = ViewBindings.findChildViewById(rootView, id);
      if (groupPlan == null) {
        break missingId;
      }

      id = R.id.group_plan_loading;
      Group groupPlanLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupPlanLoading == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_view_more_rights;
      AppCompatImageView ivViewMoreRights = ViewBindings.findChildViewById(rootView, id);
      // For example, if cl_dialog through iv_close all resolve but iv_view_more_rights does not,
      // the block is left here with id equal to R.id.iv_view_more_rights, and the remaining
      // seventeen lookups never run.
      if (ivViewMoreRights == null) {
        break missingId;
      }

      id = R.id.loading_bkg;
      View loadingBkg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBkg == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      CircularProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.plan_loading_progress;
      CircularProgressBar planLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (planLoadingProgress == null) {
        break missingId;
      }

      id = R.id.plan_loading_text;
      TextView planLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (planLoadingText == null) {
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
      BLTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_method;
      AppCompatTextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_label;
      TextView tvPayMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethodLabel == null) {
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

      id = R.id.tv_view_more_rights;
      TextView tvViewMoreRights = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMoreRights == null) {
        break missingId;
      }

      id = R.id.v_bkg_rights;
      BLView vBkgRights = ViewBindings.findChildViewById(rootView, id);
      if (vBkgRights == null) {
        break missingId;
      }

      id = R.id.v_dim_background;
      View vDimBackground = ViewBindings.findChildViewById(rootView, id);
      if (vDimBackground == null) {
        break missingId;
      }

      id = R.id.v_loading_overall;
      View vLoadingOverall = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingOverall == null) {
        break missingId;
      }

      // Every local is non-null here; the argument order must match the constructor's parameter
      // list, because many arguments share a type, such as loadingText and planLoadingText, and a
      // swap would compile but bind views to the wrong fields.
      return new DialogActivatePersonalBinding(rootView, clDialog, groupLoading, groupPlan,
          groupPlanLoading, ivClose, ivViewMoreRights, loadingBkg, loadingProgress, loadingText,
          planLoadingProgress, planLoadingText, recyclerView, rvRights, tvPay, tvPayMethod,
          tvPayMethodLabel, tvPolicy, tvTitle, tvValidUntil, tvViewMoreRights, vBkgRights,
          vDimBackground, vLoadingOverall);
    }
    // getResourceName yields the full package:type/entry name of the missing ID, which is appended
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
