/*
 * Exposes the five required children of fragment_team_guide_welcome through final fields of a
 * binding built only by bind. Both inflate overloads end in bind after inflating the layout. bind
 * walks the children in a fixed order, builds the binding once all are found, and otherwise throws
 * naming the first missing id.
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

public final class FragmentTeamGuideWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView. The layout must declare btn_complete as a TextView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvWelcome;

  private FragmentTeamGuideWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnComplete, @NonNull ImageView ivCover, @NonNull TextView tvSkip,
      @NonNull TextView tvTeamName, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.ivCover = ivCover;
    this.tvSkip = tvSkip;
    this.tvTeamName = tvTeamName;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand. With attachToParent true and a parent given,
    // the root is added to parent, and the binding still refers to that same root.
    View root = inflater.inflate(R.layout.fragment_team_guide_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamGuideWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step overwrites id before searching, which is how the code after the block knows
      // which view failed. If tv_team_name alone is missing, the three earlier lookups pass and id
      // ends at tv_team_name.
      id = R.id.btn_complete;
      TextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new FragmentTeamGuideWelcomeBinding((ConstraintLayout) rootView, btnComplete, ivCover,
          tvSkip, tvTeamName, tvWelcome);
    }
    // Resolves the failed id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
