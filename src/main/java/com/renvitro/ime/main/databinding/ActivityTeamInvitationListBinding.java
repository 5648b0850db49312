/*
 * Holds typed references to the seven views of the activity_team_invitation_list layout under a
 * ConstraintLayout root, including a RecyclerView and a BLImageView. inflate inflates that layout
 * and passes its root to bind. bind searches the ids in field order and either builds the holder
 * or throws a NullPointerException naming the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.main.R;
import com.noober.background.view.BLImageView;

public final class ActivityTeamInvitationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as BLImageView, so the view at iv_bottom_refresh must be that class or a subclass; a
   * plain ImageView there would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final BLImageView ivBottomRefresh;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivUser;

  /**
   * Bound only as a RecyclerView; nothing here sets an adapter or layout manager, so the caller
   * must set both.
   */
  @NonNull
  public final RecyclerView rvTeams;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFeedback;

  private ActivityTeamInvitationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView ivBottomRefresh, @NonNull ImageView ivScan,
      @NonNull ImageView ivSetting, @NonNull ImageView ivUser, @NonNull RecyclerView rvTeams,
      @NonNull TitleBar titleBar, @NonNull TextView tvFeedback) {
    this.rootView = rootView;
    this.ivBottomRefresh = ivBottomRefresh;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.ivUser = ivUser;
    this.rvTeams = rvTeams;
    this.titleBar = titleBar;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamInvitationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamInvitationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_team_invitation_list, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamInvitationListBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each lookup stores its id first, so a break leaves id at the one that failed. Example: if
    // iv_user is missing, ivBottomRefresh, ivScan and ivSetting are found, and rv_teams, title_bar
    // and tv_feedback are never searched.
    missingId: {
      id = R.id.iv_bottom_refresh;
      BLImageView ivBottomRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomRefresh == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.rv_teams;
      RecyclerView rvTeams = ViewBindings.findChildViewById(rootView, id);
      if (rvTeams == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      // All seven views were found; the root must be a ConstraintLayout for this cast to succeed.
      return new ActivityTeamInvitationListBinding((ConstraintLayout) rootView, ivBottomRefresh,
          ivScan, ivSetting, ivUser, rvTeams, titleBar, tvFeedback);
    }
    // Converts the failed id into its resource name, so the message shows a name such as one
    // ending in id/iv_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
