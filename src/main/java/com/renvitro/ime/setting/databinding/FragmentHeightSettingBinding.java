/*
 * Wraps R.layout.fragment_height_setting, whose root is a ConstraintLayout, and exposes two
 * required children: one EditText and a TitleBar. The inflate overloads build the tree and
 * delegate to bind. bind either returns a filled instance or throws naming the first missing id.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.setting.R;

public final class FragmentHeightSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TitleBar titleBar;

  private FragmentHeightSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInput, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does that afterwards, so bind still receives
    // the layout root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_height_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeightSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // et_input is checked before title_bar, so if both are absent the exception names et_input.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentHeightSettingBinding((ConstraintLayout) rootView, etInput, titleBar);
    }
    // Converts the id left by the break into its resource name and throws instead of returning
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
