/*
 * Binds the dialog_first_use layout to one object that exposes its ConstraintLayout root and
 * twelve required descendants: two nested ConstraintLayouts, two ImageViews, a ScrollView and
 * seven TextViews. Either inflate overload creates the tree and hands the root to bind, and bind
 * can also be called on a root the caller inflated itself. bind looks up the twelve ids in a fixed
 * order, and the private constructor receives the views only after every lookup has succeeded. All
 * fields are final, so callers read the views directly and nothing is reassigned after binding.
 */
package com.renvitro.ime.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.R;

public final class DialogFirstUseBinding implements ViewBinding {
  /**
   * The layout root. It is distinct from the nested clAgreeAi and clAgreeSecurity layouts, which
   * are separate fields found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and clAgreeSecurity are typed as ConstraintLayout. The views under those ids must
   * be ConstraintLayouts, or their assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clAgreeAi;

  @NonNull
  public final ConstraintLayout clAgreeSecurity;

  @NonNull
  public final ImageView ivAgreeCheckAi;

  @NonNull
  public final ImageView ivAgreeCheckSecurity;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeTitleAi;

  @NonNull
  public final TextView tvAgreeTitleSecurity;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewMore;

  private DialogFirstUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAgreeAi, @NonNull ConstraintLayout clAgreeSecurity,
      @NonNull ImageView ivAgreeCheckAi, @NonNull ImageView ivAgreeCheckSecurity,
      @NonNull ScrollView svContent, @NonNull TextView tvAgree, @NonNull TextView tvAgreeTitleAi,
      @NonNull TextView tvAgreeTitleSecurity, @NonNull TextView tvPolicy,
      @NonNull TextView tvRefuse, @NonNull TextView tvTitle, @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.clAgreeAi = clAgreeAi;
    this.clAgreeSecurity = clAgreeSecurity;
    this.ivAgreeCheckAi = ivAgreeCheckAi;
    this.ivAgreeCheckSecurity = ivAgreeCheckSecurity;
    this.svContent = svContent;
    this.tvAgree = tvAgree;
    this.tvAgreeTitleAi = tvAgreeTitleAi;
    this.tvAgreeTitleSecurity = tvAgreeTitleSecurity;
    this.tvPolicy = tvPolicy;
    this.tvRefuse = tvRefuse;
    this.tvTitle = tvTitle;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstUseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back unattached and without layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the branch below, so the
    // inflater returns the layout root instead of the parent.
    View root = inflater.inflate(R.layout.dialog_first_use, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstUseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A miss at any of the twelve lookups jumps past the return to the exception. With tv_policy
    // absent, for example, id is left holding R.id.tv_policy and the lookups after it never run.
    missingId: {
      id = R.id.cl_agree_ai;
      ConstraintLayout clAgreeAi = ViewBindings.findChildViewById(rootView, id);
      if (clAgreeAi == null) {
        break missingId;
      }

      id = R.id.cl_agree_security;
      ConstraintLayout clAgreeSecurity = ViewBindings.findChildViewById(rootView, id);
      if (clAgreeSecurity == null) {
        break missingId;
      }

      id = R.id.iv_agree_check_ai;
      ImageView ivAgreeCheckAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeCheckAi == null) {
        break missingId;
      }

      id = R.id.iv_agree_check_security;
      ImageView ivAgreeCheckSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeCheckSecurity == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_title_ai;
      TextView tvAgreeTitleAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeTitleAi == null) {
        break missingId;
      }

      id = R.id.tv_agree_title_security;
      TextView tvAgreeTitleSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeTitleSecurity == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // Runs only when all twelve views were found. The root must itself be a ConstraintLayout for
      // this cast to succeed.
      return new DialogFirstUseBinding((ConstraintLayout) rootView, clAgreeAi, clAgreeSecurity,
          ivAgreeCheckAi, ivAgreeCheckSecurity, svContent, tvAgree, tvAgreeTitleAi,
          tvAgreeTitleSecurity, tvPolicy, tvRefuse, tvTitle, tvViewMore);
    }
    // The local String reuses the label's name, which Java allows because labels live in their own
    // namespace. Its value is the failed id's resource name, in a form such as
    // package:id/tv_policy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
