/*
 * Wraps the activity_team_invitation_guide layout, whose root view is itself a
 * FragmentContainerView, so bind performs no child lookup by id. inflate inflates the layout, and
 * bind casts that root and stores it in both fields.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.main.R;

public final class ActivityTeamInvitationGuideBinding implements ViewBinding {
  /**
   * rootView and navHost hold the same FragmentContainerView object.
   */
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHost;

  private ActivityTeamInvitationGuideBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHost) {
    this.rootView = rootView;
    this.navHost = navHost;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamInvitationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamInvitationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as this layout's root, which bind casts below.
    View root = inflater.inflate(R.layout.activity_team_invitation_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamInvitationGuideBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException with the message rootView, even though the
    // parameter is marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FragmentContainerView fails here with ClassCastException.
    FragmentContainerView navHost = (FragmentContainerView) rootView;

    return new ActivityTeamInvitationGuideBinding((FragmentContainerView) rootView, navHost);
  }
}
