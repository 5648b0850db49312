/*
 * Resolves the ten required children of one layout resource and exposes them beside the
 * ConstraintLayout root. The children are two images, a title bar, six text views and a BLView.
 * Both inflate overloads end in bind, which looks each child up in the same order as the fields.
 * bind returns an instance only when all ten exist; otherwise it throws with the missing view's
 * resource name. The fields are final and set once in the private constructor, so a binding always
 * points at the tree it was built from, and inflating again yields a new binding.
 */
package com.renvitro.ime.team.databinding;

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

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.team.R;
import com.noober.background.view.BLView;

public final class FragmentTeamTransferSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icSuccess;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDissolved;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Typed as BLView, so the view with this ID must be that class or a subclass, or the implicit
   * cast in bind fails.
   */
  @NonNull
  public final BLView vBgContent;

  private FragmentTeamTransferSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icSuccess, @NonNull ImageView ivAvatar, @NonNull TitleBar titleBar,
      @NonNull TextView tvDissolved, @NonNull TextView tvLabel, @NonNull TextView tvName,
      @NonNull TextView tvOk, @NonNull TextView tvOwner, @NonNull TextView tvTeamName,
      @NonNull BLView vBgContent) {
    this.rootView = rootView;
    this.icSuccess = icSuccess;
    this.ivAvatar = ivAvatar;
    this.titleBar = titleBar;
    this.tvDissolved = tvDissolved;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvOk = tvOk;
    this.tvOwner = tvOwner;
    this.tvTeamName = tvTeamName;
    this.vBgContent = vBgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamTransferSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamTransferSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // root. When attachToParent is true the next step adds it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_team_transfer_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamTransferSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, searches and breaks on null, so the error always names exactly one ID:
    // the earliest missing one in this order. For instance, if only v_bg_content is absent, all
    // nine earlier lookups succeed and the message names v_bg_content.
    missingId: {
      id = R.id.ic_success;
      ImageView icSuccess = ViewBindings.findChildViewById(rootView, id);
      if (icSuccess == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_dissolved;
      TextView tvDissolved = ViewBindings.findChildViewById(rootView, id);
      if (tvDissolved == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.v_bg_content;
      BLView vBgContent = ViewBindings.findChildViewById(rootView, id);
      if (vBgContent == null) {
        break missingId;
      }

      // Six TextView parameters sit side by side here, so their order must follow the constructor
      // exactly; the compiler would accept a swap. The root must also be a ConstraintLayout for
      // the cast.
      return new FragmentTeamTransferSuccessBinding((ConstraintLayout) rootView, icSuccess, ivAvatar,
          titleBar, tvDissolved, tvLabel, tvName, tvOk, tvOwner, tvTeamName, vBgContent);
    }
    // Only reached after a break, when id holds the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
