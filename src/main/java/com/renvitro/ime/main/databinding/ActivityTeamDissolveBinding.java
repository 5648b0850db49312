/*
 * Holds typed references to the fifteen views of the activity_team_dissolve layout, all under its
 * ConstraintLayout root. Callers either call inflate, which inflates that layout and hands the new
 * root to bind, or call bind on a root that is already inflated. bind looks up each view by id in
 * a fixed order. It then either builds the holder through the private constructor or throws,
 * naming the first id it could not find. Every field is final and set once, so the holder keeps
 * the views found at bind time.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.main.R;

public final class ActivityTeamDissolveBinding implements ViewBinding {
  /**
   * Root passed to bind and returned unchanged by getRoot; bind casts it to ConstraintLayout, so
   * any other root class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final LinearLayout llStepCheck;

  @NonNull
  public final LinearLayout llStepTip;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCancel;

  /**
   * tvCheck1 to tvCheck5 map to ids tv_check_1 to tv_check_5, and bind looks them up in that
   * numeric order.
   */
  @NonNull
  public final AppCompatTextView tvCheck1;

  @NonNull
  public final AppCompatTextView tvCheck2;

  @NonNull
  public final AppCompatTextView tvCheck3;

  @NonNull
  public final AppCompatTextView tvCheck4;

  @NonNull
  public final AppCompatTextView tvCheck5;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmTip;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Only bind calls this, and only after every lookup returned a view, so no argument is null
   * here.
   */
  private ActivityTeamDissolveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull FrameLayout llContent, @NonNull LinearLayout llStepCheck,
      @NonNull LinearLayout llStepTip, @NonNull TitleBar titleBar, @NonNull TextView tvCancel,
      @NonNull AppCompatTextView tvCheck1, @NonNull AppCompatTextView tvCheck2,
      @NonNull AppCompatTextView tvCheck3, @NonNull AppCompatTextView tvCheck4,
      @NonNull AppCompatTextView tvCheck5, @NonNull TextView tvConfirm,
      @NonNull TextView tvConfirmTip, @NonNull TextView tvTeamName,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llContent = llContent;
    this.llStepCheck = llStepCheck;
    this.llStepTip = llStepTip;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvCheck1 = tvCheck1;
    this.tvCheck2 = tvCheck2;
    this.tvCheck3 = tvCheck3;
    this.tvCheck4 = tvCheck4;
    this.tvCheck5 = tvCheck5;
    this.tvConfirm = tvConfirm;
    this.tvConfirmTip = tvConfirmTip;
    this.tvTeamName = tvTeamName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamDissolveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamDissolveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so that inflate returns the layout's own
    // root rather than parent; parent, if given, still supplies layout params, and the view is
    // attached by hand below.
    View root = inflater.inflate(R.layout.activity_team_dissolve, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id throws only after root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTeamDissolveBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each step sets id before searching, and the first null result breaks out of this block, so
    // id is left holding exactly the id that failed and no later view is searched. Example: if
    // tv_check_3 is absent, ivLogo through tvCheck2 are found, id equals R.id.tv_check_3 at the
    // break, and the exception names tv_check_3.
    missingId: {
      id = R.id.iv_logo;
      // findChildViewById searches below rootView, and its result is typed by the variable it is
      // assigned to, so a view of the wrong class at this id fails with ClassCastException rather
      // than returning null.
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_content;
      FrameLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_step_check;
      LinearLayout llStepCheck = ViewBindings.findChildViewById(rootView, id);
      if (llStepCheck == null) {
        break missingId;
      }

      id = R.id.ll_step_tip;
      LinearLayout llStepTip = ViewBindings.findChildViewById(rootView, id);
      if (llStepTip == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_check_1;
      AppCompatTextView tvCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck1 == null) {
        break missingId;
      }

      id = R.id.tv_check_2;
      AppCompatTextView tvCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck2 == null) {
        break missingId;
      }

      id = R.id.tv_check_3;
      AppCompatTextView tvCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck3 == null) {
        break missingId;
      }

      id = R.id.tv_check_4;
      AppCompatTextView tvCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck4 == null) {
        break missingId;
      }

      id = R.id.tv_check_5;
      AppCompatTextView tvCheck5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck5 == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm_tip;
      TextView tvConfirmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmTip == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new ActivityTeamDissolveBinding((ConstraintLayout) rootView, ivLogo, llContent,
          llStepCheck, llStepTip, titleBar, tvCancel, tvCheck1, tvCheck2, tvCheck3, tvCheck4,
          tvCheck5, tvConfirm, tvConfirmTip, tvTeamName, tvTip);
    }
    // getResourceName turns the int id into its package:type/entry name, ending in id/tv_check_3
    // in the example above, so the message shows the id's name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised before any holder exists, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
