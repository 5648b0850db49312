/*
 * Binds the fragment_deploy layout under a ConstraintLayout root: four ConstraintLayout Group
 * helpers, two image views, a nav_host_fragment container and a title text view. inflate builds
 * the view tree and bind resolves all eight children by id. A binding exists only when all eight
 * were found; otherwise bind throws, naming the first one absent. The fields are final and set
 * once in the private constructor, so the static factories are the only way to get a binding.
 */
package com.renvitro.ime.deploy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.deploy.R;

public final class FragmentDeployBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group applies visibility and elevation to all the views it references, so changing
   * groupStep1 affects every view it lists, not a single view.
   */
  @NonNull
  public final Group groupStep1;

  @NonNull
  public final Group groupStep2;

  @NonNull
  public final Group groupStep3;

  @NonNull
  public final Group groupStepNum;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStepNum4;

  /**
   * Uses the same id as the container in activity_deploy, but the lookup runs only among this
   * rootView's descendants, so it finds this layout's own container.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final TextView tvStepTitle;

  private FragmentDeployBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupStep1,
      @NonNull Group groupStep2, @NonNull Group groupStep3, @NonNull Group groupStepNum,
      @NonNull ImageView ivClose, @NonNull ImageView ivStepNum4,
      @NonNull FragmentContainerView navHostFragment, @NonNull TextView tvStepTitle) {
    this.rootView = rootView;
    this.groupStep1 = groupStep1;
    this.groupStep2 = groupStep2;
    this.groupStep3 = groupStep3;
    this.groupStepNum = groupStepNum;
    this.ivClose = ivClose;
    this.ivStepNum4 = ivStepNum4;
    this.navHostFragment = navHostFragment;
    this.tvStepTitle = tvStepTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeployBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeployBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; attaching happens below when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_deploy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeployBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in field order; the first that returns null breaks out with id still set
    // to it, so the error names only that view.
    missingId: {
      id = R.id.group_step1;
      Group groupStep1 = ViewBindings.findChildViewById(rootView, id);
      if (groupStep1 == null) {
        break missingId;
      }

      id = R.id.group_step2;
      Group groupStep2 = ViewBindings.findChildViewById(rootView, id);
      if (groupStep2 == null) {
        break missingId;
      }

      id = R.id.group_step3;
      Group groupStep3 = ViewBindings.findChildViewById(rootView, id);
      if (groupStep3 == null) {
        break missingId;
      }

      id = R.id.group_step_num;
      Group groupStepNum = ViewBindings.findChildViewById(rootView, id);
      if (groupStepNum == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_step_num4;
      ImageView ivStepNum4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStepNum4 == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.tv_step_title;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the layout's root.
      return new FragmentDeployBinding((ConstraintLayout) rootView, groupStep1, groupStep2,
          groupStep3, groupStepNum, ivClose, ivStepNum4, navHostFragment, tvStepTitle);
    }
    // For a missing tv_step_title, for example, the message ends with id/tv_step_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
