/*
 * Binds the compent_contact_permission layout, whose root LinearLayout is its only bound view.
 * inflate builds the tree and optionally attaches it, and bind wraps the root.
 */
package com.renvitro.ime.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.renvitro.ime.contact.R;

public final class CompentContactPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CompentContactPermissionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompentContactPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompentContactPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The view is attached below when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.compent_contact_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompentContactPermissionBinding bind(@NonNull View rootView) {
    // A null root is rejected at once, and any root that is not a LinearLayout fails on the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CompentContactPermissionBinding((LinearLayout) rootView);
  }
}
