/*
 * Inflates the fragment_pin_lock_check layout and binds its root ConstraintLayout and seven
 * children to final fields. The children match those of the pin lock binding, plus an ImageView
 * for iv_close. Both inflate overloads funnel into bind, which resolves every child by ID before
 * the private constructor runs, so a binding is built only when the whole set is present.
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

public final class FragmentPinLockCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorDots indicatorDots;

  /**
   * Held as a plain ImageView; this binding attaches no click handling to it.
   */
  @NonNull
  public final ImageView ivClose;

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

  private FragmentPinLockCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorDots indicatorDots, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull PinLockView pinLockView, @NonNull TitleBar titleBar, @NonNull TextView tvForgetPin,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.indicatorDots = indicatorDots;
    this.ivClose = ivClose;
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
  public static FragmentPinLockCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinLockCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the result, and adding it afterwards by
    // addView avoids inflate handing back the parent. A true flag with a null parent fails at that
    // addView.
    View root = inflater.inflate(R.layout.fragment_pin_lock_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinLockCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw with id left at that view's ID. For example, a layout
    // lacking iv_close passes indicator_dots, stops at iv_close, and the message names iv_close
    // without checking iv_logo or any later view.
    missingId: {
      id = R.id.indicator_dots;
      IndicatorDots indicatorDots = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDots == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // This line is reached only once all seven lookups succeed; the cast then requires a
      // ConstraintLayout root or throws ClassCastException.
      return new FragmentPinLockCheckBinding((ConstraintLayout) rootView, indicatorDots, ivClose,
          ivLogo, pinLockView, titleBar, tvForgetPin, tvHint);
    }
    // Turning the ID into a resource name can throw Resources.NotFoundException if the ID does not
    // belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
