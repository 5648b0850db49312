/*
 * Binds the security-lock settings layout: three setting rows, a title bar and four text views
 * under a ConstraintLayout root. Callers use one of the inflate methods or call bind on an
 * existing view. bind resolves all eight children in a fixed order, and either returns a binding
 * holding every one of them or throws naming the first id it could not find. The binding holds
 * direct references, so it stays valid only as long as the inflated views are in use.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.SettingItemView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.setting.R;

public final class FragmentSecurityLockSettingBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. Its declared type matches the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingItemView itemChangePin;

  @NonNull
  public final SettingItemView itemDigitalPassword;

  @NonNull
  public final SettingItemView itemScenario;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDisable;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvSetting;

  /**
   * The parameter order must match the call in bind, and several parameters share a type, so
   * swapping two arguments would still compile but bind the wrong views.
   */
  private FragmentSecurityLockSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingItemView itemChangePin, @NonNull SettingItemView itemDigitalPassword,
      @NonNull SettingItemView itemScenario, @NonNull TitleBar titleBar,
      @NonNull TextView tvDisable, @NonNull TextView tvMethod, @NonNull TextView tvPassword,
      @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.itemChangePin = itemChangePin;
    this.itemDigitalPassword = itemDigitalPassword;
    this.itemScenario = itemScenario;
    this.titleBar = titleBar;
    this.tvDisable = tvDisable;
    this.tvMethod = tvMethod;
    this.tvPassword = tvPassword;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityLockSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that will attach the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityLockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and parent null, addView throws a NullPointerException, so that
    // combination is not allowed. With false, parent may be null or not and only affects layout
    // params.
    View root = inflater.inflate(R.layout.fragment_security_lock_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityLockSettingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // A null from findChildViewById means no view with this id was found under rootView, and the
      // break skips the constructor call.
      id = R.id.item_change_pin;
      SettingItemView itemChangePin = ViewBindings.findChildViewById(rootView, id);
      if (itemChangePin == null) {
        break missingId;
      }

      id = R.id.item_digital_password;
      SettingItemView itemDigitalPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemDigitalPassword == null) {
        break missingId;
      }

      id = R.id.item_scenario;
      SettingItemView itemScenario = ViewBindings.findChildViewById(rootView, id);
      if (itemScenario == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_disable;
      TextView tvDisable = ViewBindings.findChildViewById(rootView, id);
      if (tvDisable == null) {
        break missingId;
      }

      id = R.id.tv_method;
      TextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so every field receives a non-null view.
      return new FragmentSecurityLockSettingBinding((ConstraintLayout) rootView, itemChangePin,
          itemDigitalPassword, itemScenario, titleBar, tvDisable, tvMethod, tvPassword, tvSetting);
    }
    // Because id was last set to the failing lookup's id, getResourceName turns it into a readable
    // name. For example, a missing tv_method yields a message ending in that view's resource name
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
