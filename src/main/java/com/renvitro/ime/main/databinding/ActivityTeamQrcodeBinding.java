/*
 * Holds typed references to the views of the activity_team_qrcode layout, whose root is a
 * LinearLayout. Callers can inflate the layout with one of the inflate overloads, or pass an
 * already inflated tree to bind. Both paths end in bind, which looks up six child views by ID and
 * builds the instance through the private constructor. If any ID is missing, bind throws a
 * NullPointerException naming that ID, so a returned instance has every field set.
 */
package com.renvitro.ime.main.databinding;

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
import com.renvitro.ime.common.view.SwitchView;
import com.renvitro.ime.main.R;
import com.renvitro.ime.main.team.view.TeamQRCodeLayout;

public final class ActivityTeamQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TeamQRCodeLayout clImage;

  @NonNull
  public final LinearLayout groupAudit;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final SwitchView swAudit;

  @NonNull
  public final TextView tvLastResetTime;

  private ActivityTeamQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull TeamQRCodeLayout clImage, @NonNull LinearLayout groupAudit,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivShare, @NonNull SwitchView swAudit,
      @NonNull TextView tvLastResetTime) {
    this.rootView = rootView;
    this.clImage = clImage;
    this.groupAudit = groupAudit;
    this.ivRefresh = ivRefresh;
    this.ivShare = ivShare;
    this.swAudit = swAudit;
    this.tvLastResetTime = tvLastResetTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets layout parameters from it. attachToRoot is
   * false, so the inflated root itself is returned. The view is then added by hand when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityTeamQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_team_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so when a lookup returns null and control breaks
    // out of this block, id still holds the failing ID. The first missing view in this order is
    // the one reported.
    missingId: {
      id = R.id.cl_image;
      TeamQRCodeLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.group_audit;
      LinearLayout groupAudit = ViewBindings.findChildViewById(rootView, id);
      if (groupAudit == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.sw_audit;
      SwitchView swAudit = ViewBindings.findChildViewById(rootView, id);
      if (swAudit == null) {
        break missingId;
      }

      id = R.id.tv_last_reset_time;
      TextView tvLastResetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastResetTime == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ActivityTeamQrcodeBinding((LinearLayout) rootView, clImage, groupAudit, ivRefresh,
          ivShare, swAudit, tvLastResetTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
