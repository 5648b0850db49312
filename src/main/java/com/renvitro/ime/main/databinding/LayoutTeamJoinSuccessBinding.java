/*
 * Provides typed references to the four required children of layout_team_join_success, whose root
 * is a ConstraintLayout. inflate builds the layout detached, optionally adds it to a parent, and
 * hands its root to bind. bind searches that root for each child in turn and raises an exception
 * naming the first one absent.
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

import com.renvitro.ime.main.R;

public final class LayoutTeamJoinSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvWelcomeJoin;

  private LayoutTeamJoinSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvOk, @NonNull TextView tvTeamName,
      @NonNull TextView tvWelcomeJoin) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvOk = tvOk;
    this.tvTeamName = tvTeamName;
    this.tvWelcomeJoin = tvWelcomeJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment; the caller must add getRoot to a
   * view hierarchy itself.
   */
  @NonNull
  public static LayoutTeamJoinSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamJoinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of the parent, and bind needs
    // that root as its search root.
    View root = inflater.inflate(R.layout.layout_team_join_success, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this call fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamJoinSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so breaking out leaves id on the failing child.
    // For example, a missing tv_team_name leaves id equal to R.id.tv_team_name.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      id = R.id.tv_welcome_join;
      TextView tvWelcomeJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeJoin == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when all four children were found.
      return new LayoutTeamJoinSuccessBinding((ConstraintLayout) rootView, ivImage, tvOk,
          tvTeamName, tvWelcomeJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
