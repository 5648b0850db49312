/*
 * Binds the activity_policy_guide layout: three ConstraintLayouts, three ImageViews and four
 * TextViews under a LinearLayout root. inflate builds the tree and passes it to bind, which looks
 * the ten children up in a fixed order and constructs the binding only when each one is found. The
 * fields are final and set once in the private constructor, so callers reach the views directly
 * and a binding stays tied to the one tree it was built from.
 */
package com.renvitro.ime.databinding;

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
import com.renvitro.ime.R;

public final class ActivityPolicyGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAgreeAi;

  @NonNull
  public final ConstraintLayout clAgreeSecurity;

  @NonNull
  public final ConstraintLayout clDisagree;

  @NonNull
  public final ImageView groupAgreeAi;

  @NonNull
  public final ImageView groupAgreeSecurity;

  @NonNull
  public final ImageView groupDisagree;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvViewMore;

  private ActivityPolicyGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAgreeAi, @NonNull ConstraintLayout clAgreeSecurity,
      @NonNull ConstraintLayout clDisagree, @NonNull ImageView groupAgreeAi,
      @NonNull ImageView groupAgreeSecurity, @NonNull ImageView groupDisagree,
      @NonNull TextView tvConfirm, @NonNull TextView tvPolicy, @NonNull TextView tvRefuse,
      @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.clAgreeAi = clAgreeAi;
    this.clAgreeSecurity = clAgreeSecurity;
    this.clDisagree = clDisagree;
    this.groupAgreeAi = groupAgreeAi;
    this.groupAgreeSecurity = groupAgreeSecurity;
    this.groupDisagree = groupDisagree;
    this.tvConfirm = tvConfirm;
    this.tvPolicy = tvPolicy;
    this.tvRefuse = tvRefuse;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; the
    // attach is the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_policy_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyGuideBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out of it to the throw below, while a complete
    // set returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.cl_agree_ai;
      // findChildViewById searches below the root and returns null for an absent id; the result is
      // cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead.
      ConstraintLayout clAgreeAi = ViewBindings.findChildViewById(rootView, id);
      if (clAgreeAi == null) {
        break missingId;
      }

      id = R.id.cl_agree_security;
      ConstraintLayout clAgreeSecurity = ViewBindings.findChildViewById(rootView, id);
      if (clAgreeSecurity == null) {
        break missingId;
      }

      id = R.id.cl_disagree;
      ConstraintLayout clDisagree = ViewBindings.findChildViewById(rootView, id);
      if (clDisagree == null) {
        break missingId;
      }

      id = R.id.group_agree_ai;
      ImageView groupAgreeAi = ViewBindings.findChildViewById(rootView, id);
      if (groupAgreeAi == null) {
        break missingId;
      }

      id = R.id.group_agree_security;
      ImageView groupAgreeSecurity = ViewBindings.findChildViewById(rootView, id);
      if (groupAgreeSecurity == null) {
        break missingId;
      }

      id = R.id.group_disagree;
      ImageView groupDisagree = ViewBindings.findChildViewById(rootView, id);
      if (groupDisagree == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout throws if the tree's root is another kind of view.
      return new ActivityPolicyGuideBinding((LinearLayout) rootView, clAgreeAi, clAgreeSecurity,
          clDisagree, groupAgreeAi, groupAgreeSecurity, groupDisagree, tvConfirm, tvPolicy,
          tvRefuse, tvViewMore);
    }
    // id is left at the lookup that failed, so only the first missing view in order, from
    // cl_agree_ai to tv_view_more, is named, in the package:id/name form such as one ending in
    // id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
