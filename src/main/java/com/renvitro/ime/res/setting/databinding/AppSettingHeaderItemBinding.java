/*
 * Wraps the app_setting_header_item layout, whose root is itself a TextView, so the binding
 * exposes only that root and looks up no children.
 */
package com.renvitro.ime.res.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.renvitro.ime.res.setting.R;

public final class AppSettingHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AppSettingHeaderItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSettingHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSettingHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the layout; a non-null parent only shapes its layout parameters.
    // addView attaches it afterward, so passing attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.app_setting_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSettingHeaderItemBinding bind(@NonNull View rootView) {
    // Checked at run time despite the annotation, because Java callers can still pass null. The
    // cast below throws ClassCastException if the view is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AppSettingHeaderItemBinding((TextView) rootView);
  }
}
