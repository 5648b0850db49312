/*
 * Holds typed references to the six views of the activity_team_dissolve_success layout under its
 * ConstraintLayout root. inflate inflates that layout and passes its root to bind. bind finds each
 * view by id in field order and either builds the holder or throws a NullPointerException naming
 * the first missing id.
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

public final class ActivityTeamDissolveSuccessBinding implements ViewBinding {
  /**
   * The ConstraintLayout handed to bind, which getRoot returns unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icSuccess;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDissolved;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTipHosted;

  private ActivityTeamDissolveSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icSuccess, @NonNull TitleBar titleBar, @NonNull TextView tvDissolved,
      @NonNull TextView tvOk, @NonNull TextView tvTeamName, @NonNull TextView tvTipHosted) {
    this.rootView = rootView;
    this.icSuccess = icSuccess;
    this.titleBar = titleBar;
    this.tvDissolved = tvDissolved;
    this.tvOk = tvOk;
    this.tvTeamName = tvTeamName;
    this.tvTipHosted = tvTipHosted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamDissolveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamDissolveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return this layout's root rather than parent; parent, if given,
    // only shapes the root's layout params until addView below attaches it.
    View root = inflater.inflate(R.layout.activity_team_dissolve_success, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamDissolveSuccessBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The block exits at the first missing view, with id still holding that view's id. Lookups run
    // from icSuccess to tvTipHosted, so if both tv_ok and tv_team_name were absent, only tv_ok
    // would be reported.
    missingId: {
      id = R.id.ic_success;
      ImageView icSuccess = ViewBindings.findChildViewById(rootView, id);
      if (icSuccess == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_dissolved;
      TextView tvDissolved = ViewBindings.findChildViewById(rootView, id);
      if (tvDissolved == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_tip_hosted;
      TextView tvTipHosted = ViewBindings.findChildViewById(rootView, id);
      if (tvTipHosted == null) {
        break missingId;
      }

      // All six views were found; the cast requires rootView itself to be a ConstraintLayout.
      return new ActivityTeamDissolveSuccessBinding((ConstraintLayout) rootView, icSuccess, titleBar,
          tvDissolved, tvOk, tvTeamName, tvTipHosted);
    }
    // Converts the failed id into its resource name so the message can show it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
