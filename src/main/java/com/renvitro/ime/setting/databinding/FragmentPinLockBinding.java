/*
 * Inflates the fragment_pin_lock layout and binds its root ConstraintLayout and six children to
 * final fields; these include IndicatorDots and PinLockView from the pinlockview library. Both
 * inflate overloads lead to bind, which finds the children by ID and passes them to the private
 * constructor. The fields are fixed for the binding's lifetime, so a re-inflated layout needs a
 * new binding.
 */
package com.renvitro.ime.setting.databinding;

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

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.setting.R;

public final class FragmentPinLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * IndicatorDots and PinLockView are held as separate views; this binding does not connect one to
   * the other.
   */
  @NonNull
  public final IndicatorDots indicatorDots;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final PinLockView pinLockView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvForgetPin;

  @NonNull
  public final TextView tvHint;

  private FragmentPinLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorDots indicatorDots, @NonNull ImageView ivLogo,
      @NonNull PinLockView pinLockView, @NonNull TitleBar titleBar, @NonNull TextView tvForgetPin,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.indicatorDots = indicatorDots;
    this.ivLogo = ivLogo;
    this.pinLockView = pinLockView;
    this.titleBar = titleBar;
    this.tvForgetPin = tvForgetPin;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root, which bind requires. A requested
    // attachment follows as a separate addView on the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_pin_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinLockBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null ends the block. If pin_lock_view is missing,
    // id holds R.id.pin_lock_view, title_bar and the two text views are not searched, and the
    // throw below reports pin_lock_view.
    missingId: {
      id = R.id.indicator_dots;
      IndicatorDots indicatorDots = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDots == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pin_lock_view;
      PinLockView pinLockView = ViewBindings.findChildViewById(rootView, id);
      if (pinLockView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_forget_pin;
      TextView tvForgetPin = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPin == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root has another
      // type.
      return new FragmentPinLockBinding((ConstraintLayout) rootView, indicatorDots, ivLogo,
          pinLockView, titleBar, tvForgetPin, tvHint);
    }
    // The numeric ID is converted to its resource name so the error text is readable; an ID
    // unknown to these resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
