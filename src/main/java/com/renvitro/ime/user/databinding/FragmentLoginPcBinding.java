/*
 * Binds the PC login layout, a ConstraintLayout root, to seven child views: a plain background
 * View, two ImageViews, an AppCompatTextView and three TextViews. No TitleBar is looked up here:
 * bgTitleBar is only a View and ivClose an ImageView. Either inflate overload builds the tree and
 * passes it to bind, which finds each id in order. bind then either returns an instance with all
 * fields non-null or throws with the resource name of the first missing id.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.user.R;

public final class FragmentLoginPcBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTitleBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoginPC;

  /**
   * The view at tvLoginAction must be an AppCompatTextView or a subclass; a plain TextView there
   * makes bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final AppCompatTextView tvLoginAction;

  @NonNull
  public final TextView tvLoginConfirm;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvLoginWarn;

  private FragmentLoginPcBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTitleBar,
      @NonNull ImageView ivClose, @NonNull ImageView ivLoginPC,
      @NonNull AppCompatTextView tvLoginAction, @NonNull TextView tvLoginConfirm,
      @NonNull TextView tvLoginTip, @NonNull TextView tvLoginWarn) {
    this.rootView = rootView;
    this.bgTitleBar = bgTitleBar;
    this.ivClose = ivClose;
    this.ivLoginPC = ivLoginPC;
    this.tvLoginAction = tvLoginAction;
    this.tvLoginConfirm = tvLoginConfirm;
    this.tvLoginTip = tvLoginTip;
    this.tvLoginWarn = tvLoginWarn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root, which bind casts; attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.fragment_login_pc, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPcBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // The seven lookups run in field order. If ivClose is the first id not found, id still
      // equals R.id.ivClose when the break leaves the block, and the message names it.
      id = R.id.bgTitleBar;
      View bgTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (bgTitleBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLoginPC;
      ImageView ivLoginPC = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPC == null) {
        break missingId;
      }

      id = R.id.tvLoginAction;
      AppCompatTextView tvLoginAction = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAction == null) {
        break missingId;
      }

      id = R.id.tvLoginConfirm;
      TextView tvLoginConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginConfirm == null) {
        break missingId;
      }

      id = R.id.tvLoginTip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tvLoginWarn;
      TextView tvLoginWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWarn == null) {
        break missingId;
      }

      // Cast needs a ConstraintLayout root; any other top view type throws ClassCastException
      // here.
      return new FragmentLoginPcBinding((ConstraintLayout) rootView, bgTitleBar, ivClose, ivLoginPC,
          tvLoginAction, tvLoginConfirm, tvLoginTip, tvLoginWarn);
    }
    // Turns the failed int id into its resource name so the NullPointerException message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
