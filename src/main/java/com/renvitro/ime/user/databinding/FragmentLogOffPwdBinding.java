/*
 * Holds typed references to nine children of R.layout.fragment_log_off_pwd under a
 * ConstraintLayout root. It uses the same ids as FragmentLogOffBinding for checkBg, checkTipTv,
 * giveUpLogoffTv, line1, logoffTv, phoneTv and title_bar. Where that binding expects
 * getVerifyCodeTv and verifyCodeEt, this one expects iv_password_show and passwordEt. inflate
 * builds the tree, bind checks each id in order, and only a complete set reaches the private
 * constructor.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;
import com.noober.background.view.BLTextView;

public final class FragmentLogOffPwdBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, like line1, so any view class with this id is accepted.
   */
  @NonNull
  public final View checkBg;

  @NonNull
  public final TextView checkTipTv;

  @NonNull
  public final TextView giveUpLogoffTv;

  /**
   * Required like every other field. A layout without iv_password_show cannot be bound even though
   * the other views exist.
   */
  @NonNull
  public final ImageView ivPasswordShow;

  @NonNull
  public final View line1;

  @NonNull
  public final BLTextView logoffTv;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, and it passes views it has already checked for null.
   */
  private FragmentLogOffPwdBinding(@NonNull ConstraintLayout rootView, @NonNull View checkBg,
      @NonNull TextView checkTipTv, @NonNull TextView giveUpLogoffTv,
      @NonNull ImageView ivPasswordShow, @NonNull View line1, @NonNull BLTextView logoffTv,
      @NonNull EditText passwordEt, @NonNull TextView phoneTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.checkBg = checkBg;
    this.checkTipTv = checkTipTv;
    this.giveUpLogoffTv = giveUpLogoffTv;
    this.ivPasswordShow = ivPasswordShow;
    this.line1 = line1;
    this.logoffTv = logoffTv;
    this.passwordEt = passwordEt;
    this.phoneTv = phoneTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogOffPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogOffPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ConstraintLayout root itself, which bind
    // needs. The parent argument still decides the root's layout params.
    View root = inflater.inflate(R.layout.fragment_log_off_pwd, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds any tree inflated from this layout. The search stops at the first id not found below
   * rootView.
   */
  @NonNull
  public static FragmentLogOffPwdBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.checkBg;
      View checkBg = ViewBindings.findChildViewById(rootView, id);
      if (checkBg == null) {
        break missingId;
      }

      id = R.id.checkTipTv;
      TextView checkTipTv = ViewBindings.findChildViewById(rootView, id);
      if (checkTipTv == null) {
        break missingId;
      }

      id = R.id.giveUpLogoffTv;
      TextView giveUpLogoffTv = ViewBindings.findChildViewById(rootView, id);
      if (giveUpLogoffTv == null) {
        break missingId;
      }

      id = R.id.iv_password_show;
      // The result is cast to ImageView on assignment, so a view of another class with this id
      // throws ClassCastException rather than being reported as missing.
      ImageView ivPasswordShow = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordShow == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.logoffTv;
      BLTextView logoffTv = ViewBindings.findChildViewById(rootView, id);
      if (logoffTv == null) {
        break missingId;
      }

      // Example: if passwordEt is the first absent id, the six lookups before it succeed, id
      // becomes R.id.passwordEt, and the break carries that id to the message.
      id = R.id.passwordEt;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups pass. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentLogOffPwdBinding((ConstraintLayout) rootView, checkBg, checkTipTv,
          giveUpLogoffTv, ivPasswordShow, line1, logoffTv, passwordEt, phoneTv, titleBar);
    }
    // id is still the failed id when the break lands here. getResourceName gives its
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing ensures callers get either a full binding or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
