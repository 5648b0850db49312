/*
 * Wraps the app_setting_item layout, whose root is a SettingItemView, so the binding holds that
 * single view and performs no child lookups.
 */
package com.renvitro.ime.res.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.renvitro.ime.common.view.SettingItemView;
import com.renvitro.ime.res.setting.R;

public final class AppSettingItemBinding implements ViewBinding {
  @NonNull
  private final SettingItemView rootView;

  private AppSettingItemBinding(@NonNull SettingItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SettingItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so layout parameters can come from parent without attaching it yet. The
    // explicit addView then attaches it only on request, and requesting it with a null parent
    // throws.
    View root = inflater.inflate(R.layout.app_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSettingItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any other root type fails this cast with ClassCastException rather than producing a binding.
    return new AppSettingItemBinding((SettingItemView) rootView);
  }
}
