/*
 * Binds the fragment_unbind_sn layout, whose ConstraintLayout root holds nine required children:
 * two plain Views, an EditText, a TitleBar, four TextViews and a BLTextView. Callers inflate a new
 * root or pass an existing one. bind then resolves each id in declaration order, stops at the
 * first absent one and throws a NullPointerException naming it, and otherwise hands every found
 * view to the private constructor. The fields are final, so a binding points at the same views for
 * its whole life.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;
import com.noober.background.view.BLTextView;

public final class FragmentUnbindSnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under bg_verify_code satisfies the lookup; the same
   * holds for line.
   */
  @NonNull
  public final View bgVerifyCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final View line;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCancelUnbind;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTip;

  /**
   * Declared as BLTextView rather than TextView; the lookup result is cast to that type, so the
   * layout must use that class for tv_unbind.
   */
  @NonNull
  public final BLTextView tvUnbind;

  private FragmentUnbindSnBinding(@NonNull ConstraintLayout rootView, @NonNull View bgVerifyCode,
      @NonNull EditText etCode, @NonNull View line, @NonNull TitleBar titleBar,
      @NonNull TextView tvCancelUnbind, @NonNull TextView tvGetCode, @NonNull TextView tvPhone,
      @NonNull TextView tvTip, @NonNull BLTextView tvUnbind) {
    this.rootView = rootView;
    this.bgVerifyCode = bgVerifyCode;
    this.etCode = etCode;
    this.line = line;
    this.titleBar = titleBar;
    this.tvCancelUnbind = tvCancelUnbind;
    this.tvGetCode = tvGetCode;
    this.tvPhone = tvPhone;
    this.tvTip = tvTip;
    this.tvUnbind = tvUnbind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnbindSnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnbindSnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself; attaching afterwards
    // through addView keeps that return value and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_unbind_sn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnbindSnBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both et_code and tv_tip are missing, et_code is reported
    // because it is checked first.
    missingId: {
      id = R.id.bg_verify_code;
      View bgVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (bgVerifyCode == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel_unbind;
      TextView tvCancelUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelUnbind == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      BLTextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      return new FragmentUnbindSnBinding((ConstraintLayout) rootView, bgVerifyCode, etCode, line,
          titleBar, tvCancelUnbind, tvGetCode, tvPhone, tvTip, tvUnbind);
    }
    // Only the break statements above reach here, so id is always the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
