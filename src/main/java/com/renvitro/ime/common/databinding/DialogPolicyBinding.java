/*
 * Binds the policy dialog layout: a ConstraintLayout root with two ConstraintLayout children, two
 * ImageViews, a ScrollView and seven TextViews. inflate creates the tree and passes it to bind.
 * bind resolves all twelve children by id in a fixed order and builds the binding only when every
 * one is present. Fields are final and set once in the private constructor, so a binding always
 * refers to a single tree.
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

public final class DialogPolicyBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose ConstraintLayout return type spares callers a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  private DialogPolicyBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent create layout params for the
    // root's XML layout attributes. With a null parent those attributes have no params to land in.
    View root = inflater.inflate(R.layout.dialog_policy, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolicyBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the last value assigned survives the break and
    // can be used in the error message.
    int id;
    missingId: {
      // Lookups run in field order and the first missing view stops the scan. If both tv_policy
      // and tv_title are absent, only tv_policy is reported.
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
      // If the view with id sv_content is not a ScrollView, the assignment throws
      // ClassCastException instead of taking the missing-view path.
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

      // Reached only after all twelve lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new DialogPolicyBinding((ConstraintLayout) rootView, clAgreeAi, clAgreeSecurity,
          ivAgreeCheckAi, ivAgreeCheckSecurity, svContent, tvAgree, tvAgreeTitleAi,
          tvAgreeTitleSecurity, tvPolicy, tvRefuse, tvTitle, tvViewMore);
    }
    // getResourceName yields a name of the form package:id/entry. For example, when only the last
    // lookup fails the message ends in id/tv_view_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
