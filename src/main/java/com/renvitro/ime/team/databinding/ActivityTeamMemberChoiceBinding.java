/*
 * Binds the team member choice layout by inflating the layout resource, then finding the
 * navigation host and the two text views by ID and keeping them in final fields. Both inflate
 * overloads end in bind, so every instance passes the same lookups. A layout missing any of the
 * three IDs makes bind throw rather than return a partly filled binding.
 */
package com.renvitro.ime.team.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.team.R;

public final class ActivityTeamMemberChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView navHost;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvSelectedCount;

  private ActivityTeamMemberChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView navHost, @NonNull TextView tvDone,
      @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.navHost = navHost;
    this.tvDone = tvDone;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamMemberChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamMemberChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attach, so the parent only supplies layout parameters. The view
    // is added by hand in the next step, and bind runs after that step either way.
    View root = inflater.inflate(R.layout.activity_team_member_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamMemberChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves the
    // first missing ID there. For example, if tv_done is absent, nav_host has already passed, id
    // holds tv_done, and tv_selected_count is never looked up.
    missingId: {
      id = R.id.nav_host;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type fails with
      // ClassCastException instead of the missing-ID error.
      return new ActivityTeamMemberChoiceBinding((LinearLayout) rootView, navHost, tvDone,
          tvSelectedCount);
    }
    // getResourceName turns the numeric ID into its resource name so that the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
