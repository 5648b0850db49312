/*
 * Gives typed access to the nine required children of fragment_team_guide_home, rooted in a
 * ConstraintLayout. Control runs from either inflate overload into bind. bind resolves the
 * children one by one in a fixed order and either returns a fully populated binding or throws for
 * the first child it cannot find. Fields are final and set once in the private constructor, so a
 * binding never changes which views it refers to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.main.R;

public final class FragmentTeamGuideHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. The caller is expected to use it as the fragment's content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Declared as a LinearLayout. If the layout put another widget class under layout_next, the
   * assignment in bind would fail with ClassCastException instead of going through the
   * missing-view path.
   */
  @NonNull
  public final LinearLayout layoutNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnreadCount;

  @NonNull
  public final TextView tvWelcome;

  private FragmentTeamGuideHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutNext, @NonNull TextView tvSkip, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull TextView tvUnreadCount, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.ivLogo = ivLogo;
    this.layoutNext = layoutNext;
    this.tvSkip = tvSkip;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvUnreadCount = tvUnreadCount;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamGuideHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamGuideHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever the caller asks. A non-null parent only supplies
    // layout params here, and the explicit addView does the attaching.
    View root = inflater.inflate(R.layout.fragment_team_guide_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamGuideHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      // Lookups stop at the first null. If iv_arrow and tv_welcome were both absent, only iv_arrow
      // would be reported.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_next;
      LinearLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout. Any other root type throws ClassCastException here
      // after all nine lookups have succeeded.
      return new FragmentTeamGuideHomeBinding((ConstraintLayout) rootView, ivArrow, ivIcon, ivLogo,
          layoutNext, tvSkip, tvTip, tvTitle, tvUnreadCount, tvWelcome);
    }
    // A NullPointerException carrying the full resource name of the first missing id, for example
    // a name ending in id/tv_tip when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
